package app.chat;

import java.util.ArrayList;

/** A group of chat entries shown as one section. */
public class ChatSection {
    public final int id;
    public final ArrayList<ChatEntry> items = new ArrayList<>();

    public ChatSection(int id) {
        this.id = id;
    }
}
