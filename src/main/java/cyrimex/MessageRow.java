package cyrimex;

import org.telegram.tgnet.TLRPC;

/** A message shown as a row of a chat: its kind and the message. */
public class MessageRow {

    /** Row kinds: a text message, a media message, a service message. */
    public static final int TYPE_TEXT = 0, TYPE_MEDIA = 1, TYPE_SERVICE = 2;

    public final int type;
    public final TLRPC.Message message;
    /** The row's media, null for a text row. */
    public RowMedia media;

    public MessageRow(int type, TLRPC.Message message) {
        this.type = type;
        this.message = message;
    }
}
