package org.telegram.messenger;

import java.util.HashMap;

import org.telegram.tgnet.TLRPC;

/** Per-account state of the dialog list. */
public class DialogsManager {

    private static final HashMap<Integer, DialogsManager> instances = new HashMap<>();

    public final int currentAccount;
    /** Whether a dialog's context menu is open. */
    public boolean menuOpened;

    private DialogsManager(int account) {
        currentAccount = account;
    }

    public static synchronized DialogsManager getInstance(int account) {
        DialogsManager manager = instances.get(account);
        if (manager == null) {
            manager = new DialogsManager(account);
            instances.put(account, manager);
        }
        return manager;
    }

    public void setMenuOpened(boolean opened) {
        menuOpened = opened;
    }

    /**
     * Whether the dialog can be deleted from the list: users and basic groups always, channels and
     * supergroups only when the account knows the chat.
     */
    public boolean canDelete(long dialogId) {
        if (dialogId >= 0) {
            return true;
        }
        TLRPC.Chat chat = MessagesController.getInstance(currentAccount).getChat(-dialogId);
        return chat != null;
    }
}
