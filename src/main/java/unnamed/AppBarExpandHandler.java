/*
 * Accessibility command that, when performed, expands or collapses the held app bar layout,
 * depending on the flag fixed at construction, and always reports the action as handled.
 */
package unnamed;

import android.view.View;

import androidx.core.view.accessibility.AccessibilityViewCommand;

import com.google.android.material.appbar.AppBarLayout;

public class  AppBarExpandHandler implements AccessibilityViewCommand {
    public final boolean expanded;
    public final AppBarLayout layout;

    public AppBarExpandHandler(AppBarLayout.Behavior baseBehavior, AppBarLayout layout, boolean expanded) {
        this.layout = layout;
        this.expanded = expanded;
    }

    @Override
    public boolean perform(View child, AccessibilityViewCommand.CommandArguments arguments) {
        layout.setExpanded(expanded);
        return true;
    }
}
