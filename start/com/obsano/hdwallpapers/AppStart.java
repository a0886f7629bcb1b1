package com.obsano.hdwallpapers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.cutekawaii.hdwallpapers.R;
import com.google.android.material.tabs.TabLayout;

import catalogue.CatalogueServer;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.CategoryInfo;
import unnamed.CategoryListTypeToken;
import unnamed.JsonLoadTask;
import unnamed.PrefsStore;

/**
 * The start, not a test: runs the catalogue stand-in with its sample data on this machine, points
 * the app's catalogue setting at it and launches the manifest's launcher activity under Robolectric,
 * then lets the app go on by itself and prints where it ended up and what it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        try (CatalogueServer server = new CatalogueServer("YOUR_JSONBIN_SECRET_KEY", Paths.get("stubs/catalogue/sample"))) {
            JsonLoadTask.urlFormat = server.origin() + "/b/%s/latest";
            Context context = RuntimeEnvironment.getApplication();
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            Activity activity = Host.start(launch);
            System.out.println("Launched: " + activity.getClass().getName());
            activity = Host.next(activity);
            System.out.println("Now showing: " + activity.getClass().getName());

            TabLayout tabs = activity.findViewById(R.id.tabLayout);
            List<CharSequence> titles = new ArrayList<>();
            for (int i = 0; i < tabs.getTabCount(); i++) {
                titles.add(tabs.getTabAt(i).getText());
            }
            System.out.println("Tabs: " + String.join(", ", titles));

            PrefsStore store = new PrefsStore(activity);
            List<String> names = new ArrayList<>();
            for (CategoryInfo category : store.<CategoryInfo>getList(store.getCategoriesKey(), new CategoryListTypeToken().type)) {
                names.add(category.name + " (" + category.wallpapers.size() + " wallpapers)");
            }
            System.out.println("Stored categories: " + String.join(", ", names));
        }
    }
}
