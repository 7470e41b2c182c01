package org.telegram.messenger;

/** One account's set of controllers. */
public class a_2 {

    private static final java.util.HashMap<Integer, a_2> instances = new java.util.HashMap<>();

    public final int currentAccount;

    private a_2(int account) {
        currentAccount = account;
    }

    public static synchronized a_2 a(int account) {
        a_2 instance = instances.get(account);
        if (instance == null) {
            instance = new a_2(account);
            instances.put(account, instance);
        }
        return instance;
    }

    public AccountController getSendMessagesHelper() {
        return AccountController.forAccount(currentAccount);
    }

    public MessagesController getMessagesController() {
        return MessagesController.getInstance(currentAccount);
    }
}
