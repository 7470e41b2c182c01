package app.screens;

import android.view.View;

import org.telegram.ui.ActionBar.BaseFragment;

/** A screen that lays itself out inside the window insets it is given (system bars, keyboard). */
public class InsetsFragment extends BaseFragment {
    public final InsetsHelper insetsHelper = new InsetsHelper();

    /** Keeps the last window insets and lays the screen out again with them. */
    public final class InsetsHelper {
        public r0.k1_2 insets;

        public void applyInsets(r0.k1_2 windowInsets) {
            insets = windowInsets;
            View view = fragmentView;
            if (view != null) view.requestLayout();
        }
    }
}
