package app.ui.emoji;

import android.view.View;

/** Click actions of a GiftDialog; kind 9 closes the dialog. */
public final class ClickHandler implements View.OnClickListener {
    public final GiftDialog dialog;
    public final int kind;

    public ClickHandler(GiftDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (kind == 9) {
            dialog.dismiss();
        }
    }
}
