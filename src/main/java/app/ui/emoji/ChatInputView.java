package app.ui.emoji;

import android.content.Context;
import android.widget.EditText;
import android.widget.FrameLayout;

/** A chat input row holding its text field. */
public class ChatInputView extends FrameLayout {
    public final EditText editText;

    public ChatInputView(Context context) {
        super(context);
        editText = new EditText(context);
        addView(editText);
    }
}
