/*
 * Wraps one full-width EditField coloured from the given provider's text and hint keys. The line
 * mode and optional length cap are applied once, in the constructor. Later changes go through the
 * public editField.
 */
package org.telegram.ui.Cells;

import android.content.Context;
import android.text.InputFilter;
import android.util.TypedValue;
import android.widget.FrameLayout;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.ActionBar.u6_2;

/**
 * A cell holding one text field with a hint, limited to maxLength characters (0: no limit).
 * multiline lets the text wrap over several lines; singleLine keeps it to one.
 */
public class InputCell extends FrameLayout {
    public final EditField editField;

    public InputCell(Context context, String hint, boolean multiline, boolean singleLine, int maxLength, u6_2 resourcesProvider) {
        super(context);
        editField = new EditField(context);
        editField.setHint(hint);
        // Drops the EditText's default background, so the field draws only its text and hint.
        editField.setBackground(null);
        editField.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        editField.setTextColor(Theme.getColor(Theme.key_text, resourcesProvider));
        editField.setHintTextColor(Theme.getColor(Theme.key_hintText, resourcesProvider));
        editField.setSingleLine(singleLine);
        // Turns off horizontal scrolling so text wraps. This is done only when singleLine is
        // false, so single-line fields keep their sideways scrolling.
        if (multiline && !singleLine) {
            editField.setHorizontallyScrolling(false);
        }
        // A maxLength of 0 or below adds no filter. Otherwise setFilters replaces any filters
        // already on the field with this one length cap.
        if (maxLength > 0) {
            editField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
        // Padding is 14 dp on the left and right and 10 dp on the top and bottom.
        int pad = AndroidUtilities.dp(14);
        editField.setPadding(pad, AndroidUtilities.dp(10), pad, AndroidUtilities.dp(10));
        addView(editField, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
}
