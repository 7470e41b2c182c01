/*
 * Shows a dialog that holds a centred progress spinner with 24dp padding around it. The dialog
 * cannot be cancelled, so the caller must dismiss it.
 */
package org.telegram.ui.Components;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/** A small dialog with a spinner, shown while something loads. */
public class LoadingDialog extends Dialog {
    public LoadingDialog(Context context) {
        super(context);
        FrameLayout frame = new FrameLayout(context);
        // The cast truncates instead of rounding. For example, at density 2.625 the padding is
        // 63px.
        int pad = (int) (24 * context.getResources().getDisplayMetrics().density);
        frame.setPadding(pad, pad, pad, pad);
        frame.addView(new ProgressBar(context), new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(frame);
        // Back presses and touches outside do not close the dialog; only an explicit dismiss does.
        setCancelable(false);
    }
}
