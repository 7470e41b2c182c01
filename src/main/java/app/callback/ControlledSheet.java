package app.callback;

import android.app.Dialog;
import android.content.Context;

/** The dialog window of a controlled sheet; its content is a keyboard-measuring frame. */
public class ControlledSheet extends Dialog {
    public final KeyboardFrame p3;

    public ControlledSheet(Context context) {
        super(context);
        p3 = new KeyboardFrame(context);
        setContentView(p3);
    }
}
