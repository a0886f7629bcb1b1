/*
 * Connects an activity to billing. The constructor builds a client wrapper and a manager for the
 * same activity. As a BillingListener it caches fetched price info and rebroadcasts the price, and
 * it can start a one-SKU in-app purchase query whose results go to a listener the caller supplies.
 */
package unnamed;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

public final class BillingPresenter implements BillingListener {
    public BillingManager billingManager;

    public BillingClientWrapper billingClient;
    public final AppCompatActivity activity;

    public PriceInfo priceInfo;

    public BillingPresenter(AppCompatActivity activity) {
        this.activity = activity;
        billingClient = new BillingClientWrapper(activity);
        billingManager = new BillingManager(this.activity, billingClient);
    }

    @Override public void onPriceFetched(PriceInfo priceInfo) {
        // Results that arrive once the activity is finishing are dropped, so neither the cache nor
        // the broadcast changes; optString falls back to its default when the JSON has no "price"
        // field.
        if (!activity.isFinishing()) {
            this.priceInfo = priceInfo;

            Intent priceIntent = new Intent();
            priceIntent.setAction("action_fetch_price");
            priceIntent.putExtra("key_price", priceInfo.json.optString("price"));
            activity.sendBroadcast(priceIntent);
        }
    }

    public final void queryPremiumPurchases(BillingListener billingListener) {
        ArrayList<String> skuList = new ArrayList<>();
        skuList.add("premium_version");
        BillingManager manager = billingManager;
        BillingConnection connection = manager.connection;
        // The query starts only when a connection exists and is ready; otherwise the method
        // returns without doing anything. The inner check repeats this, so the runWhenConnected
        // path is taken only if the connection changes between the two reads.
        if (connection != null && connection.isReady()) {
            SkuQueryTask task = new SkuQueryTask(manager, skuList, "inapp", billingListener);
            BillingConnection current = manager.connection;
            if (current != null && current.isReady()) {
                task.run();
            } else {
                manager.runWhenConnected(task);
            }
        }
    }
}
