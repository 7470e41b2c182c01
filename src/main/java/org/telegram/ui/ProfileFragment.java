package org.telegram.ui;

import android.view.View;

import org.telegram.ui.ActionBar.BaseFragment;

/** A profile shown inside a chat host, with an overlay (e.g. a zoomed avatar) that can be hidden on its own. */
public class ProfileFragment extends BaseFragment {

    /** The overlay above the profile and its controller. */
    public static class Overlay {
        public View view;

        public boolean isVisible() {
            return view != null && view.getVisibility() == View.VISIBLE;
        }

        public void hide() {
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }
    }

    public boolean active;
    public final Overlay overlayController = new Overlay();

    public Overlay getOverlay() {
        return overlayController;
    }

    /** Closes the profile: hides the overlay and leaves the screen. */
    public void close(boolean animated, boolean byUser) {
        active = false;
        overlayController.hide();
        finishFragment();
    }
}
