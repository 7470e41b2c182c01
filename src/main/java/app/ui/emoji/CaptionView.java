/*
 * A frame layout that creates one EditText and adds it as its only child, for callers to read and
 * edit.
 */
package app.ui.emoji;

import android.content.Context;
import android.widget.EditText;
import android.widget.FrameLayout;

/** A caption row holding its text field. */
public class CaptionView extends FrameLayout {
    public final EditText editText;

    public CaptionView(Context context) {
        super(context);
        editText = new EditText(context);
        addView(editText);
    }
}
