/*
 * Adapts one SheetController to three callback interfaces, so each of them acts on the owner's
 * sheet and offset.
 */
package app.callback;

import org.telegram.messenger.e9_2;

/**
 * Callbacks for a {@link SheetController}: dismisses its sheet on a button
 * click, reports whether the keyboard height reaches 20dp, and resets the
 * offset when the controller is not active.
 */
public final class DialogCallbacks
        implements org.telegram.ui.ActionBar.OnDialogButtonClickListener, ValueFunction, e9_2 {

    public final SheetController owner;

    public DialogCallbacks(SheetController owner) {
        this.owner = owner;
    }

    @Override
    public void g(org.telegram.ui.ActionBar.AlertDialog dialog, int which) {
        owner.sheet.dismiss();
    }

    @Override
    public Object apply(Object arg) {
        // Returns a boxed Boolean, so callers of apply must cast the result.
        return owner.sheet.p3.getKeyboardHeight()
                >= org.telegram.messenger.AndroidUtilities.L(20);
    }

    @Override
    public void s(boolean opened) {
        SheetController dialog = owner;
        // The opened argument is ignored. Only whether the controller is active decides the reset.
        if (!dialog.isActive()) {
            dialog.offset.e(0.0f);
        }
    }
}
