/*
 * Robolectric tests of the main screen's about page and apps page. Each test builds MainActivity
 * and takes a page by index through the inherited page helper: 4 for about, 3 for apps. It reads
 * labels through text and checks the intents that row clicks start, using the activity shadow's
 * queue of started activities.
 */
package com.obsano.hdwallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cutekawaii.hdwallpapers.R;
import com.obsano.hdwallpapers.ui.MainActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutAppsTest extends ServedApp {

    /**
     * Casts the found view to TextView, so an id missing from the page fails with a
     * NullPointerException.
     */
    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void theAboutPageFillsItsTexts() {
        // setup() drives the activity through create, start and resume, so the page's views exist
        // before they are read.
        View about = page(Robolectric.buildActivity(MainActivity.class).setup().get(), 4);

        assertEquals("HD Wallpapers", text(about, R.id.subtitleApplicationName));
        assertEquals("Version 1.0", text(about, R.id.subtitleBuildVersion));
        assertEquals("More apps by Your Company", text(about, R.id.subtitleMoreApp));
        // The year is read from the clock, so the expected text stays right in any year.
        assertEquals("Copyright © " + Calendar.getInstance().get(Calendar.YEAR) + " Your Company",
            text(about, R.id.subtitleCopyright));
        assertEquals("Tell your friends about HD Wallpapers", text(about, R.id.subtitleShare));
    }

    @Test
    public void theAboutRowsOpenMoreAppsShareUpgradeAndRate() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View about = page(main, 4);

        about.findViewById(R.id.llMore).performClick();
        // getNextStartedActivity takes the oldest unread intent, so each click's intent is checked
        // before the next click queues another.
        assertEquals(Uri.parse("https://play.google.com/store/apps/developer?id=Your+Company"),
            shadowOf(main).getNextStartedActivity().getData());

        about.findViewById(R.id.llShareApp).performClick();
        // The share row starts a chooser, and the real send intent is the one wrapped in its
        // EXTRA_INTENT.
        Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("HD Wallpapers", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Check this out!\nhttps://play.google.com/store/apps/details?id=com.cutekawaii.hdwallpapers",
            share.getStringExtra(Intent.EXTRA_TEXT));

        about.findViewById(R.id.llRateApp).performClick();
        assertEquals(Uri.parse("market://details?id=com.cutekawaii.hdwallpapers"),
            shadowOf(main).getNextStartedActivity().getData());

        about.findViewById(R.id.llUpgrade).performClick();
        Host.waitFor(() -> true);
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("PremiumFragment"));
    }

    @Test
    public void theAppsPageListsTheStoredAppsAndOpensOne() {
        MainActivity main = (MainActivity) launch();
        RecyclerView apps = page(main, 3).findViewById(R.id.recyclerView);

        List<String> names = new ArrayList<>();
        for (int i = 0; i < apps.getChildCount(); i++) {
            // Only laid-out children are read, so this checks the rows on screen in their order.
            names.add(text(apps.getChildAt(i), R.id.tvRow));
        }
        assertEquals(List.of("Sky Clock", "Pocket Notes"), names);

        // Child 1 is the second row, so its click must open that app's store page on the web.
        apps.getChildAt(1).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.example.pocketnotes"), opened.getData());
    }
}
