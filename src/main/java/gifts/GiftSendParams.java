package gifts;

/** What a gift is sent with: the receiving dialog, whether the sender's name is hidden, the message. */
public final class GiftSendParams {
    public final long dialogId;
    public final boolean hideName;
    public final Object message;

    public GiftSendParams(long dialogId, boolean hideName, Object message) {
        this.dialogId = dialogId;
        this.hideName = hideName;
        this.message = message;
    }
}
