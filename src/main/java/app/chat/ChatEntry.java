package app.chat;

/** A message of the chat list with its self-destruct period (seconds, 0 = none). */
public class ChatEntry {
    public int id;
    public int date;
    public long period;
    public boolean forced;
    public boolean enabled = true;

    public ChatEntry(int id, int date, long period) {
        this.id = id;
        this.date = date;
        this.period = period;
    }
}
