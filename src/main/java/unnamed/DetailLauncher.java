/*
 * Two-argument Kotlin function object that opens the wallpaper detail screen for a tapped position
 * in a wallpaper list. It passes the position and the list as intent extras. It starts the screen
 * for a result with request code 100, so the launching activity can react when the screen closes.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.obsano.hdwallpapers.ui.detail.DetailWallpaperActivity;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class DetailLauncher extends Lambda<Unit> implements Function2<Integer, ArrayList<WallpaperItem>, Unit> {

    public final FragmentActivity activity;

    public DetailLauncher(FragmentActivity activity) {
        // The arity passed to Lambda is 2, matching the two parameters of invoke.
        super(2);
        this.activity = activity;
    }

    @Override
    public Unit invoke(Integer positionArg, ArrayList<WallpaperItem> listArg) {
        int position = ((Number) positionArg).intValue();
        ArrayList list = (ArrayList) listArg;
        // A null list takes the else branch and goes to the null-parameter handler, and the
        // following throw null makes sure the method never returns normally.
        if (list != null) {
            Activity it = this.activity;
            Intrinsics.checkExpressionValueIsNotNull(it, "it");
            Intent intent = new Intent(it, DetailWallpaperActivity.class);
            intent.putExtra("key_position", position);
            intent.putParcelableArrayListExtra("key_list_wallpaper", list);
            it.startActivityForResult(intent, 100);
            return Unit.INSTANCE;
        } else {
            Intrinsics.throwParameterIsNullException("list");
            throw null;
        }
    }
}
