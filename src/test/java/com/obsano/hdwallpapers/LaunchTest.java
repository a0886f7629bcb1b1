/*
 * Checks app start-up under Robolectric against the catalogue server that ServedApp starts and
 * points JsonLoadTask.urlFormat at before each test. launch() runs the splash screen, which loads
 * the catalogue into PrefsStore and then opens MainActivity. The tests read the stored values
 * afterwards, drive the offline dialog through the shadow ConnectivityManager, and check that a
 * failed load leaves earlier stored data as it was and still opens the main screen.
 */
package com.obsano.hdwallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.cutekawaii.hdwallpapers.R;
import com.obsano.hdwallpapers.ui.MainActivity;
import com.obsano.hdwallpapers.ui.SplashActivity;
import com.google.gson.reflect.TypeToken;

import catalogue.CatalogueServer;

import java.nio.file.Paths;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AppInfo;
import unnamed.CategoryInfo;
import unnamed.CategoryListTypeToken;
import unnamed.JsonLoadTask;
import unnamed.PrefsStore;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest extends ServedApp {

    @Test
    public void launchStoresTheCatalogueAndOpensTheMainScreen() {
        Activity main = launch();

        assertTrue(main instanceof MainActivity);
        PrefsStore store = new PrefsStore(app);
        List<String> names = new ArrayList<>();
        // getList reads the stored JSON list back with the category list type, and each entry
        // becomes "name:count", so one assertion checks the order, the names and the wallpaper
        // counts together.
        for (CategoryInfo category : store.<CategoryInfo>getList(store.getCategoriesKey(), new CategoryListTypeToken().type)) {
            names.add(category.name + ":" + category.wallpapers.size());
        }
        assertEquals(List.of("Nature:2", "Sunset:3"), names);
        assertEquals(2, store.<AppInfo>getList(store.getAppsKey(), new TypeToken<List<AppInfo>>() {}.getType()).size());
        // The default of 0 would mean nothing was stored, so 3 shows the version from the loaded
        // catalogue was written.
        assertEquals(3, store.getPreferences().getInt(store.getVersionKey(), 0));
    }

    @Test
    public void splashShowsTheSlogan() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        assertEquals("Awesome Wallpapers for your screen", ((TextView) splash.findViewById(R.id.tvSlogan)).getText().toString());
    }

    @Test
    public void offlineShowsTheDialogAndRetryLoadsOnceTheNetworkIsBack() {
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        // Turned off before the splash screen is built, so the connectivity check that runs during
        // setup() already sees no network.
        shadowOf(connectivity).setDefaultNetworkActive(false);
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Retry dismisses the first dialog, so the test waits until a different dialog instance is
        // the latest one, which shows the check ran again.
        Host.waitFor(() -> ShadowDialog.getLatestDialog() != dialog);
        AlertDialog again = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue("still offline, Retry asks again", again.isShowing());
        // While offline, Retry only shows a new dialog and starts no activity.
        assertNull(shadowOf(splash).getNextStartedActivity());

        shadowOf(connectivity).setDefaultNetworkActive(true);
        // With the network back, the same Retry button goes on to load the catalogue, and
        // Host.next waits until MainActivity is asked for.
        again.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(Host.next(splash) instanceof MainActivity);
    }

    @Test
    public void cancelClosesTheOfflineDialog() {
        shadowOf(app.getSystemService(ConnectivityManager.class)).setDefaultNetworkActive(false);
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();

        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

        Host.waitFor(() -> !dialog.isShowing());
        // Cancel closes the dialog and starts nothing, so the splash screen stays where it is.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void aCatalogueMissingAKeyLoadsNothingAndStillOpensTheMainScreen() {
        // Replaces the bin the app requests with JSON that the test expects the loader to reject.
        server.putBin("YOUR_DATA_ID", "{\"showAdsNum\": 7, \"app_list\": [], \"category\": []}");
        assertFailedLoadKeepsStoredData();
    }

    @Test
    public void aRefusedKeyLoadsNothingAndStillOpensTheMainScreen() throws Exception {
        // The old server is closed and a new one is started with a different key, so the app's
        // secret-key header no longer matches and every bin request gets 401.
        server.close();
        server = new CatalogueServer("another key", Paths.get("stubs/catalogue/sample"));
        // The new server listens on its own port, so the URL format must be pointed at it again
        // before launch.
        JsonLoadTask.urlFormat = server.origin() + "/b/%s/latest";
        assertFailedLoadKeepsStoredData();
    }

    /**
     * Seeds version 1 and an empty category list, launches, and expects both values unchanged and
     * MainActivity open and not finishing.
     */
    private void assertFailedLoadKeepsStoredData() {
        PrefsStore store = new PrefsStore(app);
        // commit() writes at once, so the values are in place before the splash screen reads them.
        store.getEditor().putInt(store.getVersionKey(), 1).putString(store.getCategoriesKey(), "[]").commit();

        Activity next = launch();

        assertTrue(next instanceof MainActivity);
        assertEquals(1, store.getPreferences().getInt(store.getVersionKey(), 0));
        assertEquals("[]", store.getPreferences().getString(store.getCategoriesKey(), null));
        assertFalse(next.isFinishing());
    }
}
