/*
 * Keeps one peer's share theme in step between StickerGridView, the locally cached full user or
 * chat info and the server. updateTheme turns the grid's choice into a theme and records it in a
 * per-account cache and in the full info, and saveTask then calls sendTheme 700 ms later. Incoming
 * full-info notifications go through onThemeReceived, which lets a recent local choice win over
 * the server copy. While running, pollTask repeats every second to refresh the no-paid-messages
 * token and, in private chats, the contact token; destroy stops polling and flushes any unsent
 * theme.
 */
package app.scroll;

import android.content.SharedPreferences;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.LongSparseArray;

import java.util.ArrayList;
import java.util.Arrays;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ChatUtils;
import org.telegram.messenger.ContactTokenResponse;
import org.telegram.messenger.FileLog;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.NotificationCenter.NotificationCenterDelegate;
import org.telegram.messenger.PrivacyStore;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.SerializedData;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_stars;
import org.telegram.ui.Components.SetShareThemeCallback;
import org.telegram.ui.ExportNoPaidCallback;

import pg.ContactTokenCallback;

public final class ShareThemeManager implements NotificationCenterDelegate {
    /**
     * Per-account map from peer id to ThemeCacheEntry, shared by all managers of that account;
     * account ids must be below 99.
     */
    public static final LongSparseArray[] backdropCaches = new LongSparseArray[99];
    public final int accountId;
    /**
     * Id of the open no-paid token request; 0 means none, which poll checks before starting
     * another.
     */
    public int requestId;
    public long lastTokenTime;
    public TLRPC.TL_exportedContactToken contactToken;
    /**
     * Theme the grid currently shows; onThemeReceived compares server themes against it by
     * serialized bytes.
     */
    public TLRPC.ShareTheme currentTheme;
    /**
     * Request form waiting for saveTask; null means there is nothing to send.
     */
    public TLRPC.ShareTheme pendingTheme;
    public long lastContactRequest;
    public boolean destroyed;
    public int saveRequestId;
    /**
     * Set by updateTheme; while it is true, onThemeReceived stops applying server themes to the
     * grid.
     */
    public boolean inProgress;
    public TLRPC.TL_exportedNoPaidMessagesToken noPaidToken;
    public boolean paidNoticeShown;
    public final StickerGridView view;
    /**
     * Set when a backdrop was picked before ThemeBackdrops.ids was loaded, so nothing was saved.
     */
    public boolean waitingForBackdrops;
    public final ThemeConfig config;

    public final ThemeSessionTask pollTask = new ThemeSessionTask(this, 0);

    public final ThemeSessionTask saveTask = new ThemeSessionTask(this, 1);

    /**
     * Starts at 0; poll refreshes the no-paid token only in state 1, and onFeeStarsUpdated moves 0
     * to 2 for a permanent link.
     */
    public int noPaidState = 0;

    public ShareThemeManager(int accountId, StickerGridView view, ThemeConfig config) {
        this.accountId = accountId;
        this.view = view;
        this.config = config;
    }

    /**
     * Creates the account's map on first use, so callers never get null.
     */
    public static LongSparseArray getCache(int account) {
        LongSparseArray[] caches = backdropCaches;
        if (caches[account] == null) {
            caches[account] = new LongSparseArray<>();
        }

        return caches[account];
    }

    /**
     * Serialized bytes serve as a value comparison of TL objects; null means serialization failed,
     * which callers treat as a difference.
     */
    public static byte[] serialize(TLObject object) {
        try {
            SerializedData data = new SerializedData(object.getObjectSize());
            object.serializeToStream(data);
            byte[] bytes = data.toByteArray();
            data.cleanup();
            return bytes;
        } catch (Exception e) {
            FileLog.log(e);
            return null;
        }
    }

    /**
     * Records the theme as current and mirrors it on the grid: a unique star gift is selected in
     * the gift list, and anything else becomes a backdrop-and-emoji setting or no backdrop.
     */
    public final void applyTheme(TLRPC.ShareTheme theme) {
        this.currentTheme = theme;
        StickerGridView view = this.view;
        if (theme instanceof TLRPC.TL_shareThemeGift) {
            TL_stars.StarGift stargift = ((TLRPC.TL_shareThemeGift) theme).stargift;
            if (stargift instanceof TL_stars.TL_starGiftUnique) {
                TL_stars.TL_starGiftUnique gift = (TL_stars.TL_starGiftUnique) stargift;
                int index = -1;

                // Gifts are matched by id, not by object identity.
                for (int i = 0; i < view.uniqueGifts.size(); ++i) {
                    if (((TL_stars.TL_starGiftUnique) view.uniqueGifts.get(i)).id == gift.id) {
                        index = i;
                        break;
                    }
                }

                // A gift that is not in the list yet goes to the front.
                if (index < 0) {
                    view.uniqueGifts.add(0, gift);
                    index = 0;
                }

                // Relayout is skipped when the grid already shows gift mode 2 at that index.
                if (view.state.mode != 2 || view.state.index != index) {
                    view.updating = true;
                    view.gridCache.clear();
                    // Any pending grid callback runs before the new index is set.
                    Runnable callback = view.pendingCallback;
                    if (callback != null) {
                        callback.run();
                    }

                    view.pendingIndex = index;
                    float progress;
                    if (view.useFullProgress) {
                        progress = 1.0F;
                    } else {
                        progress = 0.0F;
                    }

                    view.startProgress = progress;
                    view.endProgress = 1.0F;
                    // The gift is centred horizontally and in the body; width 1080, top offset 200
                    // and body 600 give (540, 500).
                    float centerX = (float) view.getWidth() / 2.0F;
                    float topOffset = (float) view.getTopOffset();
                    float halfBody = (float) view.getBodyHeight() / 2.0F;
                    view.layoutGift(centerX, topOffset + halfBody, index);
                    view.updating = false;
                }

                return;
            }
        }

        // A gift theme whose gift is not unique falls through to here and ends in the no-backdrop
        // branch.
        if (theme instanceof TLRPC.TL_shareThemeEmojiBackdrop) {
            TLRPC.TL_shareThemeEmojiBackdrop backdrop = (TLRPC.TL_shareThemeEmojiBackdrop) theme;
            boolean hasBackdrop;
            // Bit 0 marks backdrop_id as set and bit 1 marks emojis; without bit 1 the grid gets
            // null.
            if ((backdrop.flags & 1) != 0) {
                hasBackdrop = true;
            } else {
                hasBackdrop = false;
            }

            ArrayList<TLRPC.Reaction> emojis;
            if ((backdrop.flags & 2) != 0) {
                emojis = backdrop.emojis;
            } else {
                emojis = null;
            }

            view.setBackdrop(backdrop.backdrop_id, emojis, hasBackdrop);
        } else {
            view.setBackdropIndex(StickerGridView.NO_BACKDROP_INDEX);
        }
    }

    /**
     * Drops the unsent theme and its scheduled save. The cache entry goes only while its timestamp
     * is 0; a timestamped entry is left for onThemeReceived's 10-second window.
     */
    public final void clearCachedTheme() {
        this.pendingTheme = null;
        AndroidUtilities.cancelRunOnUIThread(this.saveTask);
        LongSparseArray cache = getCache(this.accountId);
        long peerId = this.config.peerId;
        ThemeCacheEntry entry = (ThemeCacheEntry) cache.get(peerId);
        if (entry != null && entry.timestamp == 0L) {
            getCache(this.accountId).remove(peerId);
        }

    }

    /**
     * Rebuilds the no-paid token from preferences; an empty or missing token gives null, and url
     * may be null.
     */
    public final TLRPC.TL_exportedNoPaidMessagesToken readNoPaidToken() {
        String token = this.getPrefs().getString("qrNoPaidToken", null);
        if (TextUtils.isEmpty(token)) {
            return null;
        } else {
            TLRPC.TL_exportedNoPaidMessagesToken result = new TLRPC.TL_exportedNoPaidMessagesToken();
            result.token = token;
            result.url = this.getPrefs().getString("qrNoPaidUrl", null);
            return result;
        }
    }

    /**
     * Without a url, a base link present and outside private chats, the link is base + "?free=" +
     * token, e.g. base B and token t give B?free=t; otherwise it is the url, or null when the url
     * is empty.
     */
    public final String buildNoPaidLink(TLRPC.TL_exportedNoPaidMessagesToken token) {
        ThemeConfig config = this.config;
        String baseLink = config.baseLink;
        if (TextUtils.isEmpty(token.url) && baseLink != null && !config.privateChat) {
            StringBuilder builder = new StringBuilder();
            builder.append(baseLink);
            builder.append("?free=");
            builder.append(token.token);
            return builder.toString();
        } else if (TextUtils.isEmpty(token.url)) {
            return null;
        } else {
            return token.url;
        }
    }

    @Override
    public final void didReceivedNotification(int id, int account, Object... args) {
        long peerId = this.config.peerId;
        if (id == NotificationCenter.NOTIFY_FEE_STARS_UPDATED) {
            this.onFeeStarsUpdated();
        } else if (id == NotificationCenter.NOTIFY_USER_FULL_UPDATED) {
            // The args carry the user id and then the UserFull; only this peer's updates count.
            if ((Long) args[0] == peerId) {
                this.onThemeReceived(((TLRPC.UserFull) args[1]).share_theme);
            }
        } else if (id == NotificationCenter.NOTIFY_CHAT_FULL_UPDATED) {
            TLRPC.ChatFull chatFull = (TLRPC.ChatFull) args[0];
            if (chatFull != null) {
                // Chats use negative peer ids, so chat 42 matches peerId -42.
                if (-chatFull.id == peerId) {
                    this.onThemeReceived(chatFull.share_theme);
                }
            }
        }

    }

    /**
     * Self gets inputPeerSelf without a lookup; an empty peer becomes null, so callers skip the
     * request.
     */
    public final TLRPC.InputPeer getInputPeer() {
        ThemeConfig config = this.config;
        if (config.isSelf) {
            return new TLRPC.TL_inputPeerSelf();
        }
        TLRPC.InputPeer peer = MessagesController.getInstance(this.accountId).getInputPeerById(config.peerId);
        return peer instanceof TLRPC.TL_inputPeerEmpty ? null : peer;
    }

    public final SharedPreferences getPrefs() {
        return MessagesController.getInstance(this.accountId).sharedPrefs;
    }

    /**
     * Positive ids are users and negative ids are chats. The observer is added only when the
     * entity is known locally, and before the reload starts, so an update coming from that reload
     * is not missed.
     */
    public final void subscribeToPeer() {
        MessagesController state = MessagesController.getInstance(this.accountId);
        ThemeConfig config = this.config;
        long peerId = config.peerId;
        if (peerId > 0L) {
            TLRPC.User user = state.getUser(peerId);
            if (user != null) {
                NotificationCenter.getInstance(this.accountId).addObserver(this, NotificationCenter.NOTIFY_USER_FULL_UPDATED);
                state.updateUser(user, true, 0);
            }
        } else {
            TLRPC.Chat chat = state.getChat(-peerId);
            if (chat != null) {
                NotificationCenter.getInstance(this.accountId).addObserver(this, NotificationCenter.NOTIFY_CHAT_FULL_UPDATED);
                MessagesController.getInstance(this.accountId).openChat(chat.id, ChatUtils.getChatTitle(chat), null, true, false, 0);
            }
        }
    }

    /**
     * Reconciles a server theme with local state; after destroy it does nothing.
     */
    public final void onThemeReceived(TLRPC.ShareTheme theme) {
        long peerId = this.config.peerId;
        if (!this.destroyed) {
            TLRPC.ShareTheme received = theme;
            // A missing theme is treated as the default theme so it can be compared and applied.
            if (theme == null) {
                received = new TLRPC.TL_shareThemeDefault();
            }

            ThemeCacheEntry entry = (ThemeCacheEntry) getCache(this.accountId).get(peerId);
            if (entry != null) {
                TLRPC.ShareTheme cached = entry.theme;
                byte[] receivedBytes = serialize(received);
                byte[] cachedBytes = serialize(cached);
                // Byte-equal means the server already has the local choice, so the entry is no
                // longer needed.
                if (receivedBytes != null && Arrays.equals(receivedBytes, cachedBytes)) {
                    getCache(this.accountId).remove(peerId);
                } else {
                    // A locally chosen theme wins over the server copy until it is saved or 10 seconds have passed.
                    if (entry.timestamp == 0L || SystemClock.elapsedRealtime() - entry.timestamp < 10000L) {
                        // The local choice is written back over the server copy in the full info.
                        this.storeTheme(entry.theme);
                        return;
                    }

                    // Older than 10 seconds: the server copy wins.
                    getCache(this.accountId).remove(peerId);
                }
            }

            // Skipped once updateTheme has run, so local edits are not overwritten.
            if (!this.inProgress) {
                TLRPC.ShareTheme current = this.currentTheme;
                if (current == null) {
                    // The first theme is applied with instant mode on, and the flag is reset
                    // afterwards.
                    this.view.setInstantTheme(true);
                    this.applyTheme(received);
                    this.view.setInstantTheme(false);
                } else {
                    byte[] receivedBytes = serialize(received);
                    byte[] currentBytes = serialize(current);
                    // Failed serialization counts as a change and applies the theme.
                    if (receivedBytes == null || !Arrays.equals(receivedBytes, currentBytes)) {
                        this.applyTheme(received);
                    }
                }
            }
        }
    }

    /**
     * Builds the theme from the grid's gift, backdrop and emoji picks, shows it locally at once
     * and schedules the save. It returns without saving when the peer is not shareable, when a
     * gift has no usable reference, or when backdrop ids are not loaded yet.
     */
    public final void updateTheme() {
        this.inProgress = true;
        boolean hasBackdrop = false;
        this.waitingForBackdrops = false;
        ThemeConfig config = this.config;
        if (!config.shareable) {
            return;
        }

        StickerGridView view = this.view;
        TL_stars.StarGift themeGift = view.getThemeGift();
        ArrayList<TLRPC.Reaction> pickedEmoji = view.getPickedEmoji();
        TL_stars.InputSavedStarGift savedGift = null;
        TLRPC.ShareTheme localTheme = null;
        TLRPC.ShareTheme requestTheme;
        if (themeGift != null) {
            // Own gifts are referenced by slug; other peers need a saved id and an input peer.
            if (config.isSelf) {
                if (!TextUtils.isEmpty(themeGift.slug)) {
                    TL_stars.TL_inputSavedStarGiftSlug slugGift = new TL_stars.TL_inputSavedStarGiftSlug();
                    savedGift = slugGift;
                    slugGift.slug = themeGift.slug;
                }
            } else {
                long savedId = view.getThemeGiftSavedId();
                TLRPC.InputPeer peer = this.getInputPeer();
                if (savedId != 0L && peer != null) {
                    TL_stars.TL_inputSavedStarGiftChat chatGift = new TL_stars.TL_inputSavedStarGiftChat();
                    savedGift = chatGift;
                    chatGift.peer = peer;
                    chatGift.saved_id = savedId;
                }
            }

            // No reference can be sent, so any unsent theme is dropped as well.
            if (savedGift == null) {
                this.clearCachedTheme();
                return;
            }

            TLRPC.TL_inputShareThemeGift inputGift = new TLRPC.TL_inputShareThemeGift();
            requestTheme = inputGift;
            inputGift.stargift = savedGift;
            // The request carries the reference, while the local copy keeps the full gift for
            // display.
            TLRPC.TL_shareThemeGift shareGift = new TLRPC.TL_shareThemeGift();
            localTheme = shareGift;
            shareGift.stargift = themeGift;
        } else {
            int backdropIndex = view.getThemeBackdropIndex();
            // A negative index or NO_BACKDROP_INDEX means no backdrop.
            if (backdropIndex >= 0 && backdropIndex != StickerGridView.NO_BACKDROP_INDEX) {
                hasBackdrop = true;
            }

            if (hasBackdrop && ThemeBackdrops.ids == null) {
                this.clearCachedTheme();
                this.waitingForBackdrops = true;
                return;
            }

            // No backdrop and no emoji gives the default theme.
            if (!hasBackdrop && pickedEmoji.isEmpty()) {
                requestTheme = new TLRPC.TL_shareThemeDefault();
            } else {
                TLRPC.TL_shareThemeEmojiBackdrop backdrop = new TLRPC.TL_shareThemeEmojiBackdrop();
                if (hasBackdrop) {
                    // Flags combine, so a backdrop plus emoji gives 1 | 2 = 3.
                    backdrop.flags |= 1;
                    backdrop.backdrop_id = ThemeBackdrops.ids[backdropIndex];
                }

                if (!pickedEmoji.isEmpty()) {
                    backdrop.flags |= 2;
                    backdrop.emojis = pickedEmoji;
                }

                requestTheme = backdrop;
            }
        }

        if (localTheme == null) {
            localTheme = requestTheme;
        }

        this.currentTheme = localTheme;
        // A new entry's timestamp is 0, so onThemeReceived prefers it over any server copy.
        ThemeCacheEntry entry = new ThemeCacheEntry();
        entry.theme = localTheme;
        getCache(this.accountId).put(config.peerId, entry);
        this.storeTheme(this.currentTheme);
        this.pendingTheme = requestTheme;
        // Saving is debounced so that quick changes send a single request.
        AndroidUtilities.cancelRunOnUIThread(this.saveTask);
        // E.g. three changes 300 ms apart send one request, 700 ms after the last change.
        AndroidUtilities.runOnUIThread(this.saveTask, 700L);
    }

    /**
     * Writes the theme into the cached full info of the user (positive id) or chat (negative id)
     * and passes it to MessagesController; nothing happens if that info is not loaded.
     */
    public final void storeTheme(TLRPC.ShareTheme theme) {
        MessagesController state = MessagesController.getInstance(this.accountId);
        ThemeConfig config = this.config;
        long peerId = config.peerId;
        if (peerId > 0L) {
            TLRPC.UserFull userFull = state.getUserFull(peerId);
            if (userFull != null) {
                userFull.share_theme = theme;
                MessagesController.getInstance(this.accountId).updateUserFull(userFull, false);
            }
        } else {
            TLRPC.ChatFull chatFull = state.getChatFull(-peerId);
            if (chatFull != null) {
                chatFull.share_theme = theme;
                MessagesController.getInstance(this.accountId).updateChatFull(chatFull, false);
            }
        }
    }

    /**
     * Order matters: destroyed is set first so a running poll stops rescheduling, the tasks are
     * cancelled, and then sendTheme flushes an unsent theme at once instead of after the debounce.
     */
    public final void destroy() {
        this.destroyed = true;
        NotificationCenter.getInstance(this.accountId).removeObserver(this, NotificationCenter.NOTIFY_FEE_STARS_UPDATED);
        NotificationCenter.getInstance(this.accountId).removeObserver(this, NotificationCenter.NOTIFY_USER_FULL_UPDATED);
        NotificationCenter.getInstance(this.accountId).removeObserver(this, NotificationCenter.NOTIFY_CHAT_FULL_UPDATED);
        AndroidUtilities.cancelRunOnUIThread(this.pollTask);
        AndroidUtilities.cancelRunOnUIThread(this.saveTask);
        this.sendTheme();
        // Only the no-paid request is cancelled; the save request just sent is left to finish.
        if (this.requestId != 0) {
            ConnectionsManager.getInstance(this.accountId).cancelRequest(this.requestId, true);
            this.requestId = 0;
        }
    }

    /**
     * The time is recorded before the early returns, so poll's 5-second throttle counts skipped
     * calls too.
     */
    public final void requestContactToken() {
        this.lastContactRequest = SystemClock.elapsedRealtime();
        MessagesController state = MessagesController.getInstance(this.accountId);
        ContactTokenCallback callback = new ContactTokenCallback(this, 10);
        if (state.contactTokenLoading) {
            return;
        }
        TLRPC.TL_exportedContactToken token = state.contactToken;
        // Expiry is in seconds, so the clock is divided by 1000 before comparing; a valid token
        // goes to the callback without a request.
        if (token != null && token.expires > System.currentTimeMillis() / 1000L) {
            callback.run(state.contactToken);
            return;
        }
        // The loading flag is set before sending, so further calls return early until it is
        // cleared.
        state.contactTokenLoading = true;
        long currentTimeMillis = System.currentTimeMillis();
        state.getConnectionsManager()
                .sendRequest(new TLRPC.TL_contacts_exportContactToken(), new ContactTokenResponse(state, callback, currentTimeMillis, 7));
    }

    /**
     * Cancels any earlier request so only one is open; requestIds is filled after sending so the
     * callback can read the id.
     */
    public final void requestNoPaidToken(boolean revoke, boolean temporary) {
        if (this.requestId != 0) {
            ConnectionsManager.getInstance(this.accountId).cancelRequest(this.requestId, true);
        }

        TLRPC.TL_contacts_exportNoPaidMessagesToken request = new TLRPC.TL_contacts_exportNoPaidMessagesToken();
        request.revoke = revoke;
        request.temporary = temporary;
        int[] requestIds = new int[1];
        requestIds[0] = this.requestId = ConnectionsManager.getInstance(this.accountId)
                .sendRequestTyped(request, new c3.b_2(1), new ExportNoPaidCallback(this, requestIds, temporary, 1));
    }

    /**
     * Sends pendingTheme once; it is cleared even when there is no input peer, in which case
     * nothing is sent. A newer save cancels an older one still running, and the cache entry goes
     * to the callback.
     */
    public final void sendTheme() {
        if (this.pendingTheme != null) {
            TLRPC.TL_messages_setShareTheme request = new TLRPC.TL_messages_setShareTheme();
            TLRPC.InputPeer peer = this.getInputPeer();
            request.peer = peer;
            request.theme = this.pendingTheme;
            this.pendingTheme = null;
            if (peer != null) {
                if (this.saveRequestId != 0) {
                    ConnectionsManager.getInstance(this.accountId).cancelRequest(this.saveRequestId, true);
                }

                int[] requestIds = new int[1];
                ThemeCacheEntry entry = (ThemeCacheEntry) getCache(this.accountId).get(this.config.peerId);
                long peerId = this.config.peerId;
                requestIds[0] = this.saveRequestId = ConnectionsManager.getInstance(this.accountId)
                        .sendRequestTyped(request, new c3.b_2(1), new SetShareThemeCallback(this, requestIds, entry, this.accountId, peerId));
            }

        }
    }

    /**
     * Cancels its own scheduled run first, so a direct call does not start a second chain.
     */
    public final void poll() {
        AndroidUtilities.cancelRunOnUIThread(this.pollTask);
        if (!this.destroyed) {
            // Refreshes only in state 1 with no request open.
            if (this.noPaidState == 1 && this.requestId == 0) {
                // A token older than 30 s, or no token at all, is requested again; a fresh one is
                // requested again only within 5 s of expiry, e.g. expiry 1000 at server time 996.
                if (this.noPaidToken != null && SystemClock.elapsedRealtime() - this.lastTokenTime < 30000L) {
                    TLRPC.TL_exportedNoPaidMessagesToken token = this.noPaidToken;
                    if (token != null && token.expires != 0 && ConnectionsManager.getInstance(this.accountId).getCurrentTime() >= this.noPaidToken.expires - 5) {
                        this.requestNoPaidToken(false, true);
                    }
                } else {
                    this.requestNoPaidToken(false, true);
                }
            }

            // In private chats the contact token is renewed when missing or expired, at most once
            // every 5 seconds.
            if (this.config.privateChat && (this.contactToken == null || System.currentTimeMillis() / 1000L >= this.contactToken.expires) && SystemClock.elapsedRealtime() - this.lastContactRequest >= 5000L) {
                this.requestContactToken();
            }

            AndroidUtilities.runOnUIThread(this.pollTask, 1000L);
        }
    }

    /**
     * Missing privacy settings trigger a reload and count as no fee for now.
     */
    public final void onFeeStarsUpdated() {
        TLRPC.GlobalPrivacySettings settings = PrivacyStore.getInstance(accountId).globalPrivacy;
        long feeStars;
        if (settings == null) {
            PrivacyStore.getInstance(accountId).refresh();
            feeStars = 0L;
        } else {
            feeStars = settings.noncontact_peers_paid_stars;
        }

        this.view.setFeeStars(feeStars);
        // Runs once per manager: paidNoticeShown is set even when the inner branch does not apply.
        if (feeStars > 0L && !this.paidNoticeShown) {
            this.paidNoticeShown = true;
            // The free link is the account's own: only its own card carries it.
            if (this.config.isSelf && !this.config.privateChat) {
                // With a permanent link saved, the no-paid panel is shown at full alpha with no
                // selection and the stored link filled in at once, and then a permanent token is
                // requested.
                if (this.noPaidState == 0 && this.getPrefs().getBoolean("qrNoPaidPermanent", false)) {
                    this.noPaidState = 2;
                    this.view.noPaidVisible = true;
                    this.view.noPaidPressed = false;
                    this.view.noPaidClickAlpha = 1.0F;
                    this.view.iconAlpha = 1.0F;
                    this.view.iconScale = 1.0F;
                    this.view.linkVisible = true;
                    this.view.linkAlpha = 1.0F;
                    this.view.selectedEmoji = null;
                    this.view.selectedIndex = -1;
                    this.view.updateLayoutState(false);
                    this.view.invalidate();
                    this.noPaidToken = this.readNoPaidToken();
                    if (this.noPaidToken != null) {
                        this.view.setFreeLink(this.buildNoPaidLink(this.noPaidToken));
                    }

                    this.requestNoPaidToken(false, false);
                }

            }
        }
    }
}
