package app.ui.emoji;

import android.app.Dialog;
import android.content.Context;

/** A sheet from which a chat or a user is picked; it closes once the pick is handled. */
public class PickerSheet extends Dialog {
    public PickerSheet(Context context) {
        super(context);
    }
}
