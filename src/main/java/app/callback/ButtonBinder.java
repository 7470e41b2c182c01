/*
 * Copies a button state onto a text view: its text and colours when it is shown, or hides the
 * view.
 */
package app.callback;

import android.view.View;
import android.widget.TextView;

/** Shows a button state on a text view. */
public final class ButtonBinder {
    private ButtonBinder() {
    }

    public static void bind(TextView view, ButtonState state, boolean animated) {
        // A null state counts as hidden, and the view collapses with GONE.
        if (state == null || !state.visible) {
            view.setVisibility(View.GONE);
            return;
        }
        view.setVisibility(View.VISIBLE);
        view.setText(state.text);
        view.setBackgroundColor(state.color);
        view.setTextColor(state.textColor);
    }
}
