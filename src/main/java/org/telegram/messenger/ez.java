package org.telegram.messenger;

/** Per-account helper that sends messages and bot button presses. */
public class ez {
    private static final java.util.HashMap<Integer, ez> instances = new java.util.HashMap<>();
    public final int currentAccount;

    private ez(int account) {
        currentAccount = account;
    }

    public static synchronized ez C(int account) {
        return instances.computeIfAbsent(account, ez::new);
    }
}
