package com.obsano.hdwallpapers;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.cutekawaii.hdwallpapers.R;

import com.obsano.hdwallpapers.models.AppDatabase;
import com.obsano.hdwallpapers.ui.MainActivity;
import com.obsano.hdwallpapers.ui.detail.DetailWallpaperActivity;

import catalogue.CatalogueServer;

import java.nio.file.Paths;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import unnamed.JsonLoadTask;
import unnamed.WallpaperItem;

/**
 * Runs each test against the catalogue stand-in on loopback, with its sample data, as the start
 * does.
 */
public abstract class ServedApp {
    protected CatalogueServer server;
    protected Application app;

    @Before
    public void serveCatalogue() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = new CatalogueServer("YOUR_JSONBIN_SECRET_KEY", Paths.get("stubs/catalogue/sample"));
        JsonLoadTask.urlFormat = server.origin() + "/b/%s/latest";
    }

    @After
    public void stopCatalogue() {
        server.close();
        if (AppDatabase.instance != null) {
            AppDatabase.instance.mOpenHelper.delegate.close();
            AppDatabase.instance = null;
        }
    }

    /** The detail screen as a grid opens it, at position, with storage permission or not. */
    protected DetailWallpaperActivity detail(int position, boolean storageGranted, String... images) {
        if (storageGranted) {
            shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        ArrayList<WallpaperItem> list = new ArrayList<>();
        for (String image : images) {
            list.add(new WallpaperItem(server.origin() + "/images/" + image));
        }
        Intent intent = new Intent(app, DetailWallpaperActivity.class)
            .putExtra("key_position", position)
            .putParcelableArrayListExtra("key_list_wallpaper", list);
        DetailWallpaperActivity activity = (DetailWallpaperActivity) Host.start(intent);
        Host.waitFor(() -> activity.findViewById(R.id.fabMenu).getVisibility() == View.VISIBLE);
        activity.findViewById(R.id.fabMain).performClick();
        return activity;
    }

    /** Switches the main screen to the page at index and returns the page's view. */
    protected static View page(MainActivity main, int index) {
        ((ViewPager) main.findViewById(R.id.viewPager)).setCurrentItem(index);
        Host.waitFor(() -> true);
        return main.getSupportFragmentManager()
            .findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + index).getView();
    }

    /** Launches the app from its launcher entry and returns the activity the splash screen opens. */
    protected Activity launch() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Host.next(Host.start(launcher));
    }
}
