/*
 * Hands AppSettings the application context when the Application object is created, which Android
 * does before any activity starts, so MainActivity can read AppSettings.sharedPreferences.
 */
package com.obsano.hdwallpapers;

import android.content.Context;

import androidx.multidex.MultiDexApplication;

import unnamed.AppSettings;
import unnamed.Intrinsics;

/**
 *
 *  My Custom Application
 */
public final class MyApplication extends MultiDexApplication {


  @Override
  public void onCreate() {
    super.onCreate();

    // init SharedPreferences
    Context context = this.getApplicationContext();
    Intrinsics.checkExpressionValueIsNotNull(context, "applicationContext");
    AppSettings.init(context);
  }

}
