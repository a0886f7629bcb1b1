/*
 * Ties billing to one activity. The connection starts as soon as the manager is built, and
 * purchases are launched on that activity by product id.
 */
package unnamed;

import android.app.Activity;

/**
 * Holds the connection to the billing client, started when the manager is made.
 */
public final class BillingManager {
    public final Activity activity;
    public final BillingConnection connection;

    public BillingManager(Activity activity, BillingClientWrapper purchaseListener) {
        this.activity = activity;
        connection = new BillingConnection(purchaseListener);
        connection.startConnection(null);
    }

    public void runWhenConnected(Runnable task) {
        connection.startConnection(task);
    }

    public void launchPurchase(PriceInfo priceInfo) {
        // optString gives a value without throwing when productId is absent from the product JSON.
        connection.launchBillingFlow(activity, priceInfo.json.optString("productId"));
    }
}
