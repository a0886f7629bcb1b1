/*
 * Opens the premium dialog from the drawer of a fresh MainActivity and drives its purchase path
 * through the billing connection that main.premiumManager holds. That connection posts its answers
 * to the main looper, so each step idles the looper before checking. A paid answer is expected to
 * send the "action_upgraded_premium" broadcast and close the dialog, and an unpaid one is expected
 * to leave the dialog open.
 */
package com.obsano.hdwallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.cutekawaii.hdwallpapers.R;
import com.google.android.material.navigation.NavigationView;
import com.obsano.hdwallpapers.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PremiumTest extends ServedApp {
    private MainActivity main;

    @Before
    public void openMainScreen() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private Fragment openPremium() {
        ((NavigationView) main.findViewById(R.id.navView)).getMenu().performIdentifierAction(R.id.nav_upgrade, 0);
        // A single idle runs the connection and product-query answers that were posted while the
        // dialog opened, so the price can be shown.
        Host.waitFor(() -> true);
        return main.getSupportFragmentManager().findFragmentByTag("PremiumFragment");
    }

    private boolean upgradedSent() {
        // Walks every broadcast the application has sent so far, looking for the upgrade action.
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            if ("action_upgraded_premium".equals(sent.getAction())) {
                return true;
            }
        }
        return false;
    }

    private void waitClosed() {
        Host.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("PremiumFragment") == null);
    }

    @Test
    public void theDialogShowsTheBillingPrice() {
        Fragment premium = openPremium();

        TextView price = premium.getView().findViewById(R.id.tvPrice);
        assertEquals("Remove ads and unlock every wallpaper for $1.99", price.getText().toString());
    }

    @Test
    public void anUnpaidPurchaseLeavesTheDialogOpen() {
        Fragment premium = openPremium();

        premium.getView().findViewById(R.id.btnUpgrade).performClick();
        // Runs the posted purchase answer, which is unpaid because nothing called markPaid.
        Host.waitFor(() -> true);

        assertTrue(premium.isAdded());
        assertTrue(!upgradedSent());
    }

    @Test
    public void aPaidPurchaseClosesTheDialog() {
        Fragment premium = openPremium();
        // launchBillingFlow decides whether a purchase is paid when it is called, so markPaid must
        // come before the click.
        main.premiumManager.billingManager.connection.markPaid("premium_version");

        premium.getView().findViewById(R.id.btnUpgrade).performClick();

        waitClosed();
        assertTrue(upgradedSent());
    }

    @Test
    public void theCancelIconClosesTheDialog() {
        openPremium().getView().findViewById(R.id.ivCancel).performClick();
        waitClosed();
    }

    @Test
    public void upgradeWithNoPriceKnownQueriesWithoutAListener() {
        // The click reaches main.onClick directly from a button inflated on its own, with no
        // dialog open and so no price loaded; priceInfo must still be null afterwards.
        main.onClick(main.getLayoutInflater().inflate(R.layout.premium_version_dialog, null).findViewById(R.id.btnUpgrade));
        Host.waitFor(() -> true);

        assertNull(main.premiumManager.priceInfo);
    }
}
