/*
 * Dialog click listener that always calls the handler's handle method; the action value, the
 * dialog and the pressed button do not change what happens.
 */
package cyrimex;

import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.OnDialogButtonClickListener;

public final class DialogActionListener implements OnDialogButtonClickListener {
    public final int action;
    public final ButtonHandler handler;

    public DialogActionListener(ButtonHandler handler, int type) {
        this.action = type;
        this.handler = handler;
    }

    @Override
    public void onClick(AlertDialog dialog, int which) {
        switch (action) {
            case 0:
            default:
                handler.handle();
                break;
        }
    }
}
