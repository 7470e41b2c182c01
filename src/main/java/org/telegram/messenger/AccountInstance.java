package org.telegram.messenger;

/** One signed-in account: hands out the per-account controllers. */
public class AccountInstance {

    public final int currentAccount;

    public AccountInstance(int account) {
        currentAccount = account;
    }

    public AccountController getSendMessagesHelper() {
        return AccountController.forAccount(currentAccount);
    }
}
