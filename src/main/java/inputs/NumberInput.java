package inputs;

import android.content.Context;
import android.text.InputType;
import android.widget.EditText;

/** A text field for a number. */
public class NumberInput extends EditText {
    public NumberInput(Context context) {
        super(context);
        setInputType(InputType.TYPE_CLASS_NUMBER);
    }
}
