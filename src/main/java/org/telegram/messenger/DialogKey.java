package org.telegram.messenger;

/** A selected dialog, with the topic inside it when the chat is a forum. */
public class DialogKey {

    public final long dialogId;
    public final long topicId;

    public DialogKey(long dialogId) {
        this(dialogId, 0);
    }

    public DialogKey(long dialogId, long topicId) {
        this.dialogId = dialogId;
        this.topicId = topicId;
    }
}
