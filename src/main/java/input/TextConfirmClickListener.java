package input;

import android.view.View;
import android.widget.EditText;

import app.settings.TextConfirmListener;
import app.settings.TextValidator;

import org.telegram.ui.ActionBar.AlertDialog;

/** Kind 15: the dialog's OK button hands valid text to the callback and closes the dialog. */
public class TextConfirmClickListener implements View.OnClickListener {
    public final EditText input;
    public final TextValidator validator;
    public final AlertDialog dialog;
    public final TextConfirmListener callback;
    public final int kind;

    public TextConfirmClickListener(EditText input, TextValidator validator, AlertDialog dialog,
                                    TextConfirmListener callback, int kind) {
        this.input = input;
        this.validator = validator;
        this.dialog = dialog;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        String text = input.getText().toString();
        if (validator != null && !validator.isValidText(text)) {
            // The only validator here checks a password: the same message and shake as the chat lock check.
            input.setError("Неверный пароль");
            org.telegram.messenger.AndroidUtilities.shakeView(input);
            return;
        }
        callback.onTextConfirmed(text);
        dialog.dismiss();
    }
}
