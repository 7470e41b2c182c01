// App request callback of the chat screen. Code 16 takes
// the answer to "the first message of the dialog" and opens the chat at that message.
package ah;

import android.os.Bundle;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.tgnet.RequestDelegate;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ChatActivity;
import org.telegram.ui.Components.BulletinFactory;

public final class ChatRequestCallback implements RequestDelegate {
    public final ChatActivity fragment;
    public final int code;

    public ChatRequestCallback(ChatActivity fragment, int code) {
        this.fragment = fragment;
        this.code = code;
    }

    @Override
    public void run(TLObject response, TLRPC.TL_error error) {
        // The reply is handled on the UI thread, since it shows a bulletin and opens a screen.
        AndroidUtilities.runOnUIThread(() -> {
            if (error != null) {
                // A failed request shows the server's error text as a simple bulletin and stops
                // there.
                BulletinFactory.of(fragment).createSimple(0, 36, error.text).show();
                return;
            }
            TLRPC.messages_Messages res = (TLRPC.messages_Messages) response;
            // An empty message list opens nothing and shows no notice.
            if (res.messages.isEmpty()) {
                return;
            }
            // The new chat copies this chat's arguments, keeping the same dialog, and adds the id
            // of the first returned message to open at.
            Bundle args = new Bundle(fragment.getArguments());
            args.putInt("message_id", res.messages.get(0).id);
            ChatActivity chat = new ChatActivity(args);
            chat.e8 = res.messages.get(0).id;
            fragment.presentFragment(chat);
        });
    }
}
