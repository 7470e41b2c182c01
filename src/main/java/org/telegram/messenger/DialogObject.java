package org.telegram.messenger;

/**
 * Kinds of dialog ids: positive ids are users, negative ids are chats, and ids with
 * {@link #ENCRYPTED_BIT} set are secret chats whose low 32 bits are the secret chat id.
 */
public class DialogObject {
    public static final long ENCRYPTED_BIT = 1L << 62;

    /** Whether the id is a secret chat. */
    public static boolean C(long did) {
        return (did & ENCRYPTED_BIT) != 0;
    }

    /** Whether the id is a user. */
    public static boolean E(long did) {
        return did > 0 && !C(did);
    }
}
