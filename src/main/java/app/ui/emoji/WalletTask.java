package app.ui.emoji;

import app.boost.ui.ItemCell;

import widgets.DialogButton;

/** Runs once the wallet has loaded: kind 1 ends the button's loading and closes the sheet. */
public final class WalletTask implements Runnable {
    public final WalletSheet sheet;
    public final DialogButton button;
    public final ItemCell cell;
    public final int kind;

    public WalletTask(WalletSheet sheet, DialogButton button, ItemCell cell, int kind) {
        this.sheet = sheet;
        this.button = button;
        this.cell = cell;
        this.kind = kind;
    }

    @Override
    public void run() {
        button.loading = false;
        button.setEnabled(true);
        if (kind == 1) {
            sheet.dismiss();
        }
    }
}
