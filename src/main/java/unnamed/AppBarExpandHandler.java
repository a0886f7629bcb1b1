package unnamed;

import android.view.View;

import com.google.android.material.appbar.AppBarLayout;

public class  AppBarExpandHandler implements ta {
    public final boolean expanded;
    public final AppBarLayout layout;

    public AppBarExpandHandler(AppBarLayout.BaseBehavior baseBehavior, AppBarLayout layout, boolean expanded) {
        this.layout = layout;
        this.expanded = expanded;
    }

    /**
     * Expands or collapses to the stored state and always reports the action as handled.
     */
    @Override
    public boolean a(View child, ta.a arguments) {
        layout.setExpanded(expanded);
        return true;
    }
}
