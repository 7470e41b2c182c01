/*
 * Calls owner.refresh() only when the notification has at least two arguments and args[1] is the
 * exact object held in owner.notificationTag; id and account are not checked.
 */
package app.scroll;

import org.telegram.messenger.NotificationCenter.NotificationCenterDelegate;

public final class RefreshListener implements NotificationCenterDelegate {

    public final StickerGridView owner;

    public RefreshListener(StickerGridView stickerGridView) {
        owner = stickerGridView;
    }

    @Override
    public final void didReceivedNotification(int id, int account, Object[] args) {
        if (args.length > 1) {
            // The comparison is by identity, not equals, so only that same tag object triggers a
            // refresh.
            if (args[1] != owner.notificationTag) {
                return;
            }
            owner.refresh();
        }
    }
}
