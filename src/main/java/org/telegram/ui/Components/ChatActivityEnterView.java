package org.telegram.ui.Components;

import android.content.Context;
import android.widget.EditText;
import android.widget.FrameLayout;

/** The message input panel of a chat: a text field. */
public class ChatActivityEnterView extends FrameLayout {
    public final EditText messageEditText;

    public ChatActivityEnterView(Context context) {
        super(context);
        messageEditText = new EditText(context);
        messageEditText.setHint("Сообщение");
        addView(messageEditText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public CharSequence getFieldText() {
        return messageEditText.getText();
    }

    public void setFieldText(CharSequence text) {
        messageEditText.setText(text);
    }

    /** After the text was set from outside: the cursor goes to its end. */
    public void onFieldTextSet() {
        messageEditText.setSelection(messageEditText.length());
    }

    /** Closes the keyboard of the field. */
    public void J() {
        messageEditText.clearFocus();
        org.telegram.messenger.AndroidUtilities.hideKeyboard(messageEditText);
    }

    /** Hides the panels over the field (byBackButton, animated, byKeyboard); only the keyboard here. */
    public void k0(boolean byBackButton, boolean animated, boolean byKeyboard) {
        org.telegram.messenger.AndroidUtilities.hideKeyboard(messageEditText);
    }
}
