/*
 * Handles both buttons of the rate dialog that MainActivity shows on back press; kind chooses the
 * action and host must be that MainActivity. Rating also stores key_rate_app in the "app_saf_demo"
 * preferences, which stops the dialog and hides the rate menu item afterwards.
 */
package com.obsano.hdwallpapers.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import unnamed.Intrinsics;
import unnamed.ShareHelper;

public final class DialogClickListener implements DialogInterface.OnClickListener {

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    // Kind 0 is the positive button (rate) and kind 1 is the negative button (exit), matching the
    // listeners built in MainActivity.onBackPressed.
    switch (kind) {
      case 0:
        dialog.dismiss();
        ShareHelper.rateApp((MainActivity) host);

        Context context = (MainActivity) this.host;
        if (context == null) {
          Intrinsics.throwParameterIsNullException("context");
          throw null;
        }
        SharedPreferences pref = context.getSharedPreferences("app_saf_demo",
            Context.MODE_PRIVATE);
        Intrinsics.checkExpressionValueIsNotNull(pref, "context.getSharedPrefere…o\", Context.MODE_PRIVATE)");
        SharedPreferences.Editor edit = pref.edit();
        Intrinsics.checkExpressionValueIsNotNull(edit, "pref.edit()");
        // Once this is true, MainActivity.onBackPressed finishes normally and both activities hide
        // action_rate; apply() saves it asynchronously.
        edit.putBoolean("key_rate_app", true);
        edit.apply();
        break;
      case 1:
        dialog.dismiss();
        ((MainActivity) this.host).finish();
        break;
      default:
        // Any other kind raises a NullPointerException.
        throw null;
    }
  }

  public DialogClickListener(int kind, Object host) {
    this.kind = kind;
    this.host = host;
  }

  public final int kind;
  public final Object host;

}
