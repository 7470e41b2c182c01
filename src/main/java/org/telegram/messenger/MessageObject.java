package org.telegram.messenger;

import org.telegram.tgnet.TLRPC;

/** A message as the chat screens hold it. */
public class MessageObject {

    /** The message. */
    public TLRPC.Message k;
    /** How a game message is shared: with the user's score or the game alone. */
    public final ShareRequest shareRequest = new ShareRequest();

    public static class ShareRequest {
        public boolean with_my_score;
    }
    /** The post suggestion attached to the message, if any. */
    public TLRPC.SuggestedPost suggestedPost;
    /** The story this object shows, or null. */
    public org.telegram.tgnet.tl.TL_stories.StoryItem l;
    public int currentAccount;
    /** Layout of the message's rich text, built for its rich_message when shown. */
    public RichMessageLayout richLayout;

    /** The message as it came (the same as k). */
    public TLRPC.Message rawMessage;

    public MessageObject(int account, TLRPC.Message message) {
        this.currentAccount = account;
        this.k = message;
        this.rawMessage = message;
    }

    /** A message object made for display only; the two flags are not needed here. */
    public MessageObject(int account, TLRPC.Message message, boolean generateLayout, boolean checkMediaExists) {
        this(account, message);
    }

    /** Readies the object for showing or sending (nothing to build for these messages). */
    public void prepare() {
    }

    /** Share of a video message already played (0..1). */
    public float playbackProgress;

    private static String mimeOf(TLRPC.Message message) {
        return message != null && message.media != null && message.media.document != null
                && message.media.document.mime_type != null ? message.media.document.mime_type : "";
    }

    /** A voice note: an ogg/opus audio document. */
    public static boolean isVoice(TLRPC.Message message) {
        return mimeOf(message).equals("audio/ogg");
    }

    /** A music file: any other audio document. */
    public boolean isMusic() {
        return mimeOf(k).startsWith("audio/") && !isVoice(k);
    }

    public boolean isVideo() {
        return mimeOf(k).startsWith("video/");
    }

    public int getId() {
        return k != null ? k.id : 0;
    }

    public int e1() {
        return getId();
    }

    /** Dialog id of a message: the peer it was sent in, users positive, chats negative. */
    public static long getDialogId(TLRPC.Message message) {
        return message == null ? 0 : PeerUtils.getPeerId(message.peer_id);
    }

    public static long B0(TLRPC.Message message) {
        return getDialogId(message);
    }

    /** Index of query in text at or after start, ignoring case; -1 when absent. */
    public static int findIndex(int start, String text, String query) {
        if (text == null || query == null || start < 0) {
            return -1;
        }
        for (int i = start; i + query.length() <= text.length(); i++) {
            if (text.regionMatches(true, i, query, 0, query.length())) {
                return i;
            }
        }
        return -1;
    }
}
