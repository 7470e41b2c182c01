package org.telegram.ui.Components;

import android.os.SystemClock;

import org.telegram.messenger.ResultCallback;
import org.telegram.tgnet.TLRPC;

import app.scroll.ShareThemeManager;
import app.scroll.ThemeCacheEntry;

/**
 * Reply to messages.setShareTheme. On success the local cache entry gets its time, which starts
 * its 10-second window; on failure the entry is dropped so the server copy shows again.
 */
public final class SetShareThemeCallback implements ResultCallback {
    public final ShareThemeManager manager;
    public final int[] requestIds;
    public final ThemeCacheEntry entry;
    public final int account;
    public final long peerId;

    public SetShareThemeCallback(ShareThemeManager manager, int[] requestIds, ThemeCacheEntry entry, int account, long peerId) {
        this.manager = manager;
        this.requestIds = requestIds;
        this.entry = entry;
        this.account = account;
        this.peerId = peerId;
    }

    @Override
    public void onResult(Object response, Object error) {
        if (manager.saveRequestId == requestIds[0]) {
            manager.saveRequestId = 0;
        }
        if (entry == null) {
            return;
        }
        if (error == null && response instanceof TLRPC.TL_boolTrue) {
            entry.timestamp = SystemClock.elapsedRealtime();
        } else if (ShareThemeManager.getCache(account).get(peerId) == entry) {
            ShareThemeManager.getCache(account).remove(peerId);
        }
    }
}
