/*
 * Builds the share sheet for one peer and wires its parts together: createView stacks the preview
 * grid, the backdrop and gift chip rows, the emoji tab bar and the emoji list, then starts the
 * server loads for the peer, backdrops, emoji sets and gifts. Chip taps and preview changes all
 * end in ShareThemeManager.updateTheme, so the manager is built before any load can answer.
 * Several NotificationCenter observers and a rotation sensor listener are registered in
 * createView, and onFragmentDestroy sets isFinished and unregisters them. Callbacks that arrive
 * late check isFinished before touching views.
 */
package app.scroll;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.PrivacyStore;
import org.telegram.messenger.UserConfig;
import org.telegram.messenger.UserObject;
import org.telegram.messenger.Utilities;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.SerializedData;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_stars;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.Components.ScrollHost;

import app.playback.UiCallbackTask;

/**
 * The share sheet of a user (argument user_id) or chat (chat_id): the theme preview on top, a row
 * of backdrops, and the emoji list with its tab bar below. Every change the user makes goes to
 * the ShareThemeManager, which keeps the theme in step with the server; the sheet also shows the
 * contact link (private chats and self) and the free link when messages cost stars.
 */
public class TabIndicatorState extends BaseFragment {
    /** The sheet panel's bounds in the root view, and its corner radius. */
    public float left;
    /**
     * Set by the root layout listener: top follows the list's top, and right and bottom are the
     * root's width and height.
     */
    public float top;
    public float right;
    public float bottom;
    public float cornerRadius;
    public int insetTop;
    public int insetBottom;
    public int insetSide;
    public float clipBottom;

    public View overlayView;
    public FastScrollView backdropView;
    public StickerGridView stickerGrid;
    /** The same preview as stickerGrid (the overlay views reach it by this name). */
    public StickerGridView grid;
    public ThemeScrollView list;
    public EmojiTabBar tabBar;
    public LinearLayout backdropRow;
    /** One chip per unique gift the peer keeps: a gift theme. */
    public LinearLayout giftRow;
    public ShareThemeManager manager;
    public ThemeConfig config;
    public boolean isFinished;
    private FrameLayout root;
    private GyroscopeListener gyroscope;
    private RefreshListener refreshListener;
    /** The in-sheet scanner view; the camera screen opens over the sheet for it. */
    public PhotoEditorView scanner;

    /**
     * The arguments are read only in createView, which falls back to an empty bundle when there
     * are none.
     */
    public TabIndicatorState(Bundle args) {
        super(args);
    }

    /**
     * Starts the animator only while the sheet is still open, so an animation posted before the
     * sheet was closed never runs on a destroyed view.
     */
    public static void startAnimation(TabIndicatorState state, AnimatorSet animator) {
        if (!state.isFinished) {
            animator.start();
        }
    }

    @Override
    public View createView(Context context) {
        // With no arguments both ids read as 0, and the sheet falls back to the account's own
        // profile.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        long userId = args.getLong("user_id", 0);
        long chatId = args.getLong("chat_id", 0);
        long self = UserConfig.getInstance(currentAccount).getClientUserId();
        config = new ThemeConfig();
        // Chats are stored negated. For example chat_id 42 gives peerId -42, user_id 7 gives 7,
        // and neither gives the client user id.
        config.peerId = chatId != 0 ? -chatId : (userId != 0 ? userId : self);
        config.isSelf = config.peerId == self;
        config.shareable = true;

        root = new FrameLayout(context);
        root.setBackgroundColor(0xFF17212B);
        // Both fields point at one view, so code that goes through either name sees the same
        // preview.
        stickerGrid = grid = new StickerGridView(context, currentAccount);
        // Vertical layout in dp from the top: preview 0 to 320, chip rows 320 to 364, tab bar 364
        // to 400, then the list from 400 down.
        root.addView(stickerGrid, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AndroidUtilities.dp(320), Gravity.TOP));

        HorizontalScrollView rowScroll = new HorizontalScrollView(context);
        backdropRow = new LinearLayout(context);
        giftRow = new LinearLayout(context);
        LinearLayout rows = new LinearLayout(context);
        // The backdrop chips come first and the gift chips follow in the same row, so one
        // horizontal scroller moves both.
        rows.addView(backdropRow);
        rows.addView(giftRow);
        rowScroll.addView(rows);
        FrameLayout.LayoutParams rowParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AndroidUtilities.dp(44), Gravity.TOP);
        rowParams.topMargin = AndroidUtilities.dp(320);
        root.addView(rowScroll, rowParams);

        // The adapter, the tab bar and the list are linked both ways: the tab bar gets the list,
        // and list.tabs points back at the tab bar.
        list = new ThemeScrollView(this, getParentActivity(), currentAccount, new ThemeHostHolder(this));
        ThemeAdapter adapter = new ThemeAdapter(list);
        list.setAdapter(adapter.adapter);
        tabBar = new EmojiTabBar(list, context);
        list.tabs = tabBar;
        FrameLayout.LayoutParams tabParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AndroidUtilities.dp(36), Gravity.TOP);
        tabParams.topMargin = AndroidUtilities.dp(364);
        root.addView(tabBar, tabParams);
        FrameLayout.LayoutParams listParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        listParams.topMargin = AndroidUtilities.dp(400);
        root.addView(list, listParams);

        // Uses the same layout params as the list, so the fast-scroll view covers exactly the list
        // area and drives the list as both container and recycler.
        backdropView = new FastScrollView(getParentActivity(), new ScrollHost(this));
        backdropView.container = list;
        backdropView.recyclerView = list;
        root.addView(backdropView, listParams);
        // Recomputes the panel bounds on every layout. For example, a root laid out from 0 to 1080
        // wide gives right = 1080, with top taken from wherever the list now sits.
        root.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> {
            left = 0;
            top = list.getTop();
            right = r - l;
            bottom = b - t;
            cornerRadius = AndroidUtilities.dp(16);
        });

        LinearLayout actions = new LinearLayout(context);
        actions.addView(actionButton(context, "Сохранить QR", v -> saveQr()));
        // The scan button hands the scanner view to a UI task, and text the scanner reads goes to
        // ActionCallback.
        actions.addView(actionButton(context, "Сканировать", v -> new UiCallbackTask(15, this, scanner).run()));
        root.addView(actions, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, AndroidUtilities.dp(36), Gravity.TOP | Gravity.END));
        scanner = new PhotoEditorView(context, text -> new ActionCallback(this, 0).a(text));

        manager = new ShareThemeManager(currentAccount, stickerGrid, config);
        // Any change made on the preview is pushed to the manager, which is what keeps the server
        // theme in step.
        stickerGrid.listener = manager::updateTheme;
        refreshListener = new RefreshListener(stickerGrid);
        NotificationCenter.getInstance(currentAccount).addObserver(refreshListener, NotificationCenter.NOTIFY_EMOJI_SETS_LOADED);
        // The manager and feeObserver both listen for fee updates; the manager is registered
        // first, so its own handling is already in place when useTemporaryLink reads its state.
        NotificationCenter.getInstance(currentAccount).addObserver(manager, NotificationCenter.NOTIFY_FEE_STARS_UPDATED);
        NotificationCenter.getInstance(currentAccount).addObserver(feeObserver, NotificationCenter.NOTIFY_FEE_STARS_UPDATED);
        NotificationCenter.getInstance(currentAccount).addObserver(fileObserver, NotificationCenter.fileLoaded);
        startGyroscope(context);
        loadBackdrops();
        loadEmojiSets();
        // Runs once the peer is in the local cache. The link, self flag and gift load depend on
        // that data, so they wait for it.
        loadPeer(() -> {
            MessagesController controller = MessagesController.getInstance(currentAccount);
            // Users go through the public-username helper, while chats read their username field
            // directly.
            String username = config.peerId > 0 ? UserObject.getPublicUsername(controller.getUser(config.peerId)) : controller.getChat(-config.peerId).username;
            // The account's own user is known once the server answered (it answers in order sent).
            config.isSelf = config.peerId == UserConfig.getInstance(currentAccount).getClientUserId();
            // Without a public name the QR code carries the account's contact token (own profile only).
            config.privateChat = config.isSelf && username == null;
            config.baseLink = username == null ? null : "https://" + controller.linkPrefix + "/" + username;
            if (config.baseLink != null) {
                // a public peer's card carries its own link
                stickerGrid.setContactLink(config.baseLink);
            }
            // Only subscribes after the peer is resolved, so the manager sees the final isSelf and
            // privateChat values.
            manager.subscribeToPeer();
            loadGifts();
        });
        // If privacy settings are already loaded, fees and the temporary link are applied at once;
        // otherwise a refresh is requested, and feeObserver applies the link when a fee update
        // arrives.
        if (PrivacyStore.getInstance(currentAccount).globalPrivacy != null) {
            manager.onFeeStarsUpdated();
            useTemporaryLink();
        } else {
            PrivacyStore.getInstance(currentAccount).refresh();
        }
        // Polls once at startup whatever the link state; useTemporaryLink may poll again after
        // switching the link on.
        manager.poll();
        fragmentView = root;
        // the sheet fades in, unless it was closed first
        AnimatorSet appear = new AnimatorSet();
        appear.playTogether(ObjectAnimator.ofFloat(root, View.ALPHA, 0f, 1f));
        appear.setDuration(200);
        // The fade is posted to the UI thread rather than started in place, so it begins after the
        // view has been returned and attached.
        AndroidUtilities.runOnUIThread(new UiCallbackTask(13, this, appear));
        return root;
    }

    /**
     * Builds a plain white, centred, padded text button; the same styling is repeated for the gift
     * and backdrop chips.
     */
    private static TextView actionButton(Context context, String text, View.OnClickListener click) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(0xFFFFFFFF);
        button.setGravity(Gravity.CENTER);
        button.setPadding(AndroidUtilities.dp(10), 0, AndroidUtilities.dp(10), 0);
        button.setOnClickListener(click);
        return button;
    }

    /** Draws the preview into a picture and has it saved as a PNG and shared (off the UI thread). */
    public void saveQr() {
        // Before the first layout the preview has zero size, so a 320 dp square is used in its
        // place to avoid creating an empty bitmap.
        int w = stickerGrid.getWidth() > 0 ? stickerGrid.getWidth() : AndroidUtilities.dp(320);
        int h = stickerGrid.getHeight() > 0 ? stickerGrid.getHeight() : AndroidUtilities.dp(320);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // The drawing happens here on the calling thread; only the finished bitmap is handed to
        // the background queue.
        stickerGrid.draw(new Canvas(bitmap));
        Utilities.globalQueue.postRunnable(new UiCallbackTask(14, this, bitmap));
    }

    /** An emoji's file arrived: the list shows its picture; the gift theme's pattern: the card shows it. */
    private final NotificationCenter.NotificationCenterDelegate fileObserver = (id, account, args) -> {
        // The first argument is compared as a file name. Any other payload is ignored.
        if (args.length < 1 || !(args[0] instanceof String)) {
            return;
        }
        // The theme pattern is checked before the documents and returns early, so a file that
        // matches both only reloads the card image.
        java.io.File pattern = org.telegram.messenger.FileManager.getFile(stickerGrid.getThemePattern());
        if (pattern != null && pattern.getName().equals(args[0])) {
            stickerGrid.loadThemeImage();
            return;
        }
        // Stops at the first document whose local file name matches, so each notification
        // refreshes at most one list entry.
        for (TLRPC.Document doc : stickerGrid.documents.values()) {
            java.io.File file = org.telegram.messenger.FileManager.getFile(doc);
            if (file != null && file.getName().equals(args[0])) {
                new DocumentSelectionListener(list).onDocument(doc);
                return;
            }
        }
    };

    private final NotificationCenter.NotificationCenterDelegate feeObserver = (id, account, args) -> useTemporaryLink();

    /**
     * When messages cost stars and no permanent free link was saved, the sheet offers a temporary
     * one, which the manager's poll keeps fresh.
     */
    private void useTemporaryLink() {
        // All four must hold: own profile, no free-link state yet, a fee above zero and a public
        // link. Setting noPaidState to 1 makes later fee notifications skip this block, so the
        // link is switched on and polled only once.
        if (config.isSelf && manager.noPaidState == 0 && stickerGrid.feeStars > 0 && !config.privateChat) {
            manager.noPaidState = 1;
            stickerGrid.linkVisible = true;
            manager.poll();
        }
    }

    /** Makes sure the peer is known locally, then runs next. */
    private void loadPeer(Runnable next) {
        // A positive id is looked up as a user and a negative one as a chat, by its negated id.
        MessagesController controller = MessagesController.getInstance(currentAccount);
        if (config.peerId > 0 ? controller.getUser(config.peerId) != null : controller.getChat(-config.peerId) != null) {
            next.run();
            return;
        }
        // Not cached: the full user or chat is requested, its entries are stored, and only then is
        // next run. If another response or an error comes back, next does not run.
        if (config.peerId > 0) {
            TLRPC.TL_users_getFullUser req = new TLRPC.TL_users_getFullUser();
            TLRPC.TL_inputUser input = new TLRPC.TL_inputUser();
            input.user_id = config.peerId;
            req.id = input;
            ConnectionsManager.getInstance(currentAccount).sendRequest(req, (response, error) -> {
                if (response instanceof TLRPC.TL_users_userFull) {
                    controller.putUsers(((TLRPC.TL_users_userFull) response).users, false);
                    next.run();
                }
            });
        } else {
            TLRPC.TL_messages_getFullChat req = new TLRPC.TL_messages_getFullChat();
            req.chat_id = -config.peerId;
            ConnectionsManager.getInstance(currentAccount).sendRequest(req, (response, error) -> {
                if (response instanceof TLRPC.TL_messages_chatFull) {
                    controller.putChats(((TLRPC.TL_messages_chatFull) response).chats, false);
                    next.run();
                }
            });
        }
    }

    /** The peer's saved unique gifts become the preview's gift themes, one chip each; their models are preloaded. */
    private void loadGifts() {
        TL_stars.getSavedStarGifts req = new TL_stars.getSavedStarGifts();
        req.peer = MessagesController.getInstance(currentAccount).getInputPeer(config.peerId);
        ConnectionsManager.getInstance(currentAccount).sendRequest(req, (response, error) -> {
            // Gives up if the sheet was closed while the request was in flight, so no chips are
            // added to a dead view.
            if (!(response instanceof TL_stars.TL_payments_savedStarGifts) || isFinished) {
                return;
            }
            for (TL_stars.SavedStarGift saved : ((TL_stars.TL_payments_savedStarGifts) response).gifts) {
                // Only unique gifts become themes; other saved gifts are skipped.
                if (!(saved.gift instanceof TL_stars.TL_starGiftUnique)) {
                    continue;
                }
                TL_stars.TL_starGiftUnique gift = (TL_stars.TL_starGiftUnique) saved.gift;
                // Adds each gift id to the list once; the saved id is written on every pass, so
                // the last copy seen wins.
                if (giftIndex(gift.id) < 0) {
                    stickerGrid.uniqueGifts.add(gift);
                }
                stickerGrid.savedIds.put(gift.id, saved.saved_id);
                TextView chip = new TextView(giftRow.getContext());
                chip.setText(gift.title);
                chip.setTextColor(0xFFFFFFFF);
                chip.setGravity(Gravity.CENTER);
                chip.setPadding(AndroidUtilities.dp(10), 0, AndroidUtilities.dp(10), 0);
                chip.setOnClickListener(v -> {
                    // Looks up the index by id at tap time, so the chip still points at the right
                    // gift if the list changed after it was built. The gift is laid out at the
                    // centre of the preview's body.
                    stickerGrid.layoutGift(stickerGrid.getWidth() / 2f, stickerGrid.getTopOffset() + stickerGrid.getBodyHeight() / 2f, giftIndex(gift.id));
                    manager.updateTheme();
                });
                giftRow.addView(chip, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, AndroidUtilities.dp(44)));
            }
            new GiftAction(stickerGrid, 0).run();
        });
    }

    /**
     * Linear search by gift id. Returns -1 when the id is not in the preview's list, and loadGifts
     * relies on that to detect new gifts.
     */
    private int giftIndex(long giftId) {
        for (int i = 0; i < stickerGrid.uniqueGifts.size(); i++) {
            if (stickerGrid.uniqueGifts.get(i).id == giftId) {
                return i;
            }
        }
        return -1;
    }

    /** Backdrop ids: the account's saved copy at once, then the server's list (saved for next time). */
    private void loadBackdrops() {
        // One cache per account, created on first use and kept in a static array, so later sheets
        // reuse it.
        BackdropCache cache = BackdropCache.instances[currentAccount];
        if (cache == null) {
            cache = BackdropCache.instances[currentAccount] = new BackdropCache(currentAccount);
        }
        // A cached list is shown before the request is sent, so the row fills without waiting for
        // the network.
        if (cache.backdrop != null) {
            setBackdrops(cache.backdrop);
        }
        BackdropCache finalCache = cache;
        TLRPC.TL_messages_getShareThemeBackdrops req = new TLRPC.TL_messages_getShareThemeBackdrops();
        // Sends the cached hash, or 0 when there is none, so the server can tell whether the copy
        // is current. Only a full backdrop list replaces the cache; any other response leaves it
        // untouched.
        req.hash = cache.backdrop != null ? cache.backdrop.hash : 0;
        ConnectionsManager.getInstance(currentAccount).sendRequest(req, (response, error) -> {
            if (response instanceof TLRPC.TL_shareThemeBackdrops) {
                TLRPC.TL_shareThemeBackdrops backdrops = (TLRPC.TL_shareThemeBackdrops) response;
                finalCache.backdrop = backdrops;
                // Serialises the response and stores it as hex under "qrBackdrops" for the next
                // start.
                SerializedData data = new SerializedData(backdrops.getObjectSize());
                backdrops.serializeToStream(data);
                MessagesController.getInstance(currentAccount).sharedPrefs.edit()
                        .putString("qrBackdrops", Utilities.bytesToHex(data.toByteArray())).apply();
                setBackdrops(backdrops);
            }
        });
    }

    private void setBackdrops(TLRPC.TL_shareThemeBackdrops backdrops) {
        long[] ids = new long[backdrops.backdrops.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = backdrops.backdrops.get(i);
        }
        // The static ids are updated even when the row does not exist yet, so other readers of
        // ThemeBackdrops get the list anyway.
        ThemeBackdrops.ids = ids;
        if (backdropRow == null) {
            return;
        }
        backdropRow.removeAllViews();
        // Starts at -1 to add a leading "no backdrop" chip. For example, 3 ids give chips 0, 1, 2
        // and 3, which map to NO_BACKDROP_INDEX, 0, 1 and 2.
        for (int i = -1; i < ids.length; i++) {
            TextView chip = new TextView(backdropRow.getContext());
            chip.setText(i < 0 ? "0" : String.valueOf(i + 1));
            chip.setTextColor(0xFFFFFFFF);
            chip.setGravity(Gravity.CENTER);
            int index = i < 0 ? StickerGridView.NO_BACKDROP_INDEX : i;
            chip.setOnClickListener(v -> {
                stickerGrid.setBackdropIndex(index);
                manager.updateTheme();
            });
            backdropRow.addView(chip, new LinearLayout.LayoutParams(AndroidUtilities.dp(44), AndroidUtilities.dp(44)));
        }
        // If the manager held back a theme update until backdrops were known, it is replayed now.
        if (manager != null && manager.waitingForBackdrops) {
            manager.updateTheme();
        }
    }

    /** The emoji sets for the list, one section each. */
    private void loadEmojiSets() {
        // Each set becomes a section of type 2, and empty sets are left out so the list and tabs
        // have no blank sections.
        ConnectionsManager.getInstance(currentAccount).sendRequest(new TLRPC.TL_messages_getEmojiSets(), (response, error) -> {
            if (!(response instanceof TLRPC.TL_messages_emojiSets)) {
                return;
            }
            ArrayList<SectionItem> sections = new ArrayList<>();
            for (TLRPC.TL_emojiSet set : ((TLRPC.TL_messages_emojiSets) response).sets) {
                SectionItem section = new SectionItem();
                section.title = set.title;
                section.type = 2;
                section.documents.addAll(set.documents);
                for (TLRPC.Document doc : set.documents) {
                    // Documents are keyed "c:" plus their id; fileObserver scans these same
                    // entries when a file arrives.
                    stickerGrid.documents.put("c:" + doc.id, doc);
                }
                if (!section.documents.isEmpty()) {
                    sections.add(section);
                }
            }
            list.setSections(sections);
            // Announces the sections together with the grid's tag, which refreshListener is
            // registered for.
            NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.NOTIFY_EMOJI_SETS_LOADED, sections, stickerGrid.notificationTag);
        });
    }

    private void startGyroscope(Context context) {
        SensorManager sensors = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // Uses the game rotation vector. On a device without it, no listener is created and the
        // tilt effect stays off.
        Sensor sensor = sensors == null ? null : sensors.getDefaultSensor(Sensor.TYPE_GAME_ROTATION_VECTOR);
        if (sensor != null) {
            gyroscope = new GyroscopeListener(stickerGrid);
            sensors.registerListener(gyroscope, sensor, SensorManager.SENSOR_DELAY_UI);
        }
    }

    /** Shows a view over the whole sheet at the given alpha. */
    public void showOverlay(View view, float alpha, boolean animated) {
        // Only one overlay is kept: the previous one is removed before the new view is added on
        // top of everything.
        if (overlayView != null) {
            root.removeView(overlayView);
        }
        overlayView = view;
        view.setAlpha(alpha);
        root.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Refreshes the preview and then the list.
     */
    public void refreshSheet() {
        stickerGrid.refresh();
        list.refresh();
    }

    public void dismissSheet() {
        finishFragment();
    }

    @Override
    public void onFragmentDestroy() {
        // Set first, so in-flight callbacks such as the gift response and the posted fade see the
        // sheet as closed.
        isFinished = true;
        if (manager != null) {
            manager.destroy();
        }
        NotificationCenter.getInstance(currentAccount).removeObserver(feeObserver, NotificationCenter.NOTIFY_FEE_STARS_UPDATED);
        NotificationCenter.getInstance(currentAccount).removeObserver(fileObserver, NotificationCenter.fileLoaded);
        if (refreshListener != null) {
            NotificationCenter.getInstance(currentAccount).removeObserver(refreshListener, NotificationCenter.NOTIFY_EMOJI_SETS_LOADED);
        }
        // The sensor is unregistered only if it was registered and an activity is still available
        // to reach the sensor service.
        if (gyroscope != null && getParentActivity() != null) {
            SensorManager sensors = (SensorManager) getParentActivity().getSystemService(Context.SENSOR_SERVICE);
            sensors.unregisterListener(gyroscope);
        }
        super.onFragmentDestroy();
    }
}
