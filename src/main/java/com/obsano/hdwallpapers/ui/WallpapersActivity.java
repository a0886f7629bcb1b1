/*
 * Shows the wallpapers of one category in a three-column grid and opens the detail screen when one
 * is tapped. The category comes from the "key_category" intent extra, and its wallpapers are
 * looked up by id in the JSON category list stored under key_category_list in the "app_saf_demo"
 * preferences. They are added to the same list the WallpaperAdapter was built with. A tap starts
 * DetailWallpaperActivity with the tapped position and the whole list, using request code 100. The
 * options menu offers rating, hidden once key_rate_app is set.
 */
package com.obsano.hdwallpapers.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cutekawaii.hdwallpapers.R;
import com.obsano.hdwallpapers.ui.detail.DetailWallpaperActivity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import com.google.gson.Gson;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import unnamed.CategoryInfo;
import unnamed.CategoryListTypeToken;
import unnamed.GridSpacingItemDecoration;
import unnamed.Intrinsics;
import unnamed.ShareHelper;
import unnamed.WallpaperAdapter;
import unnamed.WallpaperItem;

public final class WallpapersActivity extends AppCompatActivity {

  /**
   * Only assigned in onCreate, which builds it on first creation of each activity instance.
   */
  public WallpaperAdapter adapter;
  /**
   * Shared with the adapter by reference, so items added after the adapter is built show up in the
   * grid.
   */
  public final ArrayList<WallpaperItem> wallpapers = new ArrayList();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_images);
    Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);
    ActionBar actionBar = this.getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayShowTitleEnabled(false);
    }

    // May be null; then the title is cleared and the lookup below searches for a null id.
    final CategoryInfo category = (CategoryInfo) getIntent().getParcelableExtra("key_category");
    final TextView toolbarTitle = (TextView) findCachedView(R.id.toolbar_title);
    Intrinsics.checkExpressionValueIsNotNull(toolbarTitle, "toolbar_title");
    toolbarTitle.setText(category != null ? category.name : null);
    if (adapter == null) {
      final ArrayList<WallpaperItem> items = this.wallpapers;
      final class WallpaperClickHandler extends Lambda<Unit> implements Function2<Integer, ArrayList<WallpaperItem>, Unit> {
        @Override
        public Unit invoke(Integer index, ArrayList<WallpaperItem> list) {
          int position = index.intValue();
          if (list == null) {
            Intrinsics.throwParameterIsNullException("list");
            throw null;
          }
          Context context = WallpapersActivity.this;
          if (context == null) {
            Intrinsics.throwParameterIsNullException("context");
            throw null;
          }
          Intent detailWallpaperIntent = new Intent(context, DetailWallpaperActivity.class);
          // The detail screen reads key_position and key_list_wallpaper; onActivityResult here
          // only delegates to super.
          detailWallpaperIntent.putExtra("key_position", position);
          detailWallpaperIntent.putParcelableArrayListExtra("key_list_wallpaper", list);
          WallpapersActivity.this.startActivityForResult(detailWallpaperIntent, 100);
          return Unit.INSTANCE;
        }

        WallpaperClickHandler() {
          super(2);
        }
      }

      WallpaperClickHandler clickHandler = new WallpaperClickHandler();
      this.adapter = new WallpaperAdapter(items, clickHandler);
      ArrayList<WallpaperItem> target = this.wallpapers;

      Context context = this;
      SharedPreferences pref =
          context.getSharedPreferences("app_saf_demo", Context.MODE_PRIVATE);
      Intrinsics.checkExpressionValueIsNotNull(pref, "context.getSharedPrefere…o\", Context.MODE_PRIVATE)");
      SharedPreferences.Editor edit = pref.edit();
      Intrinsics.checkExpressionValueIsNotNull(edit, "pref.edit()");
      // A missing key yields "", which gives an empty list, so the search below then throws
      // NoSuchElementException.
      String json = pref.getString("key_category_list", "");
      Iterable list;
      if (json != null && json.length() == 0) {
        list = (Iterable) EmptyList.INSTANCE;
      } else {
        // CategoryListTypeToken supplies the generic list type that Gson needs to build
        // CategoryInfo elements.
        Type type = (new CategoryListTypeToken()).type;
        Object object = (new Gson()).fromJson(json, type);
        Intrinsics.checkExpressionValueIsNotNull(object, "Gson().fromJson<ArrayLis…ategory>>(jsonData, type)");
        list = (Iterable) ((List) object);
      }

      // find the stored category with the same id as the opened one
      Iterator iterator = list.iterator();
      CategoryInfo match;
      // Stops at the first stored category whose id equals the opened one; for example, with ids
      // [a, b] and category b it stops at the second, and with no match it throws, crashing
      // onCreate.
      do {
        if (!iterator.hasNext()) {
          throw new NoSuchElementException("Collection contains no element matching the predicate.");
        }
        match = (CategoryInfo) iterator.next();
      } while (!Intrinsics.areEqual(match.id, category != null ? category.id : null));

      // Copies that category's wallpapers into the adapter's list before the adapter is attached
      // below.
      target.addAll(match.wallpapers);
    }

    RecyclerView recyclerView = (RecyclerView) findCachedView(R.id.recyclerView);
    Intrinsics.checkExpressionValueIsNotNull(recyclerView, "recyclerView");
    WallpaperAdapter wallpaperAdapter = this.adapter;
    if (wallpaperAdapter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("adapter");
      throw null;
    }
    recyclerView.setAdapter(wallpaperAdapter);
    RecyclerView layoutView = (RecyclerView) findCachedView(R.id.recyclerView);
    Intrinsics.checkExpressionValueIsNotNull(layoutView, "recyclerView");
    // Three columns; this span count must match the first argument of the spacing decoration
    // below.
    layoutView.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
    RecyclerView decoratedView = (RecyclerView) findCachedView(R.id.recyclerView);
    Resources resources = getResources();
    Intrinsics.checkExpressionValueIsNotNull(resources, "resources");
    // 3dp spacing between the grid items
    float spacing = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, resources.getDisplayMetrics());
    if (Float.isNaN(spacing)) {
      throw new IllegalArgumentException("Cannot round NaN value.");
    }
    // For example, at density 2.0 the 3dp becomes 6.0 and rounds to 6px; at 1.5 it becomes 4.5 and
    // Math.round gives 5px.
    int spacingPx = Math.round(spacing);
    decoratedView.addItemDecoration(new GridSpacingItemDecoration(3, spacingPx, true));
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    if (menu == null) {
      Intrinsics.throwParameterIsNullException("menu");
      throw null;
    }
    MenuInflater inflater = this.getMenuInflater();
    inflater.inflate(R.menu.wallpapers_menu, menu);

    Context context = this;
    SharedPreferences pref = context.getSharedPreferences("app_saf_demo", Context.MODE_PRIVATE);
    Intrinsics.checkExpressionValueIsNotNull(pref, "context.getSharedPrefere…o\", Context.MODE_PRIVATE)");
    SharedPreferences.Editor edit = pref.edit();
    Intrinsics.checkExpressionValueIsNotNull(edit, "pref.edit()");
    // Hides the rate item once the rate button of MainActivity's exit dialog has set the flag.
    if (pref.getBoolean("key_rate_app", false)) {
      MenuItem menuItem = menu.findItem(R.id.action_rate);
      Intrinsics.checkExpressionValueIsNotNull(menuItem, "menu.findItem(R.id.action_rate)");
      menuItem.setVisible(false);
    }

    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item == null) {
      Intrinsics.throwParameterIsNullException("item");
      throw null;
    } else {
      boolean handled;
      switch (item.getItemId()) {
        // Handled here and returns true; every other item falls through to the superclass.
        case R.id.action_rate:
          ShareHelper.rateApp(this);
          handled = true;
          break;
        default:
          handled = super.onOptionsItemSelected(item);
      }

      return handled;
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
  }

  public HashMap viewCache;

  /**
   * Memoizes findViewById by id for this activity; it must be called after setContentView, and a
   * null result is looked up again next time.
   */
  public View findCachedView(int id) {
    if (viewCache == null) {
      viewCache = new HashMap();
    }

    View cachedView = (View) viewCache.get(id);
    if (cachedView == null) {
      cachedView = findViewById(id);
      viewCache.put(id, cachedView);
    }

    return cachedView;
  }
}
