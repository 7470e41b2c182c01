package fields;

import android.content.Context;
import android.text.InputType;
import android.widget.FrameLayout;

import org.telegram.ui.Components.EditTextBoldCursor;

import cyrimex.FocusChangeHandler;

/** A rate input; left empty it is set to "0" when it loses focus. */
public class RateFieldHolder extends FrameLayout {

    public final EditTextBoldCursor rateInput;

    public RateFieldHolder(Context context) {
        super(context);
        rateInput = new EditTextBoldCursor(context);
        rateInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        addView(rateInput);
        rateInput.setOnFocusChangeListener(new FocusChangeHandler(this, 2));
    }
}
