/*
 * A single Runnable type whose mode picks one of many unrelated small jobs, with target and
 * argument cast to whatever that mode expects; a mismatched pair fails with ClassCastException at
 * run time. Several modes chain by posting a new UiCallbackTask to the UI thread. Mode 9 renders a
 * bitmap and posts mode 10, mode 12 posts mode 11 after an optional delay, and mode 14 writes a
 * PNG and posts mode 16 to share it. Other modes deliver search results, finish scheduled jobs,
 * fill paged lists from server replies and show gift result toasts.
 */
package app.playback;

import android.animation.AnimatorSet;
import android.app.Activity;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Build;
import android.os.StrictMode;
import android.text.TextUtils;
import android.view.HapticFeedbackConstants;
import android.view.animation.AnimationUtils;

import app.vrgclient.messenger.beta.R;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Callable;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.FileLog;
import org.telegram.messenger.MediaController;
import org.telegram.messenger.LayoutFactory;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.d20;
import org.telegram.messenger.i5_2;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_payments;
import org.telegram.tgnet.tl.TL_stars;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.Components.RLottieNative;
import org.telegram.ui.Components.Bulletin;
import org.telegram.ui.Components.BulletinFactory;
import org.telegram.ui.Components.s51;
import org.telegram.ui.LaunchActivity;
import org.telegram.ui.ChatActivity;
import org.telegram.ui.yn0;

import app.scroll.ActionCallback;
import app.scroll.BitmapRenderer;
import app.scroll.DrawUtils;
import app.scroll.PhotoEditorView;
import app.scroll.StickerAnimationState;
import app.scroll.StickerGridView;
import app.scroll.TabIndicatorState;
import app.scroll.TextPayload;

import app.ui.emoji.ConnectedBotsPage;
import app.ui.emoji.EmojiSet;
import app.ui.emoji.GiftActionListener;
import app.ui.emoji.GiftController;
import app.ui.emoji.SuggestedBotsPage;

import gesture.GestureHandler;
import scan.Result;
import request.RequestCode;
import callback.ChainedCallback;
import http.HttpResult;

public final class UiCallbackTask implements Runnable {

    public final int mode;
    public final Object target;
    public final Object argument;

    public UiCallbackTask(int mode, Object target, Object argument) {
        this.mode = mode;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0: {
                SearchResultHandler handler = (SearchResultHandler) target;
                ArrayList<Track> tracks = (ArrayList<Track>) argument;
                // A null handler drops the result. Otherwise an empty list is reported with a
                // not-found message, and a non-empty list with an empty error string.
                if (handler != null) {
                    String err = tracks.isEmpty()
                            ? "Треки не найдены"
                            : "";
                    handler.handleResults(err, tracks);
                }
                break;
            }
            case 1: {
                SearchResultHandler handler = (SearchResultHandler) target;
                HttpResult response = (HttpResult) argument;
                if (handler != null) {
                    // Only the response's status code is used, and it is always paired with an
                    // empty track list.
                    handler.handleResults(
                            "Не удалось загрузить Spotify (HTTP " + response.code + ")",
                            new ArrayList<>());
                }
                break;
            }
            case 2: {
                SearchResultHandler handler = (SearchResultHandler) target;
                ArrayList<Track> tracks = (ArrayList<Track>) argument;
                // Same pattern as mode 0, but an empty list gets a message saying the playlist is
                // empty or private.
                if (handler != null) {
                    handler.handleResults(
                            tracks.isEmpty()
                                    ? "Плейлист пуст или приватный"
                                    : "",
                            tracks);
                }
                break;
            }
            case 3: {
                t2.c_2 batch = (t2.c_2) target;
                UiCallbackTask afterClose = (UiCallbackTask) argument;
                // batch.c.g() runs before the lock is taken. Then lock.b() and the follow-up task
                // both run while holding lock.a, so no other holder of that monitor can step in
                // between them.
                batch.c.g();
                t2.f_2 lock = batch.b;
                synchronized (lock.a) {
                    lock.b();
                    afterClose.run();
                }
                break;
            }
            case 4: {
                t2.r_2 loaderRef = (t2.r_2) target;
                oe.b_2 requestRef = (oe.b_2) argument;
                loaderRef.U.set(loaderRef.w(requestRef, loaderRef.O, 0));
                break;
            }
            case 5: {
                JobService service = (JobInfoSchedulerService) target;
                JobParameters params = (JobParameters) argument;
                int i = JobInfoSchedulerService.a;
                // The job is reported finished with needsReschedule false, so the scheduler does
                // not retry it.
                service.jobFinished(params, false);
                break;
            }
            case 6: {
                t9.n_2 pendingValue = (t9.n_2) target;
                fa.a_2 holderValue = (fa.a_2) argument;
                Object valueObject = pendingValue.b;
                // Field b still holding the sentinel t9.n_2.d means no value has been provided
                // yet, and any later call throws. The check runs before the lock; inside it, a is
                // cleared and b takes the holder. A handler that waited in a is handed the holder.
                if (valueObject != t9.n_2.d) {
                    throw new IllegalStateException("provide() can be called only once.");
                }
                Object waiting;
                synchronized (pendingValue) {
                    waiting = pendingValue.a;
                    pendingValue.a = null;
                    pendingValue.b = holderValue;
                }
                if (waiting != null) {
                    ((t9.n_2.Handler) waiting).handle(holderValue);
                }
                break;
            }
            case 7: {
                t9.m_2 collector = (t9.m_2) target;
                fa.a_2 value = (fa.a_2) argument;
                synchronized (collector) {
                    // While collector.b is null, holders are queued unevaluated in collector.a.
                    // Once b exists, each holder's get() result is added to it directly. Both
                    // paths run under the collector's monitor.
                    if (collector.b == null) {
                        collector.a.add(value);
                    } else {
                        Object valueObject = value.get();
                        collector.b.add(valueObject);
                    }
                }
                break;
            }
            case 8: {
                DrawUtils utils = (DrawUtils) target;
                TLRPC.Document doc = (TLRPC.Document) argument;
                // A null document skips the refresh.
                if (doc != null) {
                    utils.refresh();
                }
                break;
            }
            case 9: {
                BitmapRenderer r = (BitmapRenderer) target;
                File out = (File) argument;
                int sz = r.size;
                Bitmap result = null;
                RLottieNative native1 = null;
                try {
                    // The file at out is opened through RLottieNative and only frame 0 is drawn
                    // into an sz by sz ARGB bitmap.
                    native1 = RLottieNative.a(out.getAbsolutePath(), null, null, null, 0, null);
                    if (native1 != null) {
                        Bitmap temp = Bitmap.createBitmap(sz, sz, Bitmap.Config.ARGB_8888);
                        native1.c(0, temp, true);
                        // tint the first frame white
                        Bitmap tinted = Bitmap.createBitmap(sz, sz, Bitmap.Config.ARGB_8888);
                        Paint p = new Paint(Paint.FILTER_BITMAP_FLAG);
                        // SRC_IN with opaque white keeps each pixel's alpha and replaces its
                        // color, giving a white silhouette; for example, a half-transparent red
                        // pixel becomes half-transparent white.
                        p.setColorFilter(new PorterDuffColorFilter(0xFFFFFFFF, PorterDuff.Mode.SRC_IN));
                        new Canvas(tinted).drawBitmap(temp, 0, 0, p);
                        temp.recycle();
                        tinted.setHasMipMap(true);
                        result = tinted;
                    }
                } catch (Throwable t) {
                    FileLog.e(t);
                } finally {
                    // The native handle is released in finally, whether rendering succeeded or
                    // threw.
                    if (native1 != null) native1.d();
                }
                // Mode 10 is posted even on failure, with a null bitmap, so the renderer is always
                // marked done.
                AndroidUtilities.runOnUIThread(new UiCallbackTask(10, r, result));
                break;
            }
            case 10: {
                BitmapRenderer r = (BitmapRenderer) target;
                Bitmap bitmap = (Bitmap) argument;
                r.done = true;
                // A bitmap arriving after cancellation is recycled instead of reaching sink. A
                // null result only sets done.
                if (r.cancelled) {
                    if (bitmap != null) bitmap.recycle();
                } else if (bitmap != null) {
                    r.sink.accept(bitmap);
                }
                break;
            }
            case 11: {
                PhotoEditorView pev = (PhotoEditorView) target;
                Result res = (Result) argument;
                // Nothing happens if the editor was dismissed during the delay. Otherwise its
                // state is reset before the listener receives res.text.
                if (!pev.dismissed) {
                    pev.reset();
                    pev.listener.onSelected((String) res.text);
                }
                break;
            }
            case 12: {
                GestureHandler g = (GestureHandler) target;
                Result res = (Result) argument;
                PhotoEditorView host = (PhotoEditorView) g.view;
                // If tracking, dismissed or locked is already set, this result is ignored. Setting
                // tracking right away makes any later result ignored while it stays true.
                if (host.tracking || host.dismissed || host.locked) break;
                host.tracking = true;
                host.pending = false;
                host.performHapticFeedback(
                        HapticFeedbackConstants.KEYBOARD_TAP,
                        HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
                int pCount = ((PointF[]) res.points).length;
                // Fewer than three points cannot outline an area, so they are not drawn and mode
                // 11 runs with no delay. With three or more points, the outline is shown for 450
                // ms first.
                boolean validLasso = pCount >= 3;
                if (validLasso) {
                    host.points = (PointF[]) res.points;
                    host.invalidate();
                }
                AndroidUtilities.runOnUIThread(new UiCallbackTask(11, host, res), validLasso ? 450 : 0);
                break;
            }
            case 13: {
                TabIndicatorState host = (TabIndicatorState) target;
                AnimatorSet anim = (AnimatorSet) argument;
                TabIndicatorState.startAnimation(host, anim);
                break;
            }
            case 14: {
                TabIndicatorState state = (TabIndicatorState) target;
                Bitmap bitmap = (Bitmap) argument;
                // The file name carries the current time in milliseconds, giving each save a
                // time-based name. PNG is lossless, so the quality value of 100 has no effect.
                File qrFile = new File(
                        AndroidUtilities.E0(),
                        "qr_code_" + System.currentTimeMillis() + ".png");
                boolean success = false;
                try (FileOutputStream out = new FileOutputStream(qrFile)) {
                    success = bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                } catch (Exception e) {
                    FileLog.e(e);
                }
                // The bitmap is recycled whether or not compression succeeded, so it must not be
                // used afterward. Sharing through mode 16 happens only on success.
                bitmap.recycle();
                if (success) {
                    AndroidUtilities.runOnUIThread(new UiCallbackTask(16, state, qrFile));
                }
                break;
            }
            case 15: {
                TabIndicatorState state = (TabIndicatorState) target;
                PhotoEditorView host = (PhotoEditorView) argument;
                // The editor is reset and the yn0 fragment configured and presented only when
                // canShow accepts the parent activity. The fragment's result goes through a
                // ChainedCallback carrying RequestCode 17.
                if (PhotoEditorView.canShow(state.getParentActivity())) {
                    host.reset();
                    RequestCode requestCode = new RequestCode(17);
                    ActionCallback chained = new ActionCallback(state, 0);
                    yn0 qrFragment = new yn0(10, false, false, null);
                    qrFragment.H = 1;
                    qrFragment.I = false;
                    qrFragment.x = false;
                    qrFragment.W = new ChainedCallback(requestCode, state, chained, 15);
                    state.presentFragment(qrFragment);
                }
                break;
            }
            case 16: {
                TabIndicatorState state = (TabIndicatorState) target;
                File qrFile = (File) argument;
                Activity activity = state.getParentActivity();
                // A fragment with no activity skips sharing and leaves the written file in place.
                if (activity != null) {
                    MediaController.e0(
                            qrFile.getAbsolutePath(),
                            activity,
                            0,
                            qrFile.getName(),
                            "image/png",
                            new ActionCallback(state, 1));
                }
                break;
            }
            case 17: {
                StickerGridView host = (StickerGridView) target;
                TextPayload payload = (TextPayload) argument;
                StickerAnimationState hostFilter = host.t0;
                // While a mode-2 transition is still running (progress below 1), the new payload
                // only replaces current and a redraw is requested, without restarting the
                // transition.
                if (hostFilter.mode == 2 && hostFilter.progress < 1.0F) {
                    hostFilter.current = payload;
                    host.invalidate();
                    break;
                }
                long now = AnimationUtils.currentAnimationTimeMillis();
                // smooth is given the previous frame time, before lastFrameTime is updated to now.
                host.speed = StickerGridView.smooth(host.lastFrameTime, 0.03F, 0.005F);
                host.lastFrameTime = now;
                // The first payload is shown at once, with progress 1 and no previous payload.
                if (hostFilter.current == null) {
                    hostFilter.current = payload;
                    hostFilter.previous = null;
                    hostFilter.progress = 1.0F;
                } else {
                    // The XOR inverts the SDK test, so newMode is 0 on API 29 and above and 1
                    // below it; for example, API 30 gives 1 ^ 1 = 0. reversed is true exactly when
                    // newMode is 1.
                    int newMode = Build.VERSION.SDK_INT >= 29 ? 1 : 0;
                    newMode ^= 1;
                    // If a transition is interrupted midway, the older previous payload stays as
                    // the outgoing one. For example, a change from A to B cut short by C animates
                    // from A to C.
                    hostFilter.previous = (hostFilter.progress < 1.0F && hostFilter.previous != null)
                            ? hostFilter.previous
                            : hostFilter.current;
                    hostFilter.current = payload;
                    hostFilter.progress = 0.0F;
                    hostFilter.mode = newMode;
                    hostFilter.startTime = System.currentTimeMillis();
                    boolean[] seen = hostFilter.cellFlags;
                    int token = newMode;
                    hostFilter.reversed = (token != 1) ? false : true;
                    // cellFlags needs one flag per cell of the previous payload's size-by-size
                    // grid, so size 5 needs 25. An existing array at least that long is cleared
                    // and reused; otherwise a new one is allocated.
                    int needed = hostFilter.previous.size * hostFilter.previous.size;
                    boolean needNew = true;
                    if (seen != null) {
                        int oldSz = seen.length;
                        if (oldSz >= needed) {
                            Arrays.fill(seen, false);
                            needNew = false;
                        }
                    }
                    if (needNew) {
                        hostFilter.cellFlags = new boolean[needed];
                    }
                }
                break;
            }
            case 18: {
                d20 cb = (d20) target;
                TextPayload payload = (TextPayload) argument;
                // The payload is handed to the callback on whichever thread runs this task.
                cb.a(payload);
                break;
            }
            case 19: {
                u9.a_2 config = (u9.a_2) target;
                Runnable task = (Runnable) argument;
                // Priority and the StrictMode thread policy are applied to the current thread
                // before task runs. They are not restored afterward, so they remain in effect for
                // later work on the same thread.
                android.os.Process.setThreadPriority(config.c);
                StrictMode.ThreadPolicy policy = config.d;
                if (policy != null) {
                    StrictMode.setThreadPolicy(policy);
                }
                task.run();
                break;
            }
            case 20: {
                Callable<?> callable = (Callable<?>) target;
                s51 h = (s51) argument;
                c0.h promise = (u9.h) h.b;
                try {
                    // The callable's value completes the promise through k, and any Exception
                    // completes it through l instead; Errors are not caught here.
                    Object result = callable.call();
                    promise.k(result);
                } catch (Exception error) {
                    promise.l(error);
                }
                break;
            }
            case 21: {
                ConnectedBotsPage page = (ConnectedBotsPage) target;
                TLObject obj = (TLObject) argument;
                int currentAccount = page.accountId;
                ArrayList<TL_payments.connectedStarRefBot> list = page.list;
                // pending is cleared before the reply is examined, so success and failure both end
                // the request.
                page.pending = 0;
                if (obj instanceof TL_payments.connectedStarRefBots) {
                    TL_payments.connectedStarRefBots res = (TL_payments.connectedStarRefBots) obj;
                    MessagesController.s1(currentAccount).Y3(res.users, false);
                    // A total of zero or less marks the first page, so the list is cleared before
                    // appending, while later pages only append. finished becomes true on an empty
                    // page or once the list size reaches count, for example 20 loaded of a count
                    // of 20.
                    if (page.total <= 0) list.clear();
                    page.total = res.count;
                    list.addAll(res.connected_bots);
                    page.finished = res.connected_bots.isEmpty()
                            ? true
                            : list.size() >= page.total;
                } else {
                    // Any reply that is not the expected result type marks the page as errored and
                    // finished.
                    page.error = true;
                    page.finished = true;
                }
                page.loading = false;
                // Observers are notified with the fragment as argument, whether the load succeeded
                // or failed.
                NotificationCenter.f(currentAccount).k(new Object[]{page.fragment}, 236);
                break;
            }
            case 22: {
                SuggestedBotsPage page = (SuggestedBotsPage) target;
                TLObject obj = (TLObject) argument;
                int currentAccount = page.accountId;
                ArrayList list = page.list;
                if (obj instanceof TL_payments.suggestedStarRefBots) {
                    TL_payments.suggestedStarRefBots res = (TL_payments.suggestedStarRefBots) obj;
                    MessagesController.s1(currentAccount).Y3(res.users, false);
                    if (page.total <= 0) list.clear();
                    page.total = res.count;
                    list.addAll(res.suggested_bots);
                    // Paging works as in mode 21, and next_offset is also kept for the following
                    // request. This mode has no pending field to clear.
                    page.nextOffset = res.next_offset;
                    page.finished = res.suggested_bots.isEmpty()
                            ? true
                            : list.size() >= page.total;
                } else {
                    page.error = true;
                    page.finished = true;
                }
                page.loading = false;
                NotificationCenter.f(currentAccount).k(new Object[]{page.fragment}, 235);
                break;
            }
            case 23: {
                GiftController controller = (GiftController) target;
                TL_stars.TL_payments_uniqueStarGift unique = (TL_stars.TL_payments_uniqueStarGift) argument;
                GiftController.applyUniqueGift(controller, unique);
                break;
            }
            case 24: {
                AlertDialog dialog = (AlertDialog) target;
                TLRPC.TL_error err = (TLRPC.TL_error) argument;
                // The dialog is always dismissed first. A toast appears only if a current fragment
                // exists: the fire animation for a STARGIFT_ALREADY_BURNED error (matched
                // case-insensitively), otherwise the error animation, including when the error is
                // null.
                dialog.dismiss();
                BaseFragment fragment = LaunchActivity.Q();
                if (fragment != null) {
                    if (err == null || !"STARGIFT_ALREADY_BURNED".equalsIgnoreCase(err.text)) {
                        LayoutFactory.p(
                                null,
                                2131743881,
                                BulletinFactory.a0(fragment),
                                R.raw.error,
                                36);
                    } else {
                        LayoutFactory.p(
                                null,
                                2131743880,
                                BulletinFactory.a0(fragment),
                                R.raw.fire_on,
                                36);
                    }
                }
                break;
            }
            case 25: {
                GiftController controller = (GiftController) target;
                Long peerId = (Long) argument;
                String name = "";
                // A negative peer id is looked up as a chat by its negated value, so -123 is chat
                // 123. A positive id or an unknown chat leaves the name empty, which selects the
                // message without a name.
                if (peerId < 0) {
                    MessagesController account = MessagesController.s1(controller.a);
                    TLRPC.Chat chat = account.M0(-peerId);
                    if (chat != null) name = chat.title;
                }
                Bulletin toast = controller.getHost()
                        .Q(
                                R.raw.contact_check, 36,
                                AndroidUtilities.W2(
                                        TextUtils.isEmpty(name)
                                                ? LocaleController.M0(2131749616, null)
                                                : LocaleController.Z(null, null, 2131749617, name)));
                toast.t = true;
                toast.j();
                break;
            }
            case 26: {
                GiftController controller = (GiftController) target;
                EmojiSet emojiSet = (EmojiSet) argument;
                // Without balance, loading stops on the button and an error toast is shown. With
                // balance, loading stops on the button and the balance is refreshed.
                if (!emojiSet.hasBalance) {
                    controller.loadingButton.setLoading(false);
                    Bulletin toast = controller.getHost()
                            .Q(
                                    R.raw.error, 36,
                                    LocaleController.Z(null, null, 2131743878, "NO_BALANCE"));
                    toast.t = true;
                    toast.j();
                } else {
                    controller.loadingButton.setLoading(false);
                    controller.refreshBalance();
                }
                break;
            }
            case 27: {
                GiftController controller = (GiftController) target;
                TLObject obj = (TLObject) argument;
                MessagesController account = MessagesController.s1(controller.a);
                // The reply is cast to Updates and applied to the controller's account, so any
                // other reply type throws ClassCastException here.
                account.O3((TLRPC.Updates) obj, false);
                break;
            }
            case 28: {
                GiftController controller = (GiftController) target;
                TLRPC.TL_error err = (TLRPC.TL_error) argument;
                // The error is passed to the host's f0 with false as the second argument.
                controller.getHost().f0(err, false);
                break;
            }
            default: {
                GiftController controller = (GiftController) target;
                ChatActivity activity = (ChatActivity) argument;
                // Every mode from 29 upward lands here and shows a sheet whose text includes the
                // controller's star price. The sheet's action goes to GiftActionListener mode 8.
                BulletinFactory.a0(activity)
                        .L(
                                R.raw.gift,
                                LocaleController.M0(2131745096, null),
                                AndroidUtilities
                                        .W2(
                                                LocaleController.Z(
                                                        null,
                                                        null,
                                                        2131745094,
                                                        i5_2.t(
                                                                controller.priceStars))),
                                LocaleController.M0(2131745095, null),
                                new GiftActionListener(controller, 8))
                        .k(true);
                break;
            }
        }
    }
}
