package app.ui.emoji;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.DialogNames;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.ResultCallback;

/** A sheet from which a chat or a user is picked; it closes once the pick is handled. */
public class PickerSheet extends Dialog {
    /** Gets the picked dialog id: a user, or a chat negated. */
    public ResultCallback callback;

    public PickerSheet(Context context) {
        super(context);
    }

    /** Shows the account's known chats and users, one row each; a tap hands its dialog id to the callback. */
    public void showDialogs(int account) {
        LinearLayout rows = new LinearLayout(getContext());
        rows.setOrientation(LinearLayout.VERTICAL);
        for (Long dialogId : MessagesController.getInstance(account).getKnownDialogIds()) {
            TextView row = new TextView(getContext());
            row.setText(DialogNames.getName(dialogId, 0, false));
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(AndroidUtilities.dp(16), AndroidUtilities.dp(12), AndroidUtilities.dp(16), AndroidUtilities.dp(12));
            row.setOnClickListener(v -> callback.onResult(dialogId));
            rows.addView(row);
        }
        ScrollView scroll = new ScrollView(getContext());
        scroll.addView(rows);
        setContentView(scroll);
        show();
    }
}
