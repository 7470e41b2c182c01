package org.telegram.messenger;

/** A deferred send: kind 10 presses an inline callback button (dialog, message, button data). */
public class gk implements Runnable {
    public final ez helper;
    public final long dialogId;
    public final int messageId;
    public final byte[] data;
    public final int kind;

    public gk(ez helper, long dialogId, int messageId, byte[] data, int kind) {
        this.helper = helper;
        this.dialogId = dialogId;
        this.messageId = messageId;
        this.data = data;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
