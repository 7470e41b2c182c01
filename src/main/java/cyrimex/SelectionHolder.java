package cyrimex;

/** Gives page cells the chat screen whose text selection they show. */
public class SelectionHolder {

    public final ChatFragment host;

    public SelectionHolder(ChatFragment host) {
        this.host = host;
    }
}
