package org.telegram.ui;

/** Scrolling and hint placement of a chat screen. */
public class ChatScroller {
    public final ChatActivity chatActivity;

    public ChatScroller(ChatActivity chatActivity) {
        this.chatActivity = chatActivity;
    }
}
