package unnamed;

import org.json.JSONObject;

/**
 * A product as the billing client describes it: productId, type, price, title.
 */
public final class PriceInfo {
    public final JSONObject json;

    public PriceInfo(JSONObject json) {
        this.json = json;
    }
}
