package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for Google Play's billing client, which no registry serves here. It connects at once,
 * answers product queries from its own small product list, and answers every purchase as not paid:
 * only a test's own call to markPaid makes the purchases of a product paid. Like the real client it
 * answers on the main thread, after the call returns.
 */
public final class BillingConnection {
    public interface PurchaseListener {
        void onPurchase(String sku, boolean paid);
    }

    public interface ProductsListener {
        void onProducts(List<JSONObject> products);
    }

    private static final List<Map<String, String>> PRODUCTS = List.of(
        Map.of("productId", "premium_version", "type", "inapp", "price", "$1.99", "title", "Premium version"));

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final PurchaseListener purchaseListener;
    private final Set<String> paidSkus = new HashSet<>();
    private boolean ready;

    public BillingConnection(PurchaseListener purchaseListener) {
        this.purchaseListener = purchaseListener;
    }

    public void startConnection(Runnable onConnected) {
        ready = true;
        if (onConnected != null) {
            handler.post(onConnected);
        }
    }

    public boolean isReady() {
        return ready;
    }

    public void queryProducts(List<String> skus, String type, ProductsListener listener) {
        List<JSONObject> found = new ArrayList<>();
        for (Map<String, String> product : PRODUCTS) {
            if (skus.contains(product.get("productId")) && type.equals(product.get("type"))) {
                found.add(new JSONObject(product));
            }
        }
        handler.post(() -> listener.onProducts(found));
    }

    public void launchBillingFlow(Activity activity, String sku) {
        boolean paid = paidSkus.contains(sku);
        handler.post(() -> purchaseListener.onPurchase(sku, paid));
    }

    /** For tests only: from now on a purchase of sku is answered as paid. */
    public void markPaid(String sku) {
        paidSkus.add(sku);
    }
}
