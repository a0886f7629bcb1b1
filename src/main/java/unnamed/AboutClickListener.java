/*
 * One click handler serves the About screen rows, choosing its work from the action code given at
 * construction. Code 0 opens PremiumFragment from the fragment's activity, and code 1 opens the
 * play_more_apps link. Code 2 shares a Play Store link to this app through a chooser, and code 3
 * hands off to ShareHelper.rateApp. Any other code throws a NullPointerException.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.app.ShareCompat;
import androidx.fragment.app.FragmentActivity;

import com.cutekawaii.hdwallpapers.R;
import com.obsano.hdwallpapers.utils.billing.PremiumFragment;

public final class AboutClickListener implements View.OnClickListener {
    public final int action;
    /**
     * Holds an AboutFragment for action 0 and a FragmentActivity for actions 1 to 3; a mismatch
     * throws ClassCastException on click.
     */
    public final Object target;

    public AboutClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    if (i == 3) {
                        FragmentActivity ctx = (FragmentActivity) this.target;
                        Intrinsics.checkExpressionValueIsNotNull(ctx, "ctx");
                        ShareHelper.rateApp(ctx);
                        return;
                    }
                    throw null;
                }
                Activity ctx2 = (FragmentActivity) this.target;
                Intrinsics.checkExpressionValueIsNotNull(ctx2, "ctx");
                ShareCompat.IntentBuilder from = ShareCompat.IntentBuilder.from(ctx2);
                Intrinsics.checkExpressionValueIsNotNull(from, "ShareCompat.IntentBuilder.from(activity)");
                // The plain text type lets any app that takes text share it. The text is a Play
                // Store link built from this package name.
                from.setType("text/plain");
                // The app name becomes the share subject.
                String string = ctx2.getString(R.string.app_name);
                from.setSubject(string);
                StringBuilder sb = new StringBuilder();
                sb.append("Check this out!\n");
                sb.append("https://play.google.com/store/apps/details?id=");
                sb.append(ctx2.getPackageName());
                from.setText(sb.toString());
                from.startChooser();
                return;
            }
            Context ctx3 = (FragmentActivity) this.target;
            Intrinsics.checkExpressionValueIsNotNull(ctx3, "ctx");
            // Whatever app handles ACTION_VIEW for the URI in play_more_apps opens it.
            ctx3.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(ctx3.getString(R.string.play_more_apps))));
            return;
        }
        // getActivity() is null once the fragment is detached, and the click then does nothing.
        FragmentActivity it = ((AboutFragment) this.target).getActivity();
        if (it != null) {
            Intrinsics.checkExpressionValueIsNotNull(it, "it");
            PremiumFragment premiumFragment = new PremiumFragment();
            // The fragment manager shows the dialog under the tag PremiumFragment.
            premiumFragment.show(it.getSupportFragmentManager(), "PremiumFragment");
        }
    }
}
