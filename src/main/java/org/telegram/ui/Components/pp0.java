package org.telegram.ui.Components;

import java.util.ArrayList;
import java.util.Collections;

import org.telegram.messenger.DialogKey;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ChatActivity;
import org.telegram.ui.DialogsFragment;
import org.telegram.ui.DialogsSelectDelegate;
import org.telegram.ui.TopicsFragment;

/**
 * The dialog picker's callback when forwarding the media selection: forwards the selected
 * messages to each picked chat, ends the selection and opens the (last) picked chat in place of
 * the picker.
 */
public class pp0 implements DialogsSelectDelegate {
    public final SharedMediaLayout layout;

    public pp0(SharedMediaLayout layout) {
        this.layout = layout;
    }

    @Override
    public boolean onChatsPicked(DialogsFragment fragment, ArrayList dialogIds, CharSequence message, boolean param,
                                 boolean notify, int scheduleDate, int topicId, TopicsFragment topicsFragment) {
        ArrayList<Integer> ids = new ArrayList<>();
        for (int a = 0; a < 2; a++) {
            for (int i = 0; i < layout.c1[a].size(); i++) {
                ids.add(layout.c1[a].keyAt(i));
            }
        }
        Collections.sort(ids);
        long last = 0;
        for (Object picked : dialogIds) {
            long did = ((DialogKey) picked).dialogId;
            TLRPC.TL_messages_forwardMessages req = new TLRPC.TL_messages_forwardMessages();
            req.from_peer = layout.y1.getMessagesController().getInputPeer(layout.m1);
            req.to_peer = layout.y1.getMessagesController().getInputPeer(did);
            req.id.addAll(ids);
            for (int i = 0; i < ids.size(); i++) {
                req.random_id.add(java.util.concurrent.ThreadLocalRandom.current().nextLong());
            }
            layout.y1.getConnectionsManager().sendRequest(req, null);
            last = did;
        }
        layout.V(true);
        // the chat's history request goes after the forwards, so it shows the forwarded messages
        fragment.presentFragment(ChatActivity.forDialogId(last), true);
        return true;
    }
}
