/*
 * Runs the main screen: a drawer, a tabbed ViewPager built from the tab_titles array, an options
 * menu, a rate-or-exit dialog on back press, and premium purchase entry points. onCreate must run
 * first, because it sets pagerAdapter and premiumManager and bumps the launch counter in
 * AppSettings, whose preferences MyApplication initialized. The key_rate_app flag in the
 * "app_saf_demo" preferences, set by DialogClickListener, decides whether the rate item is shown
 * and whether back press asks or exits. Views are looked up through findCachedView, which fills
 * viewCache lazily.
 */
package com.obsano.hdwallpapers.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ShareCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.cutekawaii.hdwallpapers.R;
import com.obsano.hdwallpapers.models.AppDatabase;
import com.obsano.hdwallpapers.utils.billing.PremiumFragment;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.collections.EmptyList;
import unnamed.AppSettings;
import unnamed.BillingPresenter;
import unnamed.Intrinsics;
import unnamed.MainPagerAdapter;
import unnamed.PremiumListener;
import unnamed.PriceInfo;
import unnamed.ShareHelper;

public final class MainActivity extends AppCompatActivity
    implements NavigationView.OnNavigationItemSelectedListener, PremiumListener, View.OnClickListener {


  /**
   * Set in onCreate; the pager shows one page per entry of tab_titles.
   */
  public MainPagerAdapter pagerAdapter;

  /**
   * Created in onCreate with this activity; onDestroy drops its billingClient reference.
   */
  public BillingPresenter premiumManager;

  @Override
  public void onDestroy() {
    // Clears the database singleton, so the next AppDatabase.getInstance call builds a new one.
    AppDatabase.instance = null;
    if (premiumManager != null){
      premiumManager.billingClient = null;
    }

    super.onDestroy();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main);

    Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);
    toolbar.setNavigationIcon(R.mipmap.ic_menu_white);

    NavigationView navView = (NavigationView) findCachedView(R.id.navView);
    navView.setNavigationItemSelectedListener(this);

    FragmentManager fragmentManager = this.getSupportFragmentManager();
    Intrinsics.checkExpressionValueIsNotNull(fragmentManager, "supportFragmentManager");
    final String[] stringArray = getResources().getStringArray(R.array.tab_titles);
    Intrinsics.checkExpressionValueIsNotNull(stringArray, "resources.getStringArray(R.array.tab_titles)");
    List tab_titles;
    // The title list depends on the array length: 0 gives EmptyList, 1 gives an immutable
    // singleton list, and 2 or more give a mutable ArrayList copy, for example 5 titles become an
    // ArrayList of 5.
    int i = stringArray.length;
    if (i != 0) {
      if (i != 1) {
        List<String> stringList = java.util.Arrays.asList(stringArray);
        tab_titles = new ArrayList<String>(stringList);
      } else {
        tab_titles = (List<String>) (java.util.Collections.singletonList(stringArray[0]));
        Intrinsics.checkExpressionValueIsNotNull(tab_titles, "java.util.Collections.singletonList(element)");
      }
    } else {
      tab_titles = EmptyList.INSTANCE;
    }
    pagerAdapter = new MainPagerAdapter(fragmentManager, tab_titles);

    ViewPager viewPager = (ViewPager) findCachedView(R.id.viewPager);
    Intrinsics.checkExpressionValueIsNotNull(viewPager, "viewPager");
    MainPagerAdapter pagerAdapter = this.pagerAdapter;
    if (pagerAdapter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("pagerAdapter");
      throw null;
    }
    viewPager.setAdapter(pagerAdapter);

    TabLayout tabLayout = (TabLayout) findCachedView(R.id.tabLayout);
    // Runs after the adapter is set so the tabs take their titles from the adapter's pages.
    tabLayout.setupWithViewPager((ViewPager) findCachedView(R.id.viewPager));

    premiumManager = new BillingPresenter(this);

    // increase launch count
    // Incremented on every onCreate, including activity recreation. apply() writes the value
    // asynchronously.
    int timesTolaunch = AppSettings.getTimesToLaunch() + 1;
    // Requires AppSettings.init to have run in MyApplication.onCreate; otherwise this throws
    // instead of saving the count, for example 4 becomes 5.
    SharedPreferences sharedPreferences = AppSettings.sharedPreferences;
    if (sharedPreferences == null) {
      Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
      throw null;
    }
    SharedPreferences.Editor editor = sharedPreferences.edit();
    editor.putInt("key_times_to_launch", timesTolaunch);
    editor.apply();

  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    if (menu == null) {
      Intrinsics.throwParameterIsNullException("menu");
      throw null;
    }
    MenuInflater inflater = getMenuInflater();
    inflater.inflate(R.menu.main_menu, menu);

    Context context = this;
    SharedPreferences pref = context.getSharedPreferences("app_saf_demo", Context.MODE_PRIVATE);
    Intrinsics.checkExpressionValueIsNotNull(pref, "context.getSharedPrefere…o\", Context.MODE_PRIVATE)");
    SharedPreferences.Editor edit = pref.edit();
    Intrinsics.checkExpressionValueIsNotNull(edit, "pref.edit()");
    // The flag is only set by the rate button of the exit dialog, so the menu keeps action_rate
    // until the user rates from there.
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
    }
    switch (item.getItemId()) {
      case R.id.action_more_app:
        // startActivity throws ActivityNotFoundException if no installed app can view this URI.
        startActivity(
            new Intent("android.intent.action.VIEW", Uri.parse(getString(R.string.play_more_apps))));
        return true;
      case R.id.action_rate:
        ShareHelper.rateApp(this);
        return true;
      case android.R.id.home:
        DrawerLayout drawerLayout = (DrawerLayout) findCachedView(R.id.drawerLayout);
        // Throws IllegalArgumentException when the layout has no drawer at the start edge.
        drawerLayout.openDrawer(GravityCompat.START);
        return true;
      default:
        return super.onOptionsItemSelected(item);
    }

  }

  @Override
  public void onBackPressed() {
    Context context = this;
    SharedPreferences pref = context.getSharedPreferences("app_saf_demo", Context.MODE_PRIVATE);
    Intrinsics.checkExpressionValueIsNotNull(pref, "context.getSharedPrefere…o\", Context.MODE_PRIVATE)");
    SharedPreferences.Editor edit = pref.edit();
    Intrinsics.checkExpressionValueIsNotNull(edit, "pref.edit()");
    // Until the flag is set, every back press shows the dialog and does not call super, so the
    // activity stays open unless the user taps exit.
    if (!pref.getBoolean("key_rate_app", false)) {
      AlertDialog.Builder builder = new AlertDialog.Builder(this);
      builder.setIcon(R.drawable.ic_star);

      String title = getString(R.string.title_rate_dialog);
      Intrinsics.checkExpressionValueIsNotNull(title, "getString(R.string.title_rate_dialog)");
      String shortName = getString(R.string.short_app_name);
      // The title string takes the short app name as its format argument; for example, "Rate %s"
      // with name "Foo" gives "Rate Foo".
      String formattedTitle = String.format(title, shortName);
      Intrinsics.checkExpressionValueIsNotNull(formattedTitle, "java.lang.String.format(format, *args)");

      builder.setTitle(formattedTitle);
      builder.setMessage(R.string.msg_rate_dialog);
      DialogClickListener positiveButtonClick = new DialogClickListener(0, this);
      builder.setPositiveButton(R.string.rate_app, positiveButtonClick);

      DialogClickListener negativeButtonClick = new DialogClickListener(1, this);

      builder.setNegativeButton(R.string.exit, negativeButtonClick);
      builder.create().show();
    } else {
      super.onBackPressed();
    }


  }


  @Override
  public boolean onNavigationItemSelected(MenuItem item) {
    if (item == null) {
      Intrinsics.throwParameterIsNullException("item");
      throw null;
    }
    switch (item.getItemId()) {
      case R.id.nav_upgrade:
        PremiumFragment premiumFragment = new PremiumFragment();
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        // The fragment is added under the tag "PremiumFragment".
        premiumFragment.show(fragmentManager, "PremiumFragment");
        break;
      case R.id.nav_favorite:
        ViewPager viewPager = (ViewPager) findCachedView(R.id.viewPager);
        Intrinsics.checkExpressionValueIsNotNull(viewPager, "viewPager");
        // The page indices 1, 2 and 4 follow the order of the tab_titles array, so reordering that
        // array changes which page each item opens.
        viewPager.setCurrentItem(1);
        break;
      case R.id.nav_recent_wallpapers:
        ViewPager viewPager1 = (ViewPager) findCachedView(R.id.viewPager);
        Intrinsics.checkExpressionValueIsNotNull(viewPager1, "viewPager");
        viewPager1.setCurrentItem(2);
        break;
      case R.id.nav_about:
        ViewPager viewPager2 = (ViewPager) findCachedView(R.id.viewPager);
        Intrinsics.checkExpressionValueIsNotNull(viewPager2, "viewPager");
        viewPager2.setCurrentItem(4);
        break;
      case R.id.nav_exit:
        finish();
        break;
      case R.id.nav_privacy_policy:
        Intent i = new Intent("android.intent.action.VIEW");
        i.setData(Uri.parse(this.getString(R.string.privacy_policy_url)));
        startActivity(i);
        break;
      case R.id.nav_contact_us:
        String subject = this.getString(R.string.subject_feedback_email);
        Intrinsics.checkExpressionValueIsNotNull(subject, "activity.getString(R.str…g.subject_feedback_email)");
        String title = String.format(subject, getString(R.string.app_name));
        Intrinsics.checkExpressionValueIsNotNull(title, "java.lang.String.format(format, *args)");
        String email = this.getString(R.string.contact_email);
        String[] address = new String[]{email};

        ShareCompat.IntentBuilder builder = ShareCompat.IntentBuilder.from(this);
        Intrinsics.checkExpressionValueIsNotNull(builder, "ShareCompat.IntentBuilder.from(activity)");
        // The "message/rfc822" type limits the chooser to email apps.
        builder.setType("message/rfc822");
        builder.setEmailTo(address);
        builder.setSubject(title);

        // Shows a chooser limited to email apps, with the contact address and the formatted
        // feedback subject filled in.
        builder.startChooser();
        break;
      case R.id.nav_rate_app:
        ShareHelper.rateApp(this);
        break;
      case R.id.nav_share_app:
        ShareCompat.IntentBuilder builderShareApp = ShareCompat.IntentBuilder.from(this);
        Intrinsics.checkExpressionValueIsNotNull(builderShareApp, "ShareCompat.IntentBuilder.from(activity)");
        builderShareApp.setType("text/plain");
        String shareSubject = this.getString(R.string.app_name);
        builderShareApp.setSubject(shareSubject);
        // The shared text is a Play Store link built from this app's package name.
        String linkShare = "Check this out!\nhttps://play.google.com/store/apps/details?id=" + this.getPackageName();
        builderShareApp.setText(linkShare);

        builderShareApp.startChooser();
        break;
    }

    // Runs after every item, including exit; returning true marks the item checked, and onResume
    // clears all checks again.
    DrawerLayout drawerLayout = (DrawerLayout) findCachedView(R.id.drawerLayout);
    drawerLayout.closeDrawer(GravityCompat.START);
    return true;
  }

  @Override
  public void showPremiumDialog() {

    // Passes premiumManager to its own queryPremiumPurchases; does nothing before onCreate has
    // run.
    if (premiumManager != null) {
      premiumManager.queryPremiumPurchases(premiumManager);
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void onClick(View v) {
    if (v == null) {
      Intrinsics.throwParameterIsNullException("v");
      throw null;
    }
    // If a price has been loaded, the purchase flow starts right away; otherwise the purchases are
    // queried again with a null argument.
    if (v.getId() == R.id.btnUpgrade) {
      if (premiumManager != null) {
        PriceInfo it1 = premiumManager.priceInfo;
        if (it1 != null) {
          premiumManager.billingManager.launchPurchase(it1);

        } else {
          premiumManager.queryPremiumPurchases(null);
        }

      }
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    NavigationView navView = (NavigationView) findCachedView(R.id.navView);
    Intrinsics.checkExpressionValueIsNotNull(navView, "navView");
    Menu navMenu = navView.getMenu();
    Intrinsics.checkExpressionValueIsNotNull(navMenu, "navView.menu");
    int i = 0;
    // Unchecks every drawer item each time the screen resumes, so no item stays highlighted after
    // returning.
    for (int size = navMenu.size(); i < size; ++i) {
      MenuItem _menuItem = navMenu.getItem(i);
      Intrinsics.checkExpressionValueIsNotNull(_menuItem, "menu.getItem(i)");
      _menuItem.setChecked(false);
    }
  }

  public HashMap viewCache;

  /**
   * Memoizes findViewById by id for the activity's lifetime; it must be called after
   * setContentView, and a null lookup is retried on the next call because get returns null again.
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
