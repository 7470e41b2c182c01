/*
 * Builds a number picker that runs from 0 to 10000 and starts at the stored limit. Each value the
 * user picks is passed through applyLimit and stored back into that limit.
 */
package app.callbacks2;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import org.telegram.ui.ActionBar.BaseFragment;

/** A screen setting a numeric limit with a picker. */
public class LimitSettingsFragment extends BaseFragment {
    public NumberPicker limitPicker;
    public int limit;

    @Override
    public View createView(Context context) {
        limitPicker = new NumberPicker(context);
        limitPicker.setMinValue(0);
        limitPicker.setMaxValue(10000);
        limitPicker.setValue(limit);
        limitPicker.setOnValueChangedListener((picker, oldValue, newValue) -> applyLimit(newValue));
        fragmentView = limitPicker;
        return fragmentView;
    }

    public void applyLimit(int value) {
        // The picker already stops at 0, so this clamp only matters for direct callers:
        // applyLimit(-5) stores 0.
        limit = Math.max(0, value);
    }
}
