/*
 * Packs thirty unrelated small actions into one Runnable. The mode chosen at construction selects
 * a branch, and target is cast to whatever type that branch needs, so a mismatched pair fails with
 * ClassCastException when run. Most branches forward a single call. A few do real work: clearing
 * cached directories, recolouring a fragment after a theme change, counting down a lock-guarded
 * task, or driving a once-per-second ticker. Any mode outside 0 to 28 lands in the default branch,
 * which opens an emoji picker.
 */
package app.boost.ui;

import android.graphics.Bitmap;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import widgets.BackHandler;
import widgets.EmojiHolderDrawable;
import app.callback.InvalidatingDrawable;
import app.screens.PremiumFragment;
import widgets.RefreshableView;
import widgets.Releasable;
import widgets.SlidingPanel;
import app.scroll.DrawUtils;
import app.settings.VrgSettings;
import app.settings.AutoReplyFragment;
import app.settings.AutoReplyPrefs;
import app.settings.CallbackAdapter;
import app.settings.GlowBadgeDrawable;
import app.settings.MessageHistoryDb;
import app.settings.ScheduledRunnable;
import app.settings.TemplateSendTask;
import app.settings.VoiceUtils;
import app.settings.YoutubeLoginFragment;
import emoji.EmojiImage;
import emoji.EmojiPicker;
import emoji.EmojiPopup;

import app.vrgclient.messenger.beta.R;

import completion.CompleteCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

import joinrequests.JoinRequestTask;

import values.ValueHolder;

import viewtasks.ViewHolderTask;

import giftcodes.BoostCodeDialog;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.FileLog;
import org.telegram.messenger.UserConfig;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.ts;
import org.telegram.messenger.FileManager;
import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.e50;
import org.telegram.ui.Components.BulletinFactory;
import org.telegram.ui.Components.l51;
import org.telegram.ui.Components.lj0;
import org.telegram.ui.Components.mr0;
import org.telegram.ui.qh0;

import cache.CacheCleaner;

import selection.Refresher;
import selection.Selectable;

import countdown.CountdownTask;

import timer.Ticker;

import updates.Updater;

import attach.Attachable;

import holders.Holder;

public final class DispatchTask implements Runnable {

    /**
     * Receiver of the selected branch; its expected type depends entirely on mode.
     */
    public final Object target;

    public final int mode;

    public DispatchTask(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (mode) {
            // Passes an empty immutable list, so the receiver gets an empty result rather than
            // null.
            case 0: {
                ((qh0) this.target).a(Collections.EMPTY_LIST);
                return;
            }
            case 1: {
                ((BoostCallback) this.target).onResult(null);
                return;
            }
            case 2: {
                BoostSheetState boostSheetState2 = ((GiftCodeInfoSheet) this.target).dialog;
                // The dialog is built from the sheet's fragment, account and resource provider
                // with the three middle arguments null. It is marked cancelable and fullscreen
                // before the fragment shows it.
                BoostCodeDialog boostCodeDialog = new BoostCodeDialog(boostSheetState2.fragment, boostSheetState2.currentAccount, null, null, null, boostSheetState2.resourceProvider);
                boostCodeDialog.cancelable = true;
                boostCodeDialog.fullscreen = true;
                boostSheetState2.fragment.showDialog(boostCodeDialog);
                return;
            }
            case 3: {
                e50 roundVideoCamera = (e50) ((ValueHolder) this.target).value;
                roundVideoCamera.r0 = true;
                FileLog.d("RoundVideo camera flip first frame: elapsedMs=" + e50.m(roundVideoCamera));
                roundVideoCamera.w(true);
                e50.n(roundVideoCamera);
                return;
            }
            case 4: {
                ((mr0) this.target).p();
                return;
            }
            case 5: {
                ((Refresher) this.target).refresh();
                return;
            }
            case 6: {
                ((Selectable) this.target).selectedIndex = -1;
                return;
            }
            case 7: {
                ((lj0) this.target).b();
                return;
            }
            case 8: {
                JoinRequestTask joinRequestTask = (JoinRequestTask) this.target;
                joinRequestTask.load();
                // setDone(true) runs only after load returns, so the flag is never set if load
                // throws.
                joinRequestTask.setDone(true);
                return;
            }
            case 9: {
                AutoReplyFragment autoReplyFragment = (AutoReplyFragment) this.target;
                autoReplyFragment.getClass();
                // The new value is the inverse of AutoReplyPrefs.isEnabled. It is written with
                // apply under autoreply_on, and the list is refreshed right after.
                boolean enabled = !AutoReplyPrefs.isEnabled();
                VrgSettings.getPrefs().edit().putBoolean("autoreply_on", enabled).apply();
                autoReplyFragment.refreshList();
                return;
            }
            case 10: {
                ((GlowBadgeDrawable) this.target).invalidateSelf();
                return;
            }
            case 11: {
                CacheCleaner cacheCleaner = (CacheCleaner) this.target;
                // Eight directory codes are tried in this fixed order; when FileManager.j returns null
                // for a code, that code is skipped.
                int[] dirCodes = {0, 2, 3, 1, 6, 4, 100, 101};
                long freed = 0;
                for (int i = 0; i < 8; i++) {
                    try {
                        File directory = FileManager.j(dirCodes[i]);
                        if (directory != null) {
                            // freed sums the values returned by deleteFolderRecursively; a failure on
                            // one directory is logged and the loop goes on to the next.
                            freed += VoiceUtils.deleteFolderRecursively(directory);
                        }
                    } catch (Throwable th) {
                        FileLog.e(th);
                    }
                }
                try {
                    int account = UserConfig.selectedAccount;
                    // takeDeletedMessages is read for the selected account. For each key and its
                    // list, a ScheduledRunnable is queued through MessagesController.c0(account).a and a
                    // TemplateSendTask is posted to the UI thread.
                    for (Map.Entry entry : (Set<Map.Entry>) (Set) MessageHistoryDb.getInstance().takeDeletedMessages(account).entrySet()) {
                        long longValue = (Long) entry.getKey();
                        ArrayList value = (ArrayList) entry.getValue();
                        MessagesController instance = MessagesController.c0(account);
                        instance.a.c(new ScheduledRunnable(instance, longValue, value, 1));
                        AndroidUtilities.runOnUIThread(new TemplateSendTask(account, 1, longValue, value));
                    }
                } catch (Throwable th2) {
                    FileLog.e(th2);
                }
                // Runs even if earlier steps failed, handing the cleaner the summed total freed on the
                // UI thread.
                AndroidUtilities.runOnUIThread(new CompleteCallback(cacheCleaner, freed, 25));
                return;
            }
            case 12: {
                ((MessageHistoryDb) this.target).loadCache();
                return;
            }
            case 13: {
                ts themeUpdate = (ts) this.target;
                // Field b is treated as the fragment and c as an optional Runnable.
                BaseFragment fragment = (BaseFragment) themeUpdate.b;
                // Any exception in this block, including one from the callback, is swallowed
                // without logging.
                try {
                    ActionBar actionBar = fragment.getActionBar();
                    if (actionBar != null) {
                        // The action bar's background and title, and the values passed to F and E,
                        // each come from the current theme; the fragment view is repainted next,
                        // then the optional callback runs.
                        actionBar.setBackgroundColor(Theme.x0(null, Theme.s8, false));
                        actionBar.F(Theme.x0(null, Theme.v8, false), false);
                        actionBar.E(Theme.x0(null, Theme.t8, false), false);
                        actionBar.setTitleColor(Theme.x0(null, Theme.A8, false));
                    }
                    View view = fragment.getFragmentView();
                    if (view != null) {
                        view.setBackgroundColor(Theme.x0(null, Theme.a7, false));
                    }
                    Runnable runnable = (Runnable) themeUpdate.c;
                    if (runnable != null) {
                        runnable.run();
                    }
                } catch (Throwable th3) {
                }
                return;
            }
            case 14: {
                BaseFragment youtubeLoginFragment = (YoutubeLoginFragment) this.target;
                // Passes the login message to ic_2 built for this fragment, then finishes the
                // fragment.
                BulletinFactory.a0(youtubeLoginFragment).Q(R.raw.info, 36, "Вход в YouTube выполнен").j();
                youtubeLoginFragment.finishFragment();
                return;
            }
            case 15: {
                SlidingPanel slidingPanel = (SlidingPanel) this.target;
                // Places the content just past the sidebar: its animated width plus dp(28).
                slidingPanel.contentView.setTranslationX(slidingPanel.sidebar.getAnimatedWidth() + AndroidUtilities.dp(28.0f));
                return;
            }
            case 16: {
                ((BackHandler) this.target).onBackPressed();
                return;
            }
            case 17: {
                l51 progressView = ((PremiumFragment) this.target).progressView;
                // Nothing happens when the holder has no progress view.
                if (progressView != null) {
                    progressView.O(false);
                }
                return;
            }
            case 18: {
                ((RefreshableView) this.target).refresh();
                return;
            }
            case 19: {
                ((InvalidatingDrawable) this.target).invalidateSelf();
                return;
            }
            case 20: {
                EmojiHolderDrawable emojiHolderDrawable = (EmojiHolderDrawable) this.target;
                EmojiImage emojiImage = emojiHolderDrawable.drawable;
                // Only a non-null image is recycled, and a redraw is requested after it.
                if (emojiImage != null) {
                    emojiImage.recycle();
                    emojiHolderDrawable.invalidateSelf();
                }
                return;
            }
            case 21: {
                ((Releasable) this.target).release();
                return;
            }
            case 22: {
                CountdownTask countdownTask = (CountdownTask) this.target;
                // The decrement and checks run under the task's lock, and a cancelled task is left
                // untouched.
                synchronized (countdownTask.lock) {
                    if (!countdownTask.cancelled) {
                        long remaining = countdownTask.remaining - 1;
                        countdownTask.remaining = remaining;
                        // Reaching exactly zero finishes the task and going below zero fails it.
                        // Remaining 1 becomes 0 and finishes, while a run at 0 gives -1 and fails
                        // with IllegalStateException.
                        if (remaining <= 0) {
                            if (remaining < 0) {
                                countdownTask.fail(new IllegalStateException());
                            } else {
                                countdownTask.finish();
                            }
                        }
                    }
                }
                return;
            }
            case 23: {
                ViewHolderTask viewHolderTask = (ViewHolderTask) this.target;
                ((Attachable) ((Holder) viewHolderTask.holder)).attach(new CallbackAdapter(viewHolderTask, 13));
                return;
            }
            case 24: {
                // Any exception from recycling the bitmap is ignored.
                try {
                    ((Bitmap) this.target).recycle();
                } catch (Exception e) {
                }
                return;
            }
            case 25: {
                Ticker ticker = (Ticker) this.target;
                long remaining = ticker.remaining;
                // The count drops only while positive, and the listener receives the new value.
                // Starting at 3, three runs report 2, 1 and 0, after which running is cleared.
                if (remaining > 0) {
                    long next = remaining - 1;
                    ticker.remaining = next;
                    ticker.listener.onTick(next);
                }
                if (ticker.remaining <= 0) {
                    ticker.running = false;
                }
                if (ticker.running) {
                    // Reschedules ticker.tick, not necessarily this task, one second later while
                    // the ticker is still running.
                    AndroidUtilities.runOnUIThread(ticker.tick, 1000L);
                }
                return;
            }
            case 26: {
                ((Updater) this.target).update();
                return;
            }
            case 27: {
                ((DrawUtils) this.target).refresh();
                return;
            }
            case 28: {
                RecyclerView recyclerView = (RecyclerView) this.target;
                // With no adapter there is nothing to refresh.
                if (recyclerView.getAdapter() != null) {
                    recyclerView.getAdapter().notifyDataSetChanged();
                }
                return;
            }
            default: {
                EmojiPopup emojiPopup = (EmojiPopup) this.target;
                emojiPopup.getClass();
                // Opens a new picker for the popup's pack using the popup's context.
                new EmojiPicker(emojiPopup.getContext(), emojiPopup.pack).show();
                return;
            }
        }
    }
}
