package app.settings;

// Holds a chat id together with a title.
public final class ChatIdTitle {
    public final long chatId;
    public final String title;
    public ChatIdTitle(long chatId, String title) {
        this.chatId = chatId;
        this.title = title;
    }
}
