package unnamed;

import android.app.Activity;
import android.content.Intent;

/**
 * Hears the billing client's purchases and announces a paid one as "action_upgraded_premium".
 */
public final class BillingClientWrapper implements BillingConnection.PurchaseListener {
    public final Activity activity;

    public BillingClientWrapper(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onPurchase(String sku, boolean paid) {
        if (paid) {
            activity.sendBroadcast(new Intent("action_upgraded_premium"));
        }
    }
}
