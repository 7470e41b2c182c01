/*
 * Runs one of two actions chosen by kind: kind 7 toggles a side-menu setting, and kind 6 with its
 * flag set fetches a list's pending join requests and hands them to it. Other kinds, and kind 6
 * with the flag clear, do nothing.
 */
package org.telegram.ui;

import android.text.TextUtils;

import app.settings.VrgSettings;

import joinrequests.JoinRequestsList;

import org.telegram.messenger.MessagesController;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLRPC;

/**
 * Kind 7: flips the side-menu setting "menu_" + key (with its default). Kind 6: loads the pending
 * join requests of a join-request list from the server (when asked to) and shows them.
 */
public final class cw0 implements Runnable {

    /**
     * The most importers asked for in one request.
     */
    public static final int PAGE_SIZE = 30;

    public final int kind;
    public final Object target;
    public final Object arg;
    public final boolean flag;

    public cw0(int kind, String key, boolean defaultValue) {
        this.kind = kind;
        this.target = key;
        this.arg = null;
        this.flag = defaultValue;
    }

    public cw0(int kind, JoinRequestsList list, boolean request) {
        this.kind = kind;
        this.target = list;
        this.arg = null;
        this.flag = request;
    }

    @Override
    public void run() {
        if (kind == 7) {
            String key = (String) target;
            // Stores the opposite of the current state, read with the default, so each run flips
            // the setting.
            h6_2.v("menu_" + key, !VrgSettings.isMenuEnabled(key, flag));
            return;
        }
        if (kind == 6 && flag) {
            JoinRequestsList list = (JoinRequestsList) target;
            list.loading = true;
            TLRPC.TL_messages_getChatInviteImporters req = new TLRPC.TL_messages_getChatInviteImporters();
            // requested asks for pending join requests rather than members who have already
            // joined.
            req.requested = true;
            // The list keeps the chat id (positive), as JoinRequestsList.hideJoinRequest reads it.
            req.peer = MessagesController.getInstance(list.account).getInputPeer(-list.dialogId);
            req.q = list.query;
            // The search text is flagged as present only when it is non-empty.
            if (!TextUtils.isEmpty(req.q)) {
                req.flags |= 4;
            }
            req.limit = PAGE_SIZE;
            // Captured at send time, so the answer is applied with the query it was made for even
            // if list.query changes meanwhile.
            String query = list.query;
            list.requestId = ConnectionsManager.getInstance(list.account).sendRequest(req, (response, error) -> {
                list.requestId = 0;
                list.loading = false;
                if (response instanceof TLRPC.TL_messages_chatInviteImporters) {
                    list.applyImporters((TLRPC.TL_messages_chatInviteImporters) response, query, true, false);
                }
            });
        }
    }
}
