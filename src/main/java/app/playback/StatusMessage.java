/*
 * Packs a text and its d20 callback into a Runnable, so the delivery can be queued and run later.
 */
package app.playback;

import org.telegram.messenger.d20;

/** Hands a status or error text to its callback. */
public final class StatusMessage implements Runnable {
    public final int kind;
    public final String text;
    public final d20 callback;

    public StatusMessage(int kind, String text, d20 callback) {
        this.kind = kind;
        this.text = text;
        this.callback = callback;
    }

    @Override
    public void run() {
        // A null callback makes this a no-op.
        if (callback != null) callback.a(text);
    }
}
