/*
 * Runnable that builds a cf_2 from its stored arguments when run and hands it to the chat
 * fragment, either as a reply to replyTo or as a plain message.
 */
package cyrimex;

import org.telegram.messenger.cf_2;

/** Builds an outgoing message and sends it, as a reply when the row allows it. */
public final class DeferredMessageSend implements Runnable {
    public final ChatFragment chat;
    public final int accountId;
    public final String text;
    public final boolean withTimer;
    public final int timerSeconds;
    public final int mediaType;
    public final int replyId;
    public final int extraFlagA;
    public final int extraFlagB;
    public final MessageRow replyTo;
    public DeferredMessageSend(ChatFragment chat, int accountId, String text,
            boolean withTimer, int timerSeconds, int mediaType, int replyId,
            int extraFlagA, int extraFlagB, MessageRow replyTo) {
        this.chat = chat;
        this.accountId = accountId;
        this.text = text;
        this.withTimer = withTimer;
        this.timerSeconds = timerSeconds;
        this.mediaType = mediaType;
        this.replyId = replyId;
        this.extraFlagA = extraFlagA;
        this.extraFlagB = extraFlagB;
        this.replyTo = replyTo;
    }
    @Override
    public void run() {
        // The timer is zeroed unless withTimer is set: withTimer false with timerSeconds 30 passes
        // 0.
        int timer = withTimer ? timerSeconds : 0;
        cf_2 m = new cf_2(accountId, text,
                timer, withTimer, mediaType, replyId);
        // extraFlagA and extraFlagB are set after construction rather than passed to the
        // constructor.
        m.J = extraFlagA;
        m.K = extraFlagB;
        // The reply path needs a non-null replyTo whose type ChatFragment.isReplyable accepts;
        // otherwise sendMessage sends it with no reply.
        if (replyTo != null && ChatFragment.isReplyable(replyTo.type)) {
            chat.sendReply(replyTo, m);
        } else {
            chat.sendMessage(m);
        }
    }
}
