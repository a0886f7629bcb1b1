package unnamed;

import org.json.JSONObject;

import java.util.List;

/**
 * Asks the billing client for the products and hands each to the listener, when there is one.
 */
public final class SkuQueryTask implements Runnable {
    public final BillingManager manager;
    public final List<String> skus;
    public final String type;
    public final BillingListener listener;

    public SkuQueryTask(BillingManager manager, List<String> skus, String type, BillingListener listener) {
        this.manager = manager;
        this.skus = skus;
        this.type = type;
        this.listener = listener;
    }

    @Override
    public void run() {
        manager.connection.queryProducts(skus, type, products -> {
            if (listener != null) {
                for (JSONObject product : products) {
                    listener.onPriceFetched(new PriceInfo(product));
                }
            }
        });
    }
}
