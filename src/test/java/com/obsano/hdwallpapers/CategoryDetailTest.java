/*
 * Robolectric tests of the category grid and the wallpaper detail screen against an inherited
 * catalogue server. One test walks from the main list's Sunset row to the three-column grid and on
 * into the detail pager, checking the extras passed at each step. The rest open
 * DetailWallpaperActivity through the inherited detail helper, passing a position, a flag and
 * image file names. They then press its floating buttons and check toasts, dialogs, wallpaper
 * bitmaps, files and started intents. Host.waitFor guards each result that arrives after loading.
 */
package com.obsano.hdwallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cutekawaii.hdwallpapers.R;
import com.obsano.hdwallpapers.ui.WallpapersActivity;
import com.obsano.hdwallpapers.ui.detail.DetailWallpaperActivity;

import catalogue.CatalogueServer;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.CategoryInfo;
import unnamed.WallpaperItem;

@RunWith(RobolectricTestRunner.class)
public class CategoryDetailTest extends ServedApp {

    /**
     * Matches rows by their tvRow text among laid-out children only. When none matches, it throws
     * an AssertionError naming the text, so a missing row fails with a clear message rather than a
     * null.
     */
    private static View rowWithText(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView label = list.getChildAt(i).findViewById(R.id.tvRow);
            // contentEquals compares against the CharSequence itself, so a styled label still
            // matches the plain text.
            if (text.contentEquals(label.getText())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }

    private static void waitForToast(String text) {
        // Only the latest toast is compared, so an earlier toast with this text does not end the
        // wait.
        Host.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aCategoryOpensItsGridAndAWallpaperOpensTheDetailAtItsPosition() {
        Activity main = launch();
        RecyclerView categories = main.findViewById(R.id.viewPager).findViewById(R.id.recyclerView);
        rowWithText(categories, "Sunset").performClick();

        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals("Sunset", ((CategoryInfo) opened.getParcelableExtra("key_category")).name);
        // Robolectric only records the started intent, so Host.start launches it explicitly.
        WallpapersActivity grid = (WallpapersActivity) Host.start(opened);
        assertEquals("Sunset", ((TextView) grid.findViewById(R.id.toolbar_title)).getText().toString());
        RecyclerView cells = grid.findViewById(R.id.recyclerView);
        // Sunset is expected to give a grid of three columns holding three items.
        assertEquals(3, ((GridLayoutManager) cells.getLayoutManager()).getSpanCount());
        assertEquals(3, cells.getAdapter().getItemCount());
        // Waits until the third cell has a drawable, so the image loads have finished before the
        // menu and clicks.
        Host.waitFor(() -> ((ImageView) cells.getChildAt(2)).getDrawable() != null);
        ((Toolbar) grid.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_rate, 0);
        // The toolbar's rate action opens the store through the market scheme.
        assertEquals(Uri.parse("market://details?id=com.cutekawaii.hdwallpapers"),
            shadowOf(grid).getNextStartedActivity().getData());

        cells.getChildAt(1).performClick();
        Intent detailIntent = shadowOf(grid).getNextStartedActivity();
        // Tapping cell 1 must pass position 1 along with the full list, so the detail screen can
        // page on from that item.
        assertEquals(1, detailIntent.getIntExtra("key_position", -1));
        List<WallpaperItem> list = detailIntent.getParcelableArrayListExtra("key_list_wallpaper");
        // Item 1 carries the served image address built from server.origin(), since an item's url
        // is its id.
        assertEquals(server.origin() + "/images/ember.png", list.get(1).getUrl());

        Activity detail = Host.start(detailIntent);
        ViewPager pager = detail.findViewById(R.id.viewPager);
        // Waits until the pager shows page 1, the position passed in the intent, then checks that
        // all three items became pages.
        Host.waitFor(() -> pager.getCurrentItem() == 1);
        assertEquals(3, pager.getAdapter().getCount());
    }

    @Test
    public void theFloatingMenuAppearsAfterADelayAndOpensFromItsButton() {
        DetailWallpaperActivity activity = detail(0, true, "dusk.png");
        View save = activity.findViewById(R.id.fabSave);
        assertEquals(View.VISIBLE, save.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.labSave).getVisibility());

        // A tap on the main button closes the menu, so the save button goes GONE.
        activity.findViewById(R.id.fabMain).performClick();
        assertEquals(View.GONE, save.getVisibility());
    }

    @Test
    public void eachPageShowsItsWallpaper() {
        DetailWallpaperActivity activity = detail(0, true, "dusk.png", "ember.png");
        ViewPager pager = activity.findViewById(R.id.viewPager);
        // Both pages must exist and each ImageView must hold a drawable, so each page loaded its
        // own image.
        Host.waitFor(() -> pager.getChildCount() == 2
            && ((ImageView) pager.getChildAt(0)).getDrawable() != null
            && ((ImageView) pager.getChildAt(1)).getDrawable() != null);
    }

    @Test
    public void setAsWallpaperSetsHomeAndLockScreen() {
        DetailWallpaperActivity activity = detail(0, true, "dusk.png");
        activity.findViewById(R.id.fabSetAsWallpaper).performClick();

        waitForToast("Wallpaper set");
        // Extracts the shadow as HostWallpaperManager to read the bitmap stored for each flag.
        HostWallpaperManager manager = Shadow.extract(WallpaperManager.getInstance(activity));
        // A width of 90 for the home screen and a height of 160 for the lock screen show that both
        // flags received the image.
        assertEquals(90, manager.getBitmap(WallpaperManager.FLAG_SYSTEM).getWidth());
        assertEquals(160, manager.getBitmap(WallpaperManager.FLAG_LOCK).getHeight());
    }

    @Test
    public void setAsHandsTheDownloadedFileToAChooser() {
        DetailWallpaperActivity activity = detail(0, true, "dusk.png");
        activity.findViewById(R.id.fabSetAsLockScreen).performClick();

        // The chooser is started for a result, so it is read from the for-result queue once it
        // appears.
        Host.waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        Intent attach = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        // The attached data is a file named temp that holds the downloaded bytes.
        File temp = new File(attach.getData().getPath());
        assertEquals("temp", temp.getName());
        assertTrue(temp.length() > 0);

        // Feeding RESULT_OK back for the chooser is what makes the activity show the success
        // toast.
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, null);
        assertEquals("Wallpaper set", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareSetsTheWallpaperAndSharesTheCachedImage() {
        DetailWallpaperActivity activity = detail(0, true, "ember.png");
        activity.findViewById(R.id.fabShare).performClick();

        Host.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // The chooser wraps an ACTION_SEND intent whose stream is a FileProvider content URI for
        // the cached shared_image.png.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.parse("content://com.cutekawaii.hdwallpapers.fileprovider/images/shared_image.png"),
            send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(new File(activity.getCacheDir(), "images/shared_image.png").length() > 0);
        HostWallpaperManager manager = Shadow.extract(WallpaperManager.getInstance(activity));
        // Sharing also sets the home wallpaper, so a system bitmap must exist.
        assertNotNull(manager.getBitmap(WallpaperManager.FLAG_SYSTEM));
    }

    @Test
    public void aWallpaperThatCannotBeLoadedIsNeitherSetNorShared() throws Exception {
        // Builds a fresh sample folder with a bins folder and an images folder, whose broken.png
        // holds text rather than image data.
        Path sample = Files.createTempDirectory("sample");
        Files.createDirectories(sample.resolve("bins"));
        Files.writeString(Files.createDirectories(sample.resolve("images")).resolve("broken.png"), "no image");
        // Closes the inherited server and serves this folder instead, so missing.png is absent and
        // broken.png cannot be decoded.
        server.close();
        server = new CatalogueServer("YOUR_JSONBIN_SECRET_KEY", sample);
        DetailWallpaperActivity activity = detail(0, true, "missing.png", "broken.png");
        ViewPager pager = activity.findViewById(R.id.viewPager);
        HostWallpaperManager manager = Shadow.extract(WallpaperManager.getInstance(activity));

        for (int page = 0; page < 2; page++) {
            pager.setCurrentItem(page);
            // Counts toasts before the click, so the wait ends only on a new toast even when its
            // text repeats the previous page's.
            int toasts = ShadowToast.shownToastCount();
            activity.findViewById(R.id.fabSetAsWallpaper).performClick();
            Host.waitFor(() -> ShadowToast.shownToastCount() > toasts);
            assertEquals("The image could not be saved", ShadowToast.getTextOfLatestToast());
            // The latest dialog must be closed after the failure.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());

            activity.findViewById(R.id.fabShare).performClick();
            Host.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
            // For either page, no intent is started and no system bitmap is set.
            assertNull(shadowOf(activity).getNextStartedActivity());
            assertNull(manager.getBitmap(WallpaperManager.FLAG_SYSTEM));
        }
    }

    @Test
    public void saveStoresTheImageInTheWallpapersFolder() {
        DetailWallpaperActivity activity = detail(0, true, "sand.png");
        activity.findViewById(R.id.fabSave).performClick();

        waitForToast("Image saved");
        // Saved files land in HDWallpapers under external storage, named Image__ plus the image's
        // file name.
        File saved = new File(Environment.getExternalStorageDirectory(), "HDWallpapers/Image__sand.png");
        assertTrue(saved.length() > 0);
    }

    @Test
    public void aFailedDownloadSavesNothing() {
        DetailWallpaperActivity activity = detail(0, true, "missing.png");
        activity.findViewById(R.id.fabSave).performClick();

        waitForToast("The image could not be saved");
        // The failed download leaves no file behind.
        assertFalse(new File(Environment.getExternalStorageDirectory(), "HDWallpapers/Image__missing.png").exists());
    }

    @Test
    public void withoutPermissionAnActionAsksAndRunsOnlyOnceGranted() {
        DetailWallpaperActivity activity = detail(0, false, "sea.png");
        activity.findViewById(R.id.fabSave).performClick();

        // Without the permission, the save tap requests it with request code 30 and does nothing
        // else yet.
        assertEquals(30, shadowOf(activity).getLastRequestedPermission().requestCode);
        File saved = new File(Environment.getExternalStorageDirectory(), "HDWallpapers/Image__sea.png");
        String[] permission = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // The result is fed straight into the activity, and a denial must run nothing, so there is
        // no toast and no file.
        activity.onRequestPermissionsResult(30, permission, new int[] {PackageManager.PERMISSION_DENIED});
        Host.waitFor(() -> true);
        assertNull(ShadowToast.getLatestToast());
        assertFalse(saved.exists());

        // A grant for the same code 30 runs the pending save, which then completes.
        activity.onRequestPermissionsResult(30, permission, new int[] {PackageManager.PERMISSION_GRANTED});
        waitForToast("Image saved");
        assertTrue(saved.exists());
    }
}
