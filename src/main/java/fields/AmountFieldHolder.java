package fields;

import android.content.Context;
import android.widget.EditText;
import android.widget.FrameLayout;

import org.telegram.ui.Wallet.AmountInputView;

import cyrimex.FocusChangeHandler;

/** An amount input; left empty it is set to "0" when it loses focus. */
public class AmountFieldHolder extends FrameLayout {

    public final AmountInputView inputView;
    public final EditText amountInput;

    public AmountFieldHolder(Context context) {
        super(context);
        inputView = new AmountInputView(context);
        amountInput = inputView.editText;
        addView(inputView);
        amountInput.setOnFocusChangeListener(new FocusChangeHandler(this, 1));
    }
}
