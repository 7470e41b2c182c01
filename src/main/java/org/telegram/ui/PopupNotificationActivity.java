package org.telegram.ui;

/** The popup notification screen: c0 is the account it shows. */
public class PopupNotificationActivity {
    public static int c0;
}
