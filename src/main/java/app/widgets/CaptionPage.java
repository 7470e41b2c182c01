/*
 * A frame holding one EditText for the caption, created in the constructor and reached through
 * getEditText.
 */
package app.widgets;

import android.content.Context;
import android.widget.EditText;
import android.widget.FrameLayout;

/** The caption page of the story editor. */
public class CaptionPage extends FrameLayout {
    private final EditText editText;

    public CaptionPage(Context context) {
        super(context);
        editText = new EditText(context);
        addView(editText);
    }

    public EditText getEditText() {
        return editText;
    }
}
