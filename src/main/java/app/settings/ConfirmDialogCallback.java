package app.settings;

import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.OnDialogButtonClickListener;

public final class ConfirmDialogCallback implements OnDialogButtonClickListener, TextConfirmListener {
    public final Runnable action;
    public final int kind;

    public ConfirmDialogCallback(int kind, Runnable action) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public void onTextConfirmed(String text) {
        this.action.run();
    }

    @Override
    public void onClick(AlertDialog alertDialog, int which) {
        switch (this.kind) {
            case 0:
                VrgSettings.confirming = true;
                if (this.action != null) {
                    try {
                        this.action.run();
                    } catch (Throwable th) {
                        VrgSettings.confirming = false;
                        throw th;
                    }
                }
                VrgSettings.confirming = false;
                break;
            case 2:
                this.action.run();
                break;
            default:
                this.action.run();
                break;
        }
    }
}
