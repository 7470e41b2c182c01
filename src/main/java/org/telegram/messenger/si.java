package org.telegram.messenger;

import java.util.HashMap;

import org.telegram.tgnet.TLObject;

/** Per-account cache of the last loaded join requests of each chat, by dialog id. */
public class si {

    private static final HashMap<Integer, si> instances = new HashMap<>();

    /** Dialog id to the last TL_messages_chatInviteImporters loaded for it. */
    public final HashMap<Long, TLObject> a = new HashMap<>();

    public static synchronized si b(int account) {
        si cache = instances.get(account);
        if (cache == null) {
            cache = new si();
            instances.put(account, cache);
        }
        return cache;
    }
}
