package org.telegram.messenger;

/** A per-account controller: knows its account and reaches the account's controller and storage. */
public abstract class BaseController {
    public final int currentAccount;

    protected BaseController(int account) {
        currentAccount = account;
    }

    public MessagesController getMessagesController() {
        return MessagesController.getInstance(currentAccount);
    }

    public MessagesController getMessagesStorage() {
        return getMessagesController().getMessagesStorage();
    }
}
