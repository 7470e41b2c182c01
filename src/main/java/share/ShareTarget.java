package share;

/** Where a share goes: a dialog (a user, or a chat as its negated id). */
public class ShareTarget {
    public final long dialogId;

    public ShareTarget(long dialogId) {
        this.dialogId = dialogId;
    }
}
