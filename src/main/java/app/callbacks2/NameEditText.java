/*
 * An EditText held to a single line, so a name cannot wrap or take line breaks.
 */
package app.callbacks2;

import android.content.Context;
import android.widget.EditText;

/** A one-line name field. */
public class NameEditText extends EditText {
    public NameEditText(Context context) {
        super(context);
        setSingleLine(true);
    }
}
