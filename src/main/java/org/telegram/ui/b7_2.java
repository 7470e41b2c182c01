/*
 * Holds a chat fragment, an inline bot result and an optional amount, and on run passes them to
 * the fragment together with the fixed values true and 0.
 */
package org.telegram.ui;

import org.telegram.tgnet.TLRPC;

/** Sends a chosen inline bot result after the user confirmed (code 2). */
public class b7_2 implements Runnable {
    public final ChatActivity fragment;
    public final TLRPC.BotInlineResult result;
    public final Long amount;
    public final int code;

    public b7_2(ChatActivity fragment, TLRPC.BotInlineResult result, Long amount, int code) {
        this.fragment = fragment;
        this.result = result;
        this.amount = amount;
        this.code = code;
    }

    @Override
    public void run() {
        fragment.Qb(result, true, 0, amount);
    }
}
