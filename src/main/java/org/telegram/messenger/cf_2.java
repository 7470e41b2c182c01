package org.telegram.messenger;

/** An outgoing message: account, text, self-destruct timer, media kind, replied message. */
public class cf_2 {

    public final int account;
    public final String text;
    public final int timer;
    public final boolean withTimer;
    public final int mediaType;
    public final int replyId;
    /** Send flags set by the caller after construction, passed on unchanged. */
    public int J;
    public int K;

    public cf_2(int account, String text, int timer, boolean withTimer, int mediaType, int replyId) {
        this.account = account;
        this.text = text;
        this.timer = timer;
        this.withTimer = withTimer;
        this.mediaType = mediaType;
        this.replyId = replyId;
    }
}
