package app.callbacks2;

import android.content.Context;

import org.telegram.ui.ActionBar.BottomSheet;

/** A sheet that asks to confirm saving; confirmed is raised once saving was allowed. */
public class SheetDialog extends BottomSheet {
    public boolean confirmed;

    public SheetDialog(Context context) {
        super(context, false, null);
    }
}
