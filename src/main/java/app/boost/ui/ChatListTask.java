/*
 * Hands a list to a callback when run, for example after being posted to another thread. With no
 * chat supplied, BoostHelper.notifyBoosts first receives the index and the same list. The callback
 * always gets the list, whatever the mode.
 */
package app.boost.ui;

import java.util.ArrayList;

import org.telegram.messenger.d20;
import org.telegram.tgnet.TLRPC;

public final class ChatListTask implements Runnable {

    public final TLRPC.Chat chat;

    public final int index;

    public final ArrayList list;

    public final d20 callback;

    public final int mode;

    public ChatListTask(TLRPC.Chat chat, int index, ArrayList list, d20 callback, int mode) {
        this.mode = mode;
        this.chat = chat;
        this.index = index;
        this.list = list;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                TLRPC.Chat chat = this.chat;
                ArrayList list = this.list;
                // Only the stored chat is checked; the list is passed on as is to both calls.
                if (chat == null) BoostHelper.notifyBoosts(index, list);
                callback.a(list);
                return;
            }
            default: {
                TLRPC.Chat chat = this.chat;
                ArrayList list = this.list;
                if (chat == null) BoostHelper.notifyBoosts(index, list);
                callback.a(list);
                return;
            }
        }
    }
}
