/*
 * Runnable that applies the held theme and, for kind 0, invalidates the root view of the main
 * activity's container so its screens repaint; a null theme does nothing.
 */
package themes;

import android.view.View;

import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.ActionBar.ThemeInfo;
import org.telegram.ui.LaunchActivity;

/** Applies a theme (kind 0: and redraws the shown screens). */
public final class ThemeSwitchAction implements Runnable {
    public final ThemeInfo theme;
    public final int kind;

    public ThemeSwitchAction(ThemeInfo theme, int kind) {
        this.theme = theme;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (theme == null) {
            return;
        }
        Theme.applyTheme(theme);
        LaunchActivity activity = LaunchActivity.instance;
        // The redraw is skipped when there is no activity or container yet; the theme is still
        // applied.
        if (kind == 0 && activity != null && activity.mainContainer != null) {
            View root = activity.mainContainer.getRootView();
            root.invalidate();
        }
    }
}
