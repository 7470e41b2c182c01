package quickreplies;

import android.content.Context;
import android.widget.EditText;

/** The quick reply's text field. */
public class ReplyInputView extends EditText {
    public ReplyInputView(Context context) {
        super(context);
    }
}
