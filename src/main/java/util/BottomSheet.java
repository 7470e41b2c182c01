/*
 * Builds a plain dialog holding one padded TextView, pins its window to the bottom edge, shows it,
 * and returns it so the caller can dismiss it.
 */
package util;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.TextView;

/** Shows a short text in a sheet at the bottom of the screen. */
public final class BottomSheet {
    public static Dialog show(Context context, String text) {
        Dialog dialog = new Dialog(context);
        TextView view = new TextView(context);
        // This is 16 dp in pixels: at density 2.0 the padding is 32 px.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setText(text);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
        }
        dialog.show();
        return dialog;
    }
}
