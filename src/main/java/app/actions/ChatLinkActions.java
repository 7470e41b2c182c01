package app.actions;

import java.util.HashMap;

/** The answers of the "can this chat/link be linked" checks, by chat id and by link. */
public class ChatLinkActions {
    public final HashMap<Long, Boolean> chatResults = new HashMap<>();
    public final HashMap<String, Boolean> linkResults = new HashMap<>();

    public void onChatResult(long chatId, Boolean ok) {
        chatResults.put(chatId, ok);
    }

    public void onLinkResult(String link, Boolean ok) {
        linkResults.put(link, ok);
    }
}
