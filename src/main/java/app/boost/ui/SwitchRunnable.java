/*
 * Bundles many small deferred actions into one Runnable type. The caller gives an integer kind and
 * two untyped payload objects, and run() casts the payloads to the types that kind expects and
 * performs one action. The actions cover contact search results, tag lists, camera switching and
 * release, the ringtone cache, join-request previews, settings screens, gift sheets and music
 * playback. Ringtone kinds chain together: kind 8 posts kind 9 to the UI thread for each ringtone
 * file that is not on disk, and the reload path in kind 7 keeps local paths so kind 8 can check
 * them.
 */
package app.boost.ui;

import anim.FlipAnimationListener;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.car.app.hardware.common.CarResultStub;

import app.vrgclient.messenger.beta.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import org.json.JSONArray;
import org.json.JSONObject;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.AvatarLocation;
import org.telegram.messenger.FileLog;
import org.telegram.messenger.FileManager;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.PeerUtils;
import org.telegram.messenger.UserObject;
import org.telegram.messenger.Utilities;
import org.telegram.tgnet.SerializedData;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_account;
import org.telegram.tgnet.tl.TL_stars;
import org.telegram.ui.ActionBar.ActionBarTitle;
import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.FlipUpdateListener;
import org.telegram.ui.Cells.ImporterCell;
import org.telegram.ui.Components.AvatarBridge;
import org.telegram.ui.Components.AvatarImageView;
import org.telegram.ui.Components.CameraHolder;
import org.telegram.ui.Components.DownloadHolder;
import org.telegram.ui.Components.Interpolators;
import org.telegram.ui.Components.ParentLayout;
import org.telegram.ui.Components.RoundVideoView;
import org.telegram.ui.Components.BulletinFactory;
import org.telegram.ui.ProfileActivity;
import org.telegram.ui.FlipImageView;
import org.telegram.ui.ChatActivity;

import app.callbacks2.CallbackDispatcher;
import app.callbacks2.ClickTarget;
import app.callbacks2.CollectionListener;
import app.callbacks2.ErrorHandler;
import app.callbacks2.GiftViewHolder;
import app.callbacks2.ToastHost;

import app.playback.PlayerUtils;
import app.playback.MusicFragment;
import app.playback.MusicPlayer;
import app.playback.Playlist;
import app.playback.ResultCallback;
import app.playback.SearchResultHandler;
import app.playback.Track;
import app.playback.TrackListener;

import http.HttpResult;

import camera.CameraDevice;
import camera.CameraRecorder;
import camera.CameraSession;
import camera.CameraSwitchState;
import camera.CameraTarget;
import dialogs.DismissCallback;
import download.DownloadRegistry;
import download.DownloadRequest;
import download.DownloadTask;
import joinrequests.ImporterSheet;
import joinrequests.JoinRequestsList;
import loader.UriCacheEntry;
import loader.UriLoader;
import org.telegram.ui.Components.l51;
import ringtones.RingtoneCache;
import ringtones.RingtoneEntry;
import ringtones.RingtoneErrorHandler;
import app.settings.ChatIdTitle;
import app.settings.ChatLockManager;
import app.settings.DeletedMessagesFragment;
import app.settings.MessageRecord;
import app.settings.SettingsSectionFragment;
import app.settings.VrgSettingsFragment;
import util.MathUtils;

// Deferred actions posted from several screens; kind selects which one runs.
public final class SwitchRunnable implements Runnable {
    /**
     * Selects the branch in run(); any value without its own case, negative ones included, falls
     * to the SoundCloud error branch.
     */
    public final int kind;
    /**
     * Payloads are cast without checks, so a kind paired with the wrong payload types throws
     * ClassCastException when run() executes, not when the runnable is built.
     */
    public final Object first;
    public final Object second;

    public SwitchRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                ContactSearchFragment fragment = (ContactSearchFragment) first;
                TLObject response = (TLObject) second;
                // Old results are cleared and the request id reset to -1 before the response type
                // is checked, so a failed or unexpected response still ends the pending request
                // and leaves an empty list.
                fragment.searchResults.clear();
                fragment.pendingRequestId = -1;
                if (response instanceof TLRPC.TL_contacts_found) {
                    TLRPC.TL_contacts_found res = (TLRPC.TL_contacts_found) response;
                    {
                        MessagesController controller = MessagesController.forAccount(fragment.account);
                        // Users and chats are stored first so getPeerObject can resolve the peer
                        // ids below; a peer still unresolved is skipped.
                        controller.putUsers(res.users, false);
                        controller.putChats(res.chats, false);

                        // Shared by both loops, so my_results come first and results adds only new
                        // peers. For example, my_results [A, B] and results [B, C] give the list
                        // [A, B, C].
                        HashSet<Long> alreadyAdded = new HashSet<>();

                        for (TLRPC.Peer peer : res.my_results) {
                            long peerId = PeerUtils.getPeerId(peer);
                            if (alreadyAdded.contains(peerId)) {
                                continue;
                            }
                            TLObject peerObject = controller.getPeerObject(peerId);
                            if (peerObject == null) {
                                continue;
                            }
                            fragment.searchResults.add(peerObject);
                            alreadyAdded.add(peerId);
                        }

                        for (TLRPC.Peer peer : res.results) {
                            long peerId = PeerUtils.getPeerId(peer);
                            if (alreadyAdded.contains(peerId)) {
                                continue;
                            }
                            TLObject peerObject = controller.getPeerObject(peerId);
                            if (peerObject == null) {
                                continue;
                            }
                            fragment.searchResults.add(peerObject);
                            alreadyAdded.add(peerId);
                        }
                    }
                }
                // Runs for every response, so the UI always refreshes, including after a clear
                // with no new results.
                fragment.updateResults(true, true);
                break;
            }
            case 1: {
                app.boost.ui.chat.TagLayout tagLayout = (app.boost.ui.chat.TagLayout) first;
                String tag = (String) second;
                tagLayout.tags.add(tag);
                tagLayout.invalidate();
                break;
            }
            case 2: {
                CameraRecorder cameraRecorder = (CameraRecorder) first;
                cameraRecorder.switchTo((CameraTarget) second);
                break;
            }
            case 3: {
                CameraRecorder cameraRecorder = (CameraRecorder) first;
                HandlerThread thread2 = (HandlerThread) second;
                // The device's elapsed time is read only after ensureReady(). A value of
                // Long.MAX_VALUE means no limit is applied.
                cameraRecorder.ensureReady();
                CameraDevice device = cameraRecorder.device;
                if (device != null) {
                    long dm = device.getElapsed();
                    CameraSession session = cameraRecorder.recorder;
                    if (session != null && dm != Long.MAX_VALUE) {
                        // Multiplies by 1000 after clamping negatives to 0, e.g. an elapsed value
                        // of 2500 gives 2,500,000 and -5 gives 0.
                        session.durationLimitUs = Math.max(0L, dm) * 1000L;
                        Handler handler = session.handler;
                        if (handler != null) {
                            // Drops the scheduled limit callback so it cannot fire on a session
                            // that is being torn down.
                            handler.removeCallbacks(session.limitRunnable);
                        }
                    }
                }
                // The recorder is released before the device, and the device field is nulled so
                // later code sees no open device.
                cameraRecorder.releaseRecorder();
                if (cameraRecorder.device != null) {
                    cameraRecorder.device.release();
                    cameraRecorder.device = null;
                }
                // While camera opens are still outstanding, the thread is kept in releaseThread
                // rather than quit, so those results still have a live thread; otherwise
                // quitSafely lets already queued messages finish first.
                if (cameraRecorder.pendingOpens > 0) {
                    cameraRecorder.logger.log("release waits for camera open results: pending=" + cameraRecorder.pendingOpens);
                    cameraRecorder.releaseThread = thread2;
                } else {
                    thread2.quitSafely();
                }
                break;
            }
            case 4: {
                CameraSession session = (CameraSession) first;
                CountDownLatch latch = (CountDownLatch) second;
                // Only a RuntimeException is recorded in openError; on it the session frees
                // whatever open() acquired, and opened stays unchanged.
                try {
                    session.open();
                    session.opened = true;
                } catch (RuntimeException e) {
                    session.openError = e;
                    session.releaseResources();
                } finally {
                    // Counted down in finally so the thread waiting on the latch is released on
                    // success and failure alike.
                    latch.countDown();
                }
                break;
            }
            case 5: {
                CameraHolder cameraHolder = (CameraHolder) first;
                CameraTarget target = (CameraTarget) second;
                CameraSwitchState state = (CameraSwitchState) cameraHolder.switchState;
                // Marks a switch in progress before the view animation is set up;
                // onSwitchStarted() is called only after the animator has started.
                state.switchCount++;
                state.switching = true;
                state.logger.log("camera switch started: target=" + target);
                RoundVideoView view = (RoundVideoView) state.viewHolder.view;
                View container = view.cameraContainer;
                // Bumping the generation and passing it to both new listeners ties them to this
                // animation run.
                view.flipGeneration++;
                Animator previous = view.flipAnimator;
                if (previous != null) {
                    // Listeners are removed before cancel so the old animator's cancel and end
                    // callbacks do not run against the new flip state.
                    previous.removeAllListeners();
                    view.flipAnimator.cancel();
                    view.flipAnimator = null;
                }
                // All flip flags are reset together so nothing from a cancelled flip carries over
                // into this one.
                view.flipping = true;
                view.flipMidpointReached = false;
                view.flipFrameReady = false;
                view.flipEnding = false;
                view.flipStartTime = SystemClock.elapsedRealtime();
                FlipImageView placeholder = view.placeholderImage;
                view.setCameraReady(false);
                Bitmap lastFrame = view.lastFrame;
                // With a stored frame, the placeholder shows it at full alpha while the camera is
                // not ready; without one, the placeholder is left as it was.
                if (lastFrame != null) {
                    placeholder.setImageBitmap(lastFrame);
                    view.showingLastFrame = true;
                    placeholder.animate().cancel();
                    placeholder.setAlpha(1.0F);
                }
                container.animate().cancel();
                container.setRotationY(0.0F);
                // Camera distance grows with view height, e.g. a measured height of 400 gives
                // 3200, keeping the Y-rotation perspective moderate.
                container.setCameraDistance(container.getMeasuredHeight() * 8.0F);
                int generation = view.flipGeneration;
                (view.flipAnimator = ValueAnimator.ofFloat(0.0F, 1.0F)).setDuration(580L);
                view.flipAnimator.setInterpolator(Interpolators.DEFAULT);
                view.flipAnimator.addUpdateListener(new FlipUpdateListener(view, generation, 4));
                view.flipAnimator.addListener(new FlipAnimationListener(view, generation, 10));
                view.flipAnimator.start();
                FileLog.log("RoundVideo camera flip started: facing=" + target + ", minimumDurationMs=580");
                view.invalidateFlip();
                state.onSwitchStarted();
                break;
            }
            case 6: {
                DownloadRequest videoRn = (DownloadRequest) first;
                DownloadTask rendition = (DownloadTask) second;
                DownloadHolder holder = videoRn.holder;
                Uri uri = rendition.uri;
                // The cache entry is looked up by the rendition's URI; when no entry exists
                // nothing is released.
                UriCacheEntry entry = (UriCacheEntry) ((DownloadRegistry) holder.value).store.entries.get(uri);
                if (entry != null) {
                    UriCacheEntry.release(entry, uri, true);
                }
                break;
            }
            case 7: {
                RingtoneCache ringtoneCache = (RingtoneCache) first;
                TLObject res = (TLObject) second;
                // A null response does nothing, not even notifyChanged().
                if (res != null) {
                    // Not-modified reports a load with true; the full list reports false, and only
                    // on the first load.
                    if (res instanceof TL_account.TL_savedRingtonesNotModified) {
                        ringtoneCache.notifyLoaded(true);
                    } else if (res instanceof TL_account.TL_savedRingtones) {
                        TL_account.TL_savedRingtones savedRingtones = (TL_account.TL_savedRingtones) res;
                        ArrayList<TLRPC.Document> ringtones2 = savedRingtones.ringtones;
                        ArrayList<RingtoneEntry> entries = ringtoneCache.entries;
                        if (!ringtoneCache.loaded) {
                            ringtoneCache.notifyLoaded(false);
                            ringtoneCache.loaded = true;
                        }
                        // Local paths are saved by document id before the list is cleared, so a
                        // downloaded file stays linked to its ringtone after the reload.
                        HashMap<Long, String> oldLocalPaths = new HashMap<>();
                        for (RingtoneEntry entry : entries) {
                            if (entry.localPath != null && entry.document != null) {
                                oldLocalPaths.put(entry.document.id, entry.localPath);
                            }
                        }
                        entries.clear();
                        SharedPreferences toneConfig = ringtoneCache.prefs();
                        // The clear is applied before the new editor is opened, so the keys
                        // written below are not wiped by it.
                        toneConfig.edit().clear().apply();
                        SharedPreferences.Editor toneConfig2 = toneConfig.edit();
                        // Stored as count plus indexed keys, e.g. two ringtones give count=2,
                        // tone_document0 and tone_document1, plus tone_local_pathN only for
                        // entries that had a path.
                        toneConfig2.putInt("count", ringtones2.size());
                        for (int a = 0; a < ringtones2.size(); a++) {
                            TLRPC.Document document = ringtones2.get(a);
                            String localPath = oldLocalPaths.get(document.id);
                            SerializedData data = new SerializedData(document.getObjectSize());
                            document.serializeToStream(data);
                            // Each document is serialized with its own object size and stored as a
                            // hex string.
                            toneConfig2.putString("tone_document" + a, Utilities.bytesToHex(data.toByteArray()));
                            if (localPath != null) {
                                toneConfig2.putString("tone_local_path" + a, localPath);
                            }

                            RingtoneEntry e = new RingtoneEntry();
                            e.document = document;
                            e.localPath = localPath;
                            // nextIndex is never reset here, so entry indexes keep growing across
                            // reloads rather than restarting at 0.
                            e.index = ringtoneCache.nextIndex++;
                            entries.add(e);
                        }
                        toneConfig2.apply();
                        NotificationCenter.forAccount(ringtoneCache.account)
                                    .post(new Object[]{}, 307);
                        // The hash and reload time are static and are saved after the list is
                        // written.
                        RingtoneCache.hash = savedRingtones.hash;
                        RingtoneCache.lastReload = System.currentTimeMillis();
                        ringtoneCache.prefs().edit().putLong("hash", RingtoneCache.hash)
                                    .putLong("lastReload", RingtoneCache.lastReload).apply();
                    }
                    ringtoneCache.notifyChanged();
                }
                break;
            }
            case 8: {
                RingtoneCache ringtoneCache = (RingtoneCache) first;
                ArrayList<RingtoneEntry> entries = (ArrayList<RingtoneEntry>) second;
                for (int i = 0; i < entries.size(); ++i) {
                    RingtoneEntry entry = entries.get(i);
                    if (entry == null) {
                        continue;
                    }
                    // A ringtone needs a download only if its saved local path is empty or missing
                    // and the account's file for its document is also absent.
                    if (TextUtils.isEmpty(entry.localPath) || !new File(entry.localPath).exists()) {
                        TLRPC.Document d = entry.document;
                        if (d != null) {
                            FileManager.forAccount(ringtoneCache.account);
                            File file = FileManager.getFile(d);
                            if (file == null || !file.exists()) {
                                // The download itself is posted to the UI thread as kind 9.
                                AndroidUtilities.runOnUIThread(new SwitchRunnable(9, ringtoneCache, d));
                            }
                        }
                    }
                }
                break;
            }
            case 9: {
                RingtoneCache ringtoneCache = (RingtoneCache) first;
                TLRPC.Document document = (TLRPC.Document) second;
                // The document is passed as its own parent object for the load.
                FileManager.forAccount(ringtoneCache.account).loadFile(document, document, 0, 0);
                break;
            }
            case 10: {
                RingtoneErrorHandler ringtoneErrorHandler = (RingtoneErrorHandler) first;
                TLRPC.TL_error error = (TLRPC.TL_error) second;
                int account = ringtoneErrorHandler.account;
                // The error text picks a message; any unrecognized text falls to the generic
                // invalid-format message.
                if (error.text.equals("RINGTONE_DURATION_TOO_LONG")) {
                    NotificationCenter.global()
                                .post(new Object[]{4, LocaleController.formatString("TooLongError", null, 2131744041),
                                                LocaleController.formatString("ErrorRingtoneDurationTooLong", null, 2131751104,
                                                                MessagesController.forAccount(account).ringtoneDurationMax)},
                                            292);
                } else if (error.text.equals("RINGTONE_SIZE_TOO_BIG")) {
                    NotificationCenter.global()
                                .post(new Object[]{4, LocaleController.formatString("TooLargeError", null, 2131744042),
                                                LocaleController.formatString("ErrorRingtoneSizeTooBig", null, 2131751102,
                                                                MessagesController.forAccount(account).ringtoneSizeMax / 1024)},
                                            292);
                } else {
                    NotificationCenter.global()
                                .post(new Object[]{4, LocaleController.formatString("InvalidFormatError", null, 2131749181),
                                                LocaleController.getString(2131751103, null)},
                                            292);
                }
                break;
            }
            case 11: {
                CarResultStub.h1((Map.Entry) first, second);
                break;
            }
            case 12: {
                UriLoader uriLoader = (UriLoader) first;
                Uri uri2 = (Uri) second;
                // The pending flag is cleared before load() runs, so the load can mark a new
                // request as pending.
                uriLoader.pending = false;
                uriLoader.load(uri2);
                break;
            }
            case 13: {
                app.boost.ui.chat.ChatForwardAction forwardAction = (app.boost.ui.chat.ChatForwardAction) first;
                TLRPC.Chat chat = (TLRPC.Chat) second;
                forwardAction.fetchThenOpenForward(chat);
                break;
            }
            case 14: {
                JoinRequestsList list = (JoinRequestsList) first;
                ImporterCell cell = (ImporterCell) second;
                int currentAccount = list.account;
                BaseFragment controller = list.fragment;
                // The cell's importer is saved as the current selection before the user lookup, so
                // it is stored even when the user is not found.
                TLRPC.TL_chatInviteImporter importer = list.selectedImporter = cell.getImporter();
                final TLRPC.User user = (TLRPC.User) list.usersById.get(importer.user_id);
                // Nothing happens if the importer's user is not among the loaded users.
                if (user != null) {
                    controller.getMessagesController().putUser(user, false, false);
                    Point size = AndroidUtilities.displaySize;
                    // Landscape means the display is wider than it is tall; in landscape, or when
                    // the user has no photo, the profile screen opens instead of the preview
                    // sheet.
                    boolean isLandscape = size.x > size.y;
                    if (user.photo != null && !isLandscape) {
                        // A non-null listener means a preview sheet is already in use, so no
                        // second one is built.
                        if (list.listener == null) {
                            ParentLayout parent = (ParentLayout) cell.getParent();
                            ImporterSheet sheet = new ImporterSheet(
                                        list, controller.getParentActivity(),
                                        parent, controller.getResourceProvider(), list.account);
                            list.listener = sheet;
                            TLRPC.TL_chatInviteImporter selected = list.selectedImporter;
                            AvatarImageView avatarImageView = cell.getAvatarImageView();
                            TextView bioText = sheet.bioText;
                            AvatarBridge avatarView = sheet.avatarView;
                            sheet.importer = selected;
                            sheet.avatarSource = avatarImageView;
                            TLRPC.User sheetUser = MessagesController.forAccount(currentAccount).getUser(selected.user_id);
                            // Locations 0 and 1 are passed as the small and big avatar images
                            // below.
                            AvatarLocation smallLocation = AvatarLocation.forUser(currentAccount, 0, sheetUser);
                            AvatarLocation bigLocation = AvatarLocation.forUser(currentAccount, 1, sheetUser);
                            // User info is loaded only when none is cached for the selected
                            // importer.
                            if (MessagesController.forAccount(currentAccount).getUserInfo(selected.user_id) == null) {
                                MessagesController.forAccount(currentAccount).loadUserInfo(sheetUser, false, 0);
                            }
                            avatarView.setParentAvatarImage(avatarImageView);
                            avatarView.setUserId(selected.user_id, true);
                            avatarView.setImages(null, smallLocation, bigLocation, true);
                            TLRPC.User listedUser = (TLRPC.User) list.usersById.get(selected.user_id);
                            sheet.nameText.setText(UserObject.getDisplayName(listedUser));
                            bioText.setText(selected.about);
                            // An empty about text hides the bio view rather than leaving a blank
                            // line.
                            bioText.setVisibility(TextUtils.isEmpty(selected.about) ? View.GONE : View.VISIBLE);
                            sheet.container.requestLayout();
                            // The dismiss callback is attached before show() so closing the sheet
                            // always reaches the list.
                            list.listener.setOnDismissListener(new DismissCallback(list, 10));
                            list.listener.show();
                        }
                    } else {
                        // The current dialog is dismissed before the profile fragment is
                        // presented.
                        list.showHeader = true;
                        controller.dismissCurrentDialog();
                        final Bundle args = new Bundle();
                        ProfileActivity fragment = new ProfileActivity(args, null);
                        args.putLong("user_id", user.id);
                        args.putBoolean("removeFragmentOnChatOpen", false);
                        controller.presentFragment(fragment);
                    }
                }
                break;
            }
            case 15: {
                BaseFragment fragment = (DeletedMessagesFragment) first;
                MessageRecord entry = (MessageRecord) second;
                String p = entry.text;
                long d = entry.dialogId;
                // Copying needs non-empty text; opening the chat needs a non-zero dialog id, and
                // the two steps are independent.
                if (!TextUtils.isEmpty(p)) {
                    AndroidUtilities.addToClipboard(p);
                    BulletinFactory.of(fragment)
                                .simpleText("\u0422\u0435\u043a\u0441\u0442 \u0441\u043a\u043e\u043f\u0438\u0440\u043e\u0432\u0430\u043d")
                                .show();
                }
                if (d != 0) {
                    Bundle args = new Bundle();
                    // A positive id opens a user chat; a negative one opens a chat with the sign
                    // removed, e.g. -100 gives chat_id 100.
                    if (d > 0) {
                        args.putLong("user_id", d);
                    } else {
                        args.putLong("chat_id", -d);
                    }
                    args.putInt("message_id", entry.account);
                    fragment.presentFragment(new ChatActivity(args));
                }
                break;
            }
            case 16: {
                SettingsSectionFragment fragment = (SettingsSectionFragment) first;
                ChatIdTitle item = (ChatIdTitle) second;
                // The lock is removed before the toast and refresh, so the refreshed list shows
                // the chat unlocked.
                ChatLockManager.unlock(item.chatId);
                BulletinFactory.of(fragment)
                            .iconText(R.raw.info, 36, "\u041f\u0430\u0440\u043e\u043b\u044c \u0441\u043d\u044f\u0442: " + item.title)
                            .show();
                fragment.refreshKeepingScroll();
                break;
            }
            case 17: {
                SettingsSectionFragment settingsSectionFragment = (SettingsSectionFragment) first;
                Runnable miniToggle = (Runnable) second;
                // The toggle runs first so the refresh that keeps the scroll position shows the
                // new state.
                miniToggle.run();
                settingsSectionFragment.refreshKeepingScroll();
                break;
            }
            case 18: {
                VrgSettingsFragment fragment = (VrgSettingsFragment) first;
                Context context = (Context) second;
                // The header is rebuilt first; setting the adapter to null and back then makes the
                // list rebind with it.
                fragment.headerLayout = VrgSettingsFragment.createHeader(context);
                if (fragment.chatView != null) {
                    l51 adapter = fragment.chatView.getAdapter();
                    if (adapter != null) {
                        fragment.chatView.setAdapter(null);
                        fragment.chatView.setAdapter(adapter);
                        adapter.refresh();
                    }
                }
                // Checked again because chatView can be null even though the header was rebuilt.
                if (fragment.chatView != null && fragment.chatView.fastScroll != null) {
                    fragment.chatView.fastScroll.setVisible(false);
                }
                break;
            }
            case 19: {
                ActionBar actionBar = (ActionBar) first;
                int[] appliedLeft = (int[]) second;
                ActionBarTitle heading = actionBar.getTitleTextView();
                // Skipped until the layout has been measured, since a width of 0 gives no usable
                // centering offset.
                if (heading != null && actionBar.getMeasuredWidth() > 0) {
                    int textWidth = heading.getTextWidth();
                    // Half the free width, computed in integer math before clamping, e.g. a width
                    // of 400 and text width of 200 give 100.
                    int desired = MathUtils.clamp(18.0F, (actionBar.getMeasuredWidth() - textWidth) / 2, 0);
                    // The one-element array holds the last applied offset across runs, so layout
                    // is requested only when the value changes.
                    if (desired != appliedLeft[0]) {
                        appliedLeft[0] = desired;
                        actionBar.setAdditionalTextLeft(desired);
                        actionBar.requestLayout();
                    }
                }
                break;
            }
            case 20: {
                ClickTarget payCell = (ClickTarget) first;
                View.OnClickListener listener = (View.OnClickListener) second;
                // The pay cell is passed as the clicked view.
                listener.onClick(payCell);
                break;
            }
            case 21: {
                ErrorHandler handler = (ErrorHandler) first;
                TLRPC.TL_error error = (TLRPC.TL_error) second;
                handler.getHost().showError(error, false);
                break;
            }
            case 22: {
                GiftViewHolder giftViewHolder = (GiftViewHolder) first;
                TL_stars.SavedStarGift notify = (TL_stars.SavedStarGift) second;
                // The save hint is hidden only for a gift that is saved; an unsaved gift leaves
                // the hint as it is.
                if (!notify.unsaved) {
                    giftViewHolder.saveHint.setVisibility(View.GONE);
                }
                break;
            }
            case 23: {
                CollectionListener list = (CollectionListener) first;
                TL_stars.TL_starGiftCollection cluster = (TL_stars.TL_starGiftCollection) second;
                // The dispatcher of kind 2 carries the sheet and the collection, and is handed
                // over together with the collection title.
                list.onCollection(cluster.title, new CallbackDispatcher(2, list, cluster));
                break;
            }
            case 24: {
                ToastHost host = (ToastHost) first;
                String link = (String) second;
                AndroidUtilities.addToClipboard(link);
                // The link is copied before the toast is shown.
                BulletinFactory.of(host.owner.fragment).copiedLink(false).show();
                break;
            }
            case 25: {
                MusicFragment fragment = (MusicFragment) first;
                TextView[] chips = (TextView[]) second;
                MusicPlayer player = fragment.musicManager;
                // The gains are cloned so all five presets are compared against one snapshot.
                float[] gains = player.eqGains.clone();
                for (int i = 0; i < 5; i++) {
                    float[] presetGains = (float[]) PlayerUtils.equalizerPresets[i].gains;
                    // With the equalizer off, no chip is selected; with it on, a preset matches
                    // only if all five bands are within 0.01, e.g. 2.005 against 2.0 matches but
                    // 2.02 does not.
                    boolean selected = player.eqEnabled;
                    for (int j = 0; j < 5 && selected; j++) {
                        if (Math.abs(presetGains[j] - gains[j]) > 0.01F) {
                            selected = false;
                        }
                    }
                    // Each chip gets a new rounded drawable, so chips do not share background
                    // state.
                    GradientDrawable drawable = new GradientDrawable();
                    drawable.setCornerRadius(AndroidUtilities.dp(20.0F));
                    // Selected and unselected chips swap their background and text colors.
                    drawable.setColor(selected ? -1 : 620756991);
                    chips[i].setBackground(drawable);
                    chips[i].setTextColor(selected ? -16777216 : -1);
                }
                break;
            }
            case 26: {
                MusicPlayer engine = (MusicPlayer) first;
                String msg = (String) second;
                // Every registered listener receives the same message.
                for (TrackListener l : engine.listeners) l.onError(msg);
                break;
            }
            case 27: {
                ArrayList<Track> tracks = (ArrayList<Track>) first;
                ArrayList<Playlist> playlists = (ArrayList<Playlist>) second;
                try {
                    // Writes {"library": [...], "playlists": [...]} to library.json in the music
                    // directory.
                    JSONObject obj = new JSONObject();
                    JSONArray tJ = new JSONArray();
                    for (Track t : tracks) tJ.put(t.toJson());
                    obj.put("library", tJ);
                    JSONArray pJ = new JSONArray();
                    for (Playlist p : playlists) pJ.put(p.toJson());
                    obj.put("playlists", pJ);
                    MusicPlayer.writeText(new File(MusicPlayer.musicDir(), "library.json"),
                                      obj.toString());
                } catch (Throwable t) { FileLog.logError(t); }
                break;
            }
            case 28: {
                ResultCallback cb = (ResultCallback) first;
                ArrayList<Track> res = (ArrayList<Track>) second;
                cb.onResult(res);
                break;
            }
            default: {
                // Every kind without its own case lands here; with a null callback nothing
                // happens.
                SearchResultHandler cb = (SearchResultHandler) first;
                HttpResult response = (HttpResult) second;
                if (cb != null) {
                    ArrayList<Track> tracks = new ArrayList<>();
                    // The message carries the HTTP status, and an empty track list is passed so
                    // the callback still receives a result.
                    cb.handleResults("\u041e\u0448\u0438\u0431\u043a\u0430 SoundCloud (HTTP " + response.code + ")", tracks);
                }
                break;
            }
        }
    }
}
