/*
 * Gives each account number one shared store, made on first request, whose user and chat writes go
 * to the controller of that same account.
 */
package org.telegram.messenger;

import java.util.ArrayList;

/** The account's local store of users and chats (kept in the account's MessagesController here). */
public class MessagesStorage {
    private static final java.util.HashMap<Integer, MessagesStorage> instances = new java.util.HashMap<>();

    public final int currentAccount;

    private MessagesStorage(int account) {
        this.currentAccount = account;
    }

    public static synchronized MessagesStorage getInstance(int account) {
        // The synchronized method plus computeIfAbsent ensure that two threads asking for a new
        // account still share one instance.
        return instances.computeIfAbsent(account, MessagesStorage::new);
    }

    public void putUsersAndChats(ArrayList users, ArrayList chats, boolean withTransaction, boolean useQueue) {
        MessagesController.getInstance(currentAccount).putUsers(users, true);
        MessagesController.getInstance(currentAccount).putChats(chats, true);
    }
}
