package tasks;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import cyrimex.RichMessageSheet;

import org.telegram.ui.Cells.EditField;

/** A task run a little after a sheet appears; kind 6: the rich-message sheet's field takes the focus and the keyboard. */
public class DelayedRunnable implements Runnable {

    public final Object target;
    public final int kind;

    public DelayedRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 6) {
            EditField edit = ((RichMessageSheet) target).inputCell.editField;
            edit.requestFocus();
            InputMethodManager imm = (InputMethodManager) edit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(edit, InputMethodManager.SHOW_IMPLICIT);
            }
        }
    }
}
