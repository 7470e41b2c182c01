package org.telegram.messenger;

/** A forum topic of a dialog: the dialog id and the topic id. */
public class cs {
    public final long dialogId;
    public final int topicId;

    private cs(long dialogId, int topicId) {
        this.dialogId = dialogId;
        this.topicId = topicId;
    }

    public static cs a(long dialogId, int topicId) {
        return new cs(dialogId, topicId);
    }
}
