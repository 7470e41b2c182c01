/*
 * Keeps one instance per account and fills its two lists from the chats the account's
 * MessagesController knows. loadPeers and loadExtraPeers each rebuild their list from scratch, so
 * a list is null until its load runs.
 */
package app.ui.emoji;

import java.util.ArrayList;

import org.telegram.messenger.ChatUtils;
import org.telegram.messenger.MessagesController;
import org.telegram.tgnet.TLRPC;

/**
 * The peers of an account a choice can be made as, besides the user: its channels (peers) and its
 * groups (extraPeers), as the account knows them.
 */
public class PeerSource {
    private static final java.util.HashMap<Integer, PeerSource> instances = new java.util.HashMap<>();

    public final int account;
    public ArrayList<TLRPC.Chat> peers;
    public ArrayList<TLRPC.Chat> extraPeers;

    private PeerSource(int account) {
        this.account = account;
    }

    /**
     * Synchronized so two threads asking for the same account get the same instance.
     */
    public static synchronized PeerSource getInstance(int account) {
        return instances.computeIfAbsent(account, PeerSource::new);
    }

    public void loadPeers() {
        peers = collect(true);
    }

    public void loadExtraPeers() {
        extraPeers = collect(false);
    }

    private ArrayList<TLRPC.Chat> collect(boolean channels) {
        MessagesController controller = MessagesController.getInstance(account);
        ArrayList<TLRPC.Chat> list = new ArrayList<>();
        // Negative dialog ids are chats and positive ones are users; a dialog -123 maps to chat
        // 123.
        for (long dialogId : controller.getKnownDialogIds()) {
            if (dialogId >= 0) {
                continue;
            }
            TLRPC.Chat chat = controller.getChat(-dialogId);
            // Chats not in the controller's cache are skipped; channels true keeps broadcast
            // channels, false keeps every other chat.
            if (chat != null && ChatUtils.isChannelAndNotMegaGroup(chat) == channels) {
                list.add(chat);
            }
        }
        return list;
    }
}
