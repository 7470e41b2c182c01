/*
 * Runs one of many unrelated one-shot jobs, chosen by the taskId given at construction. Several
 * branches only read a static field so that its class is initialized on the running thread. Others
 * show a toast over the top fragment, open a screen, release cached bitmaps, or quit the current
 * looper. Codes 9 and 14 do nothing, and any code without its own case bumps a stored hint
 * counter.
 */
package app.playback;

import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.FrameLayout;

import app.vrgclient.messenger.beta.R;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;

import java.util.ArrayList;
import java.util.Comparator;

import org.telegram.messenger.MediaController;
import org.telegram.messenger.Utilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.m2_2;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.Components.Bulletin;
import org.telegram.ui.Components.BulletinFactory;
import org.telegram.ui.LaunchActivity;
import org.telegram.ui.cp0;
import org.telegram.ui.kd1;

import config.Constants;
import config.SortComparators;
import app.ui.emoji.EmojiSet;
import app.ui.emoji.ThemeFragment;
import imagecache.CacheEntry;
import imagecache.ImageCache;
import settings.Defaults;
import tasks.CacheTask;
import util.BitmapCache;

public final class StartupTask implements Runnable {
    /**
     * Fixed for the life of the object, so an instance always performs the same job each time run
     * is called.
     */
    public final int taskId;

    public StartupTask(int taskId) {
        this.taskId = taskId;
    }

    private final void prepareFirst() {
    }

    private final void prepareSecond() {
    }

    @Override
    public final void run() {
        switch (taskId) {
            case 0:
                MediaController controller = MediaController.B();
                // True only when the controller's v0 is set and H() returns false; this flag and
                // the player go into the cp0 built here.
                boolean telegramAudioActive = controller.v0 != null && !controller.H();
                MusicPlayer player = MusicPlayer.getInstance();
                org.telegram.messenger.AndroidUtilities.g3(new cp0(player, telegramAudioActive, "tg", 15));
                break;
            case 1:
                // Reading the static field forces class initialization.
                int receiverValue = AlarmManagerSchedulerBroadcastReceiver.a;
                break;
            case 2:
                BitmapCache cache = ImageCache.pending;
                if (cache != null) {
                    ArrayList<Bitmap> released = null;
                    // Every slot below slotCount is cleared whether or not it held a bitmap; the
                    // list is created lazily, so an empty cache allocates nothing.
                    for (int i = 0; i < ImageCache.slotCount; i++) {
                        if (((Bitmap[]) cache.bitmaps)[i] != null) {
                            if (released == null) {
                                released = new ArrayList<>();
                            }
                            released.add(((Bitmap[]) cache.bitmaps)[i]);
                        }
                        ((Bitmap[]) cache.bitmaps)[i] = null;
                        ((CacheEntry[]) cache.entries)[i] = null;
                    }
                    if (released != null && !released.isEmpty()) {
                        // Collected bitmaps are handed to a CacheTask in mode 2, and nothing is
                        // queued when none were found.
                        Utilities.e.c(new CacheTask(2, released));
                    }
                    // With pending cleared, a second run of this task finds nothing and does no
                    // work.
                    ImageCache.pending = null;
                }
                break;
            case 3:
                BulletinFactory.X()
                        .N(LocaleController.M0(2131745861, null), LocaleController.M0(2131751105, null))
                        .j();
                break;
            case 4:
                BaseFragment top = LaunchActivity.Q();
                // When the top fragment is a kd1 whose k0 returns a child, the toast attaches to
                // that child; with no top fragment it falls back to ic_2.X().
                if (top instanceof kd1) {
                    BaseFragment kids = ((kd1) top).k0();
                    if (kids != null) {
                        top = kids;
                    }
                }
                Bulletin toast = (top != null ? BulletinFactory.a0(top) : BulletinFactory.X())
                        .Q(R.raw.ic_delete, 36, LocaleController.M0(2131750216, null));
                toast.t = true;
                toast.j();
                break;
            case 5:
                m2_2.y.a();
                break;
            case 6:
                BaseFragment current = LaunchActivity.Q();
                if (current != null) {
                    current.presentFragment(new ThemeFragment());
                }
                break;
            case 7:
                // Reading the static field forces class initialization.
                EmojiSet[][] sets = EmojiSet.SETS;
                break;
            case 8:
                NotificationCenter.e()
                        .k(new Object[]{512}, 99);
                break;
            case 9:
                break;
            case 10:
                // Reading the static field forces class initialization.
                int baseValue = Constants.baseValue;
                break;
            case 11:
                // Reading the static field forces class initialization.
                Comparator order = SortComparators.ORDER;
                break;
            case 12:
                // Reading the static field forces class initialization.
                int defaultValue = Defaults.baseValue;
                break;
            case 13:
                // Quits the looper of whichever thread runs this task, ending its message loop; on
                // a thread without a looper nothing happens.
                Looper runningLooper = Looper.myLooper();
                if (runningLooper != null) {
                    runningLooper.quit();
                }
                break;
            case 14:
                break;
            default:
                // Reads storydualhint, using 0 when it is absent, adds one and writes it back
                // through apply.
                MessagesController.e1()
                        .edit()
                        .putInt("storydualhint", MessagesController.e1()
                                .getInt("storydualhint", 0) + 1)
                        .apply();
                break;
        }
    }

    /**
     * The layout argument is neither stored nor used, so this constructor behaves like the
     * one-argument form.
     */
    public StartupTask(int taskId, FrameLayout layout) {
        this.taskId = taskId;
    }
}
