/*
 * Robolectric tests that favourites and the history of seen wallpapers are stored, shown and kept.
 * They act through DetailWallpaperActivity's favourite button and pager. They then check the
 * repositories directly, the button icon's source resource, and MainActivity's favourite and
 * recent pages at indexes 1 and 2. Stored ids are image addresses on the served catalogue, which
 * image builds from server.origin().
 */
package com.obsano.hdwallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cutekawaii.hdwallpapers.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.obsano.hdwallpapers.models.AppDatabase;
import com.obsano.hdwallpapers.ui.MainActivity;
import com.obsano.hdwallpapers.ui.detail.DetailWallpaperActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import unnamed.FavoriteRepository;
import unnamed.HistoryRepository;
import unnamed.Recent;
import unnamed.WallpaperItem;

@RunWith(RobolectricTestRunner.class)
public class FavoritesHistoryTest extends ServedApp {

    private String image(String name) {
        return server.origin() + "/images/" + name;
    }

    /**
     * Returns the resource id the button's current drawable was created from, so its state can be
     * compared with R.drawable ids.
     */
    private static int heart(DetailWallpaperActivity activity) {
        FloatingActionButton fab = activity.findViewById(R.id.fabFavorite);
        return shadowOf(fab.getDrawable()).getCreatedFromResId();
    }

    /**
     * Reads every history row straight from the DAO, in the order getAll returns them.
     */
    private List<String> recentIds() {
        List<String> ids = new ArrayList<>();
        for (Recent recent : new HistoryRepository(app).historyDao.getAll()) {
            ids.add(recent.id);
        }
        return ids;
    }

    @Test
    public void theFavouriteButtonAddsAndRemovesAndItsIconFollowsThePage() {
        DetailWallpaperActivity activity = detail(0, false, "dusk.png", "sea.png");
        View favourite = activity.findViewById(R.id.fabFavorite);

        favourite.performClick();
        assertEquals("Added to favorites", ShadowToast.getTextOfLatestToast());
        // After adding, the icon switches to the favourite resource, and the repository finds the
        // item by its image address.
        assertEquals(R.drawable.ic_favorite_heart_button_white, heart(activity));
        assertNotNull(new FavoriteRepository(app).getFavorite(image("dusk.png")));

        ViewPager pager = activity.findViewById(R.id.viewPager);
        pager.setCurrentItem(1);
        // Page 1 is not a favourite, so it shows the other icon, and returning restores the first;
        // the icon follows each page.
        assertEquals(R.drawable.ic_heart, heart(activity));
        pager.setCurrentItem(0);
        assertEquals(R.drawable.ic_favorite_heart_button_white, heart(activity));

        favourite.performClick();
        assertEquals("Removed from favorites", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.ic_heart, heart(activity));
        // The second tap removes the favourite, so a lookup by the same address now returns null.
        assertNull(new FavoriteRepository(app).getFavorite(image("dusk.png")));
    }

    @Test
    public void theFavoritePageListsTheFavouritesOrSaysThereAreNone() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        View page = page(main.get(), 1);
        TextView empty = page.findViewById(R.id.tvNoItem);
        // With no favourites stored, the page shows only the empty-state text.
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals("No favorite wallpapers yet", empty.getText().toString());

        detail(0, false, "forest.png").findViewById(R.id.fabFavorite).performClick();
        // The page is expected to reload on resume, picking up the favourite added from the detail
        // screen.
        main.pause().resume();
        Host.waitFor(() -> true);

        RecyclerView grid = page.findViewById(R.id.recyclerView);
        assertEquals(View.GONE, empty.getVisibility());
        assertEquals(1, grid.getAdapter().getItemCount());
        grid.getChildAt(0).performClick();
        Intent opened = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(DetailWallpaperActivity.class.getName(), opened.getComponent().getClassName());
        // Opening the only favourite passes position 0.
        assertEquals(0, opened.getIntExtra("key_position", -1));
    }

    @Test
    public void eachShownPageIsRecordedNewestFirstAndOnceAWallpaper() {
        DetailWallpaperActivity activity = detail(0, false, "dusk.png", "ember.png");
        ViewPager pager = activity.findViewById(R.id.viewPager);
        // Opening the detail screen records its first page at once.
        assertEquals(List.of(image("dusk.png")), recentIds());

        pager.setCurrentItem(1);
        pager.setCurrentItem(0);

        // Revisiting page 0 leaves two rows with dusk first, so a revisit moves the entry to the
        // front rather than adding a copy.
        assertEquals(List.of(image("dusk.png"), image("ember.png")), recentIds());
    }

    @Test
    public void theRecentPageShowsTheHistoryAndOpensAWallpaper() {
        // Visits sand and then sea, so sea is the newest entry and comes first on the recent page.
        detail(0, false, "sand.png", "sea.png").<ViewPager>findViewById(R.id.viewPager).setCurrentItem(1);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();

        RecyclerView grid = page(main.get(), 2).findViewById(R.id.recyclerView);
        assertEquals(2, grid.getAdapter().getItemCount());
        grid.getChildAt(0).performClick();
        Intent opened = shadowOf(main.get()).getNextStartedActivity();
        // The first cell opens with sea as item 0 of the passed list.
        assertEquals(image("sea.png"), opened.<WallpaperItem>getParcelableArrayListExtra("key_list_wallpaper").get(0).getUrl());
    }

    @Test
    public void favouritesAndHistoryOutliveTheDatabaseInstance() {
        detail(0, false, "sea.png").findViewById(R.id.fabFavorite).performClick();
        // Destroying the main activity is expected to clear AppDatabase.instance, so the reads
        // below go through a new instance on the same stored data.
        Robolectric.buildActivity(MainActivity.class).setup().destroy();
        assertNull(AppDatabase.instance);

        assertNotNull(new FavoriteRepository(app).getFavorite(image("sea.png")));
        assertEquals(List.of(image("sea.png")), recentIds());
    }
}
