/*
 * When run, delivers a stored list to a d20 callback.
 */
package app.playback;

import java.util.ArrayList;

import org.telegram.messenger.d20;

/** Передаёт список слушателю. */
public final class ListCallbackRunnable implements Runnable {

    public final int kind;
    public final d20 callback;
    public final ArrayList items;

    public ListCallbackRunnable(d20 callback,ArrayList items,int kind) {
        this.kind = kind;
        this.callback = callback;
        this.items = items;
    }

    @Override
    public void run() {
        switch (kind){
            case 0:
                // Kind 0 skips a null callback; every other kind calls it without a check, so the
                // callback must be set.
                if (callback != null) callback.a(items);
            break;
            default:
                callback.a(items);
            break;
        }
    }
}
