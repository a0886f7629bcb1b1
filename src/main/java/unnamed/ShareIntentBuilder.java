package unnamed;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

import androidx.core.app.ShareCompat;

import java.util.ArrayList;

/**
 * Builds a send intent that names the calling activity, and shows it in a chooser.
 */
public final class ShareIntentBuilder {
    public final Activity activity;
    public final Intent intent = new Intent(Intent.ACTION_SEND);
    public ArrayList<String> toAddresses;

    public ShareIntentBuilder(Activity activity, ComponentName componentName) {
        this.activity = activity;
        intent.putExtra(ShareCompat.EXTRA_CALLING_PACKAGE, activity.getPackageName());
        intent.putExtra(ShareCompat.EXTRA_CALLING_ACTIVITY, componentName);
    }

    public void startChooser() {
        activity.startActivity(Intent.createChooser(intent, null));
    }
}
