package app.actions;

import java.util.HashMap;

import org.telegram.tgnet.TLRPC;

/** The chat list's check answers, kept per mode and chat id. */
public class ChatListActions {
    public int currentMode;
    public final HashMap<String, Boolean> checked = new HashMap<>();

    public void onChatChecked(TLRPC.Chat chat, int mode, Boolean ok) {
        checked.put(mode + ":" + chat.id, ok);
    }
}
