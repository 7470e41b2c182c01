package org.telegram.ui;

import android.os.Bundle;

/** A chat screen shown in a sheet, opened by dialog id (positive: user, negative: chat). */
public class ChatSheetFragment extends ChatActivity {

    public ChatSheetFragment(long dialogId) {
        super(ChatActivity.forDialogId(dialogId).getArguments());
    }
}
