package app.ui.emoji;

import android.app.Dialog;
import android.content.Context;
import android.widget.EditText;

/** A preview dialog with a text field; a deferred action hides the keyboard or closes it. */
public class PreviewResult extends Dialog {
    public final EditText editText;

    public PreviewResult(Context context) {
        super(context);
        editText = new EditText(context);
        setContentView(editText);
    }
}
