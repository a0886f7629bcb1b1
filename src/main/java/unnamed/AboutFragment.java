package unnamed;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.cutekawaii.hdwallpapers.R;

import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;

public final class AboutFragment extends Fragment {
    /**
     * Created lazily by findCachedView and null until the first lookup.
     */
    public HashMap viewCache;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HashMap map = this.viewCache;
        if (map != null) {
            // Clearing drops the views of the destroyed hierarchy, so a recreated view is looked
            // up afresh.
            map.clear();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (view == null) {
            Intrinsics.throwParameterIsNullException("view");
            throw null;
        }
        Activity ctx = getActivity();
        // With no activity, nothing is filled in or wired, and the layout's own text stays.
        if (ctx != null) {
            TextView textView = (TextView) findCachedView(R.id.subtitleApplicationName);
            Intrinsics.checkExpressionValueIsNotNull(textView, "subtitleApplicationName");
            textView.setText(getString(R.string.app_name));
            try {
                Intrinsics.checkExpressionValueIsNotNull(ctx, "ctx");
                // Flags 0 asks for no extra package detail. A NameNotFoundException skips only the
                // version subtitle, and the rest of the screen still fills in.
                String version = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionName;
                TextView textView2 = (TextView) findCachedView(R.id.subtitleBuildVersion);
                Intrinsics.checkExpressionValueIsNotNull(textView2, "subtitleBuildVersion");
                String string = getString(R.string.build_version_description);
                Intrinsics.checkExpressionValueIsNotNull(string, "getString(R.string.build_version_description)");
                // Arrays.copyOf with length 1 just passes the single argument; with a format of
                // "v%s" and a versionName of 1.2, the subtitle reads v1.2.
                String format = String.format(string, Arrays.copyOf(new Object[]{version}, 1));
                Intrinsics.checkExpressionValueIsNotNull(format, "java.lang.String.format(format, *args)");
                textView2.setText(format);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            TextView textView3 = (TextView) findCachedView(R.id.subtitleMoreApp);
            Intrinsics.checkExpressionValueIsNotNull(textView3, "subtitleMoreApp");
            String string2 = getString(R.string.more_app_description);
            Intrinsics.checkExpressionValueIsNotNull(string2, "getString(R.string.more_app_description)");
            String format2 = String.format(string2, Arrays.copyOf(new Object[]{getString(R.string.developer_name)}, 1));
            Intrinsics.checkExpressionValueIsNotNull(format2, "java.lang.String.format(format, *args)");
            textView3.setText(format2);
            // Calendar.getInstance uses the device's default time zone and locale, so the year
            // follows the device clock.
            Calendar ca = Calendar.getInstance();
            TextView textView4 = (TextView) findCachedView(R.id.subtitleCopyright);
            Intrinsics.checkExpressionValueIsNotNull(textView4, "subtitleCopyright");
            String string3 = getString(R.string.copyright_description);
            Intrinsics.checkExpressionValueIsNotNull(string3, "getString(R.string.copyright_description)");
            StringBuilder sb = new StringBuilder();
            // The argument is the current year, a space, then
            // developer_name.
            sb.append(ca.get(Calendar.YEAR));
            sb.append(" ");
            sb.append(getString(R.string.developer_name));
            // append(int) writes the year as plain digits, with no grouping separator.
            String format3 = String.format(string3, Arrays.copyOf(new Object[]{sb.toString()}, 1));
            Intrinsics.checkExpressionValueIsNotNull(format3, "java.lang.String.format(format, *args)");
            textView4.setText(format3);
            TextView textView5 = (TextView) findCachedView(R.id.subtitleShare);
            Intrinsics.checkExpressionValueIsNotNull(textView5, "subtitleShare");
            String string4 = getString(R.string.share_app_description);
            Intrinsics.checkExpressionValueIsNotNull(string4, "getString(R.string.share_app_description)");
            String format4 = String.format(string4, Arrays.copyOf(new Object[]{getString(R.string.app_name)}, 1));
            Intrinsics.checkExpressionValueIsNotNull(format4, "java.lang.String.format(format, *args)");
            textView5.setText(format4);
            ((LinearLayout) findCachedView(R.id.llMore)).setOnClickListener(new AboutClickListener(1, ctx));
            ((LinearLayout) findCachedView(R.id.llShareApp)).setOnClickListener(new AboutClickListener(2, ctx));
            ((LinearLayout) findCachedView(R.id.llUpgrade)).setOnClickListener(new AboutClickListener(0, this));
            ((LinearLayout) findCachedView(R.id.llRateApp)).setOnClickListener(new AboutClickListener(3, ctx));
        }
    }

    /**
     * Caches views by boxed id. Until the root view exists it returns null without caching. A
     * null lookup is stored but reads back as a miss, so it is retried on the next call.
     */
    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        // Keys are boxed with Integer.valueOf, matching the put below, so lookups hit the stored
        // entries.
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        // Before onCreateView returns, getView() is null and nothing is cached.
        View view2 = getView();
        if (view2 == null) {
            return null;
        }
        View findViewById = view2.findViewById(i);
        this.viewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (inflater != null) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself; attaching it here would add it twice.
            View inflate = inflater.inflate(R.layout.fragment_about, container, false);
            Intrinsics.checkExpressionValueIsNotNull(inflate, "inflater.inflate(R.layou\u2026_about, container, false)");
            return inflate;
        }
        // A null inflater ends in a NullPointerException from throw null if the helper returns.
        Intrinsics.throwParameterIsNullException("inflater");
        throw null;
    }
}
