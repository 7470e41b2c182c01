package tasks;

import java.util.ArrayList;

import app.settings.BadgeUtils;

/**
 * Kind 1: a batch of user ids whose badges were asked for. Their fetch time is noted, the batch
 * is marked done, and the next batch is sent if ids are waiting.
 */
public class CacheTask implements Runnable {
    public final int kind;
    public final ArrayList<Long> ids;

    public CacheTask(int kind, ArrayList<Long> ids) {
        this.kind = kind;
        this.ids = ids;
    }

    @Override
    public void run() {
        long now = System.currentTimeMillis();
        for (Long id : ids) {
            BadgeUtils.fetchTimes.put(id, now);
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
