package org.telegram.ui.Cells;

import android.content.Context;
import android.widget.EditText;

/** The text field of an {@link InputCell}. */
public class EditField extends EditText {

    public EditField(Context context) {
        super(context);
    }
}
