/*
 * Callback for a gift reload that ignores a null result, optionally caches the result as a
 * GiftEntry, then stores it on the dialog and redraws it in mode 0 with animation.
 */
package app.ui.emoji;

import org.telegram.messenger.d20;

import app.boost.ui.GiftEntry;

/** Receives a reloaded gift for a GiftDialog; kind 1 stores it in entries[0] and shows it. */
public final class ReloadHandler implements d20 {
    public final GiftDialog dialog;
    public final Long giftId;
    public final GiftEntry[] entries;
    public final int kind;

    public ReloadHandler(GiftDialog dialog, Long giftId, GiftEntry[] entries, int kind) {
        this.dialog = dialog;
        this.giftId = giftId;
        this.entries = entries;
        this.kind = kind;
    }

    @Override
    public void a(Object result) {
        // A null result leaves the dialog and entries unchanged.
        if (result == null) {
            return;
        }
        // Kind 1 with a non-empty array overwrites its first slot; other kinds only update the
        // dialog.
        if (kind == 1 && entries != null && entries.length > 0) {
            entries[0] = new GiftEntry(giftId, result);
        }
        dialog.giftInfo = result;
        dialog.switchMode(0, true, null);
    }
}
