package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * App-wide settings; init must run (MyApplication.onCreate) before anything reads them.
 */
public final class AppSettings {
    public static SharedPreferences sharedPreferences;

    public static void init(Context context) {
        sharedPreferences = context.getSharedPreferences("app_settings", Context.MODE_PRIVATE);
    }

    public static int getTimesToLaunch() {
        return sharedPreferences.getInt("key_times_to_launch", 0);
    }
}
