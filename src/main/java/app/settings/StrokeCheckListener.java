/*
 * Keeps a checkbox's state in a one-element array that is shared with the code that created the
 * listener. It also restyles the checkbox's background to match that state.
 */
package app.settings;

import android.graphics.drawable.GradientDrawable;
import android.widget.CompoundButton;

import org.telegram.messenger.AndroidUtilities;

// Check listener that stores the state and draws a thicker white stroke while checked.
public final class StrokeCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final boolean[] checked;
    public final GradientDrawable background;

    public StrokeCheckListener(boolean[] checked, GradientDrawable background) {
        this.checked = checked;
        this.background = background;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Because the state is written into the shared array, other code holding the same array
        // sees the current value.
        checked[0] = isChecked;
        // A checked box gets a 2 dp white stroke. An unchecked box gets a 1 dp stroke in a fixed
        // color.
        background.setStroke(AndroidUtilities.dp(isChecked ? 2 : 1), isChecked ? -1 : -14013910);
    }
}
