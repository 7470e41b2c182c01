package org.telegram.ui;

/** The chat's message list adapter. */
public class ChatAdapter {
    public final ChatContext chatContext;

    public ChatAdapter(ChatContext chatContext) {
        this.chatContext = chatContext;
    }
}
