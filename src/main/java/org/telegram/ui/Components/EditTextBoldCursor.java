package org.telegram.ui.Components;

import android.content.Context;
import android.widget.EditText;

/** The messenger's text field. */
public class EditTextBoldCursor extends EditText {
    public EditTextBoldCursor(Context context) {
        super(context);
    }
}
