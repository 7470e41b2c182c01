package quickreplies;

/** A quick-reply shortcut. */
public class QuickReply {
    public int id;
    public String name;
}
