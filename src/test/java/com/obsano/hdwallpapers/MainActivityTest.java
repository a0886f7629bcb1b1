/*
 * Drives MainActivity after a fresh setup() in @Before: its tab pages, the navigation drawer and
 * its items, the toolbar options menu, and the rate dialog that back opens. Navigation items are
 * fired through the menu's performIdentifierAction, and Host.waitFor runs the main looper so that
 * posted work and the drawer's slide can finish. Outgoing intents are read from the activity's
 * shadow. The rated state is read straight from the "app_saf_demo" preferences under
 * "key_rate_app".
 */
package com.obsano.hdwallpapers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.Menu;
import android.widget.ImageButton;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.cutekawaii.hdwallpapers.R;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.obsano.hdwallpapers.ui.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AboutFragment;
import unnamed.AppSettings;
import unnamed.AppsFragment;
import unnamed.CategoriesFragment;
import unnamed.RecentFragment;
import unnamed.WallpaperGridFragment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends ServedApp {
    /**
     * The market link that every rate path is expected to open when an app can handle it.
     */
    private static final String STORE_PAGE = "market://details?id=com.cutekawaii.hdwallpapers";
    /**
     * Kept so that a test can pause and resume the same activity.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void openMainScreen() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    private void select(int navItem) {
        NavigationView navView = activity.findViewById(R.id.navView);
        navView.getMenu().performIdentifierAction(navItem, 0);
        // A condition that is already true makes waitFor idle the main looper once for 10 ms,
        // which runs the work the selection posted.
        Host.waitFor(() -> true);
    }

    /** Waits until the drawer is open or closed; its slide moves on each frame Robolectric doesn't draw. */
    private void settle(DrawerLayout drawer, boolean open) {
        Host.waitFor(() -> {
            // computeScroll moves the drawer's slide on by one step, so the loop keeps going until
            // it has reached the wanted side.
            drawer.computeScroll();
            return drawer.isDrawerOpen(GravityCompat.START) == open;
        });
    }

    private Intent started() {
        return shadowOf(activity).getNextStartedActivity();
    }

    private boolean rated() {
        // Mode 0 is Context.MODE_PRIVATE, and false is the default when the app has never stored a
        // rating.
        return activity.getSharedPreferences("app_saf_demo", 0).getBoolean("key_rate_app", false);
    }

    @Test
    public void fivePagesUnderTheirTitlesAndEveryLaunchIsCounted() {
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        List<String> titles = new ArrayList<>();
        List<Class<?>> pages = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(tabs.getTabAt(i).getText().toString());
            pages.add(activity.pagerAdapter.getItem(i).getClass());
        }
        assertEquals(List.of("Categories", "Favorite", "Recent", "Apps", "About"), titles);
        assertEquals(List.of(CategoriesFragment.class, WallpaperGridFragment.class, RecentFragment.class,
            AppsFragment.class, AboutFragment.class), pages);
        // Each MainActivity setup raises the count by one: the setup in @Before gives 1 and the
        // second build below gives 2.
        assertEquals(1, AppSettings.getTimesToLaunch());

        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(2, AppSettings.getTimesToLaunch());
    }

    @Test
    public void theToolbarButtonOpensTheDrawer() {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // Clicks every ImageButton child of the toolbar, which includes its navigation button.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        settle(activity.findViewById(R.id.drawerLayout), true);
    }

    @Test
    public void drawerItemsSwitchPagesAndCloseTheDrawer() {
        DrawerLayout drawer = activity.findViewById(R.id.drawerLayout);
        ViewPager pager = activity.findViewById(R.id.viewPager);
        // Each pair is a drawer item id and the pager index it should switch to; "About" is index
        // 4 because it is the fifth tab.
        int[][] itemToPage = {{R.id.nav_favorite, 1}, {R.id.nav_recent_wallpapers, 2}, {R.id.nav_about, 4}};
        for (int[] pair : itemToPage) {
            // Selecting an item closes the drawer, so it is opened again and left to settle on
            // each pass.
            drawer.openDrawer(GravityCompat.START);
            settle(drawer, true);
            select(pair[0]);
            assertEquals(pair[1], pager.getCurrentItem());
            settle(drawer, false);
        }
    }

    @Test
    public void drawerLinksOpenThePolicyTheMailAndTheStore() {
        select(R.id.nav_privacy_policy);
        assertEquals(Uri.parse("https://example.com/privacy-policy"), started().getData());

        select(R.id.nav_contact_us);
        // The mail intent is wrapped in a chooser, so the real intent is read from EXTRA_INTENT;
        // the share item below is wrapped the same way.
        Intent mail = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", mail.getType());
        assertArrayEquals(new String[] {"contact@example.com"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Feedback on HD Wallpapers", mail.getStringExtra(Intent.EXTRA_SUBJECT));

        select(R.id.nav_rate_app);
        assertEquals(Uri.parse(STORE_PAGE), started().getData());

        select(R.id.nav_share_app);
        Intent share = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)
            .endsWith("https://play.google.com/store/apps/details?id=com.cutekawaii.hdwallpapers"));
    }

    @Test
    public void upgradeShowsThePremiumDialogAndExitFinishes() {
        select(R.id.nav_upgrade);
        // The premium dialog is a fragment that is found by its tag.
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("PremiumFragment"));

        select(R.id.nav_exit);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noDrawerItemStaysCheckedOnResume() {
        NavigationView navView = activity.findViewById(R.id.navView);
        navView.getMenu().findItem(R.id.nav_about).setChecked(true);

        // The controller runs onPause and then onResume, and resuming must clear the check set
        // above.
        controller.pause().resume();

        assertFalse(navView.getMenu().findItem(R.id.nav_about).isChecked());
    }

    @Test
    public void optionsMenuOpensMoreAppsAndHidesRateOnceRated() {
        Menu menu = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
        assertTrue(menu.findItem(R.id.action_rate).isVisible());

        menu.performIdentifierAction(R.id.action_more_app, 0);
        assertEquals(Uri.parse("https://play.google.com/store/apps/developer?id=Your+Company"), started().getData());
        menu.performIdentifierAction(R.id.action_rate, 0);
        assertEquals(Uri.parse(STORE_PAGE), started().getData());

        activity.getSharedPreferences("app_saf_demo", 0).edit().putBoolean("key_rate_app", true).commit();
        // The menu is rebuilt on the main looper, so the test waits until the rate item is hidden
        // instead of checking at once.
        activity.invalidateOptionsMenu();
        Host.waitFor(() -> !menu.findItem(R.id.action_rate).isVisible());
    }

    @Test
    public void backAsksForARatingAndRateRemembersIt() {
        // While the app is not rated, the first back press shows the rate dialog instead of
        // finishing.
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(activity.isFinishing());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.waitFor(() -> !dialog.isShowing());
        assertEquals(Uri.parse(STORE_PAGE), started().getData());
        assertTrue(rated());

        activity.onBackPressed();
        // After Rate has stored the flag, back no longer asks and finishes the activity.
        assertTrue("once rated, back leaves", activity.isFinishing());
    }

    @Test
    public void exitInTheRateDialogFinishes() {
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();

        // The negative button finishes the activity without marking the app as rated.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

        Host.waitFor(activity::isFinishing);
        assertFalse(rated());
    }

    @Test
    public void rateOpensTheWebPageWhereNoAppTakesTheMarketLink() {
        // With activity checking on, Robolectric fails any start whose intent no installed
        // activity resolves, so the market intent fails.
        shadowOf(app).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW,
            Uri.parse("https://play.google.com/store/apps/details?id=com.cutekawaii.hdwallpapers"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "Browser";
        // Only the https store intent gets a resolver here, so the app's fallback to the web page
        // is the activity that gets started.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, browser);

        select(R.id.nav_rate_app);

        assertEquals(web.getData(), started().getData());
    }
}
