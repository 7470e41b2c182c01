package org.telegram.ui;

/** What the chat's list parts share: the chat screen. */
public class ChatContext {
    public final ChatActivity chatActivity;

    public ChatContext(ChatActivity chatActivity) {
        this.chatActivity = chatActivity;
    }
}
