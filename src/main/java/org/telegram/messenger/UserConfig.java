package org.telegram.messenger;

/** The signed-in accounts of the app. */
public class UserConfig {

    public static int selectedAccount;
}
