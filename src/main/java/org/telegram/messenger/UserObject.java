package org.telegram.messenger;

import android.text.TextUtils;

import org.telegram.tgnet.TLRPC;

/** Names of a user as the app shows them. */
public class UserObject {

    /** First and last name joined, or the phone or username when the user has no name. */
    public static String getUserName(TLRPC.User user) {
        if (user == null) {
            return "";
        }
        String first = user.first_name == null ? "" : user.first_name.trim();
        String last = user.last_name == null ? "" : user.last_name.trim();
        String name = first.isEmpty() ? last : last.isEmpty() ? first : first + " " + last;
        if (!name.isEmpty()) {
            return name;
        }
        if (!TextUtils.isEmpty(user.phone)) {
            return "+" + user.phone;
        }
        String username = getPublicUsername(user);
        return username != null ? "@" + username : "";
    }

    /** The first name, else the last name, else the name getUserName gives. */
    public static String getFirstName(TLRPC.User user) {
        if (user != null && !TextUtils.isEmpty(user.first_name)) {
            return user.first_name.trim();
        }
        if (user != null && !TextUtils.isEmpty(user.last_name)) {
            return user.last_name.trim();
        }
        return getUserName(user);
    }

    public static String getDisplayName(TLRPC.User user) {
        return getUserName(user);
    }

    /** Whether the user is the account's own user. */
    public static boolean s(TLRPC.User user) {
        return user != null && user.self;
    }

    public static String p(TLRPC.User user) {
        return getUserName(user);
    }

    /** The user's main public username: the plain one, else the first active collectible one. */
    public static String getPublicUsername(TLRPC.User user) {
        if (user == null) {
            return null;
        }
        if (!TextUtils.isEmpty(user.username)) {
            return user.username;
        }
        for (TLRPC.TL_username username : user.usernames) {
            if (username != null && username.active && !TextUtils.isEmpty(username.username)) {
                return username.username;
            }
        }
        return null;
    }
}
