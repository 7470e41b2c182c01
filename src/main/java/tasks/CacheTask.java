package tasks;

import android.graphics.Bitmap;

import java.util.ArrayList;

import app.settings.BadgeUtils;

/**
 * Kind 2: bitmaps taken out of a released image cache; they are recycled.
 * Kind 1: a batch of user ids whose badges were asked for: the badge server's answer is cached,
 * their fetch time is noted, the batch is marked done, and the next batch is sent if ids are waiting.
 */
public class CacheTask implements Runnable {
    public final int kind;
    public final ArrayList ids;

    public CacheTask(int kind, ArrayList<?> ids) {
        this.kind = kind;
        this.ids = ids;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        if (kind == 2) {
            for (Object bitmap : ids) {
                ((Bitmap) bitmap).recycle();
            }
            return;
        }
        // The badge server answers the batch; its badges go into the cache and its file, and the screens
        // showing names draw them again.
        java.util.HashMap<Long, app.settings.BadgeInfo> fetched = new java.util.HashMap<>();
        BadgeUtils.parseBadges(badges.BadgeServer.fetch((ArrayList<Long>) ids), fetched);
        BadgeUtils.badgeCache.putAll(fetched);
        BadgeUtils.saveCache();
        long now = System.currentTimeMillis();
        for (Object id : ids) {
            BadgeUtils.fetchTimes.put((Long) id, now);
        }
        if (!fetched.isEmpty()) {
            org.telegram.messenger.NotificationCenter.getGlobalInstance().postNotificationName(org.telegram.messenger.NotificationCenter.u5);
        }
        boolean more;
        synchronized (BadgeUtils.pendingIds) {
            BadgeUtils.requestInFlight = false;
            more = !BadgeUtils.pendingIds.isEmpty();
        }
        if (more) {
            BadgeUtils.sendPendingRequests();
        }
    }
}
