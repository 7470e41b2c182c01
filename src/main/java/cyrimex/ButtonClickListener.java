package cyrimex;

import android.view.View;

/** Taps on the add button (kind 0) and the add label (kind 1) of a button row: both add a button. */
public final class ButtonClickListener implements View.OnClickListener {

    public final PageButtonRowView row;
    public final int kind;

    public ButtonClickListener(PageButtonRowView row, int kind) {
        this.row = row;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (row.callback != null) {
            row.callback.onAddButton(row);
        }
    }
}
