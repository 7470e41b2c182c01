package org.telegram.messenger;

import android.os.Looper;
import android.util.SparseArray;

import java.util.ArrayList;

/**
 * Hands app events to the observers that registered for them: one instance per account and one
 * global instance. Events are delivered on the UI thread.
 */
public class NotificationCenter {

    private static int totalEvents = 1000;
    /** Interface state changed; the argument is a mask of what changed. */
    public static final int q = totalEvents++;
    /** The VRG settings changed and screens showing them should refresh. */
    public static final int u5 = totalEvents++;
    /** App preferences or theme changed. */
    public static final int m4 = totalEvents++;
    /** Messages were deleted: (ArrayList of ids, channel id). */
    public static final int messagesDeleted = totalEvents++;
    public static final int networkResumed = totalEvents++;
    /** A message was sent: (dialog id). */
    public static final int messagesSent = totalEvents++;
    /** Messages of a dialog came from the server or changed there: (dialog id). */
    public static final int messagesReceived = totalEvents++;
    /** A file finished loading: (name, File). */
    public static final int fileLoaded = totalEvents++;
    /** A file could not be loaded: (name, reason). */
    public static final int fileLoadFailed = totalEvents++;
    /** The user's own fee for messages from non-contacts changed. */
    public static final int NOTIFY_FEE_STARS_UPDATED = totalEvents++;
    /** A user's full profile was loaded: (Long user id, UserFull). */
    public static final int NOTIFY_USER_FULL_UPDATED = totalEvents++;
    /** A chat's full info was loaded: (ChatFull). */
    public static final int NOTIFY_CHAT_FULL_UPDATED = totalEvents++;
    /** The share sheet's emoji sets arrived: (sections, the preview's tag). */
    public static final int NOTIFY_EMOJI_SETS_LOADED = totalEvents++;
    /** The server changed stories of a peer (kept on the profile or archived, deleted, pinned to the top): (Long dialog id). */
    public static final int storiesUpdated = totalEvents++;

    /** A wallet transaction changed: (transaction). */
    public static final int walletTransactionUpdated = totalEvents++;
    /** A wallet transaction's status changed: (transaction). */
    public static final int walletTransactionStatusChanged = totalEvents++;
    /** The wallet history was rebuilt: (WalletTransactionManager, WalletModel). */
    public static final int walletTransactionsUpdated = totalEvents++;
    /** The wallet's balance or settings changed: (WalletModel). */
    public static final int walletUpdated = totalEvents++;

    public interface NotificationCenterDelegate {
        void didReceivedNotification(int id, int account, Object... args);
    }

    private static final int GLOBAL = -1;
    private static final SparseArray<NotificationCenter> instances = new SparseArray<>();

    private final int currentAccount;
    private final SparseArray<ArrayList<NotificationCenterDelegate>> observers = new SparseArray<>();

    private NotificationCenter(int account) {
        currentAccount = account;
    }

    public static NotificationCenter getInstance(int account) {
        synchronized (instances) {
            NotificationCenter center = instances.get(account);
            if (center == null) {
                center = new NotificationCenter(account);
                instances.put(account, center);
            }
            return center;
        }
    }

    public static NotificationCenter forAccount(int account) {
        return getInstance(account);
    }

    public static NotificationCenter getGlobalInstance() {
        return getInstance(GLOBAL);
    }

    public static NotificationCenter global() {
        return getGlobalInstance();
    }

    public static NotificationCenter e() {
        return getGlobalInstance();
    }

    public static NotificationCenter f(int account) {
        return getInstance(account);
    }

    /** Runs the task once no notification is being delivered (here: at once, on the calling thread). */
    public void d(Runnable task) {
        task.run();
    }

    public void addObserver(NotificationCenterDelegate observer, int id) {
        synchronized (observers) {
            ArrayList<NotificationCenterDelegate> list = observers.get(id);
            if (list == null) {
                list = new ArrayList<>();
                observers.put(id, list);
            }
            if (!list.contains(observer)) {
                list.add(observer);
            }
        }
    }

    public void removeObserver(NotificationCenterDelegate observer, int id) {
        synchronized (observers) {
            ArrayList<NotificationCenterDelegate> list = observers.get(id);
            if (list != null) {
                list.remove(observer);
            }
        }
    }

    public void b(NotificationCenterDelegate observer, int id) {
        addObserver(observer, id);
    }

    public void n(NotificationCenterDelegate observer, int id) {
        removeObserver(observer, id);
    }

    public void postNotificationName(int id, Object... args) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            AndroidUtilities.runOnUIThread(() -> postNotificationName(id, args));
            return;
        }
        ArrayList<NotificationCenterDelegate> copy;
        synchronized (observers) {
            ArrayList<NotificationCenterDelegate> list = observers.get(id);
            if (list == null || list.isEmpty()) {
                return;
            }
            copy = new ArrayList<>(list);
        }
        for (NotificationCenterDelegate observer : copy) {
            observer.didReceivedNotification(id, currentAccount, args);
        }
    }

    public void post(Object[] args, int id) {
        postNotificationName(id, args);
    }

    public void postNotification(Object[] args, int id) {
        postNotificationName(id, args);
    }

    public void dispatchNotification(Object[] args, int id) {
        postNotificationName(id, args);
    }

    public void k(Object[] args, int id) {
        postNotificationName(id, args);
    }
}
