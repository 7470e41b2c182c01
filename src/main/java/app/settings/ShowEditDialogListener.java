package app.settings;

import android.content.DialogInterface;
import android.widget.EditText;

import input.TextConfirmClickListener;

import org.telegram.ui.ActionBar.AlertDialog;

public final class ShowEditDialogListener implements DialogInterface.OnShowListener {
    public final AlertDialog dialog;
    public final EditText input;
    public final TextValidator validator;
    public final TextConfirmListener confirmCallback;

    public ShowEditDialogListener(AlertDialog alertDialog, EditText editText, TextValidator textValidator, TextConfirmListener textConfirmListener) {
        this.dialog = alertDialog;
        this.input = editText;
        this.validator = textValidator;
        this.confirmCallback = textConfirmListener;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        this.dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                .setOnClickListener(new TextConfirmClickListener(
                        this.input, this.validator, this.dialog, this.confirmCallback, 15));
    }
}
