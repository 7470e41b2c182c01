/*
 * Routes callbacks from many unrelated screens, lists, menus, billing and storage jobs into the
 * objects that handle them, all through one adapter class. Each instance holds a target object and
 * an integer kind, and every callback method casts the target to the type it expects before
 * working on it. Methods shared by several interfaces, such as onResult, onMenuClick,
 * onIdSelected, i and onAction, switch on kind to pick both the cast and the behaviour. Other
 * methods serve a single caller and ignore kind. The pairing of kind and target set in the
 * constructor must therefore match the callback that will be invoked.
 */
package app.settings;

import android.app.Activity;
import android.content.ClipData;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;

import app.vrgclient.messenger.beta.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;

import org.telegram.messenger.MessagesController;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.AsyncResultListener;
import org.telegram.messenger.ChatUtils;
import org.telegram.messenger.DialogNames;
import org.telegram.messenger.DialogUtils;
import org.telegram.messenger.DialogsManager;
import org.telegram.messenger.Feedback;
import org.telegram.messenger.IdCallback;
import org.telegram.messenger.MenuResultCallback;
import org.telegram.messenger.PurchasesListener;
import org.telegram.messenger.ResultCallback;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_stars;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.ColorHelper;
import org.telegram.ui.ActionBar.MenuClickListener;
import org.telegram.ui.ActionBar.MenuView;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Cells.CellAction;
import org.telegram.ui.Cells.PreviewCell;
import org.telegram.ui.Components.CombinedIconDrawable;
import org.telegram.ui.Components.ComponentResultCallback;
import org.telegram.ui.Components.ItemClickListener;
import org.telegram.ui.Components.ItemLongClickListener;
import org.telegram.ui.Components.x41;
import org.telegram.ui.Components.PopupOptions;
import org.telegram.ui.Components.ResultHandler;
import org.telegram.ui.Components.RowActionListener;
import org.telegram.ui.Components.BulletinFactory;
import org.telegram.ui.Components.mr0;
import org.telegram.ui.ChatActivity;
import org.telegram.ui.DialogStoryAction;
import org.telegram.ui.DialogsFragment;
import org.telegram.ui.MessagesListView;
import org.telegram.ui.MuteStoryAction;
import org.telegram.ui.NotificationsCustomSettingsActivity;
import org.telegram.ui.OwnStoryAction;
import org.telegram.ui.SliderChangeListener;
import org.telegram.ui.StealthModeAction;
import org.telegram.ui.StoriesHeaderView;
import org.telegram.ui.UpdateCheckTask;

import app.billing.PriceOption;
import app.chat.ChatEntry;
import app.chat.ChatSection;
import app.chat.ListController;
import app.chat.MessageListController;
import app.chat.PeriodLimits;
import app.chat.PeriodSummary;
import app.chat.SectionView;
import app.chat.StoryCellView;
import app.chat.StoryCreator;
import app.boost.ui.DispatchTask;
import app.links.LinkOpener;
import app.playback.MusicFragment;
import app.screens.InsetsFragment;
import app.screens.PremiumFragment;
import app.screens.TopicPicker;
import app.tasks.OutgoingIdsRunnable;
import app.tasks.TaskResultCallback;
import app.ui.emoji.AmountPickerSheet;
import app.ui.emoji.PreviewHolder;
import app.ui.emoji.ResultsLoader;
import app.ui.emoji.StarsHistoryView;
import app.ui.emoji.StarsSheet;
import app.ui.emoji.TransactionSheets;
import app.ui.emoji.TransactionsList;
import app.ui.emoji.TransactionsPage;

/**
 * Shared implementation of several listener interfaces; {@link #kind} selects
 * the behaviour for interfaces that are used in more than one place.
 */
public final class CallbackAdapter implements TextConfirmListener, IdCallback, MenuClickListener, te.l_2,
        r0.m_2, AsyncResultListener, t0.e,
        v5.b_2, t9.c_2, RowActionListener, md.e, SliderChangeListener, ItemClickListener, PurchasesListener,
        ItemLongClickListener, org.telegram.messenger.d20 {

    /**
     * Selects which behaviour a shared callback method performs.
     */
    public final int kind;
    /**
     * Object every callback works on; each method casts it to its own expected type, so a target
     * of the wrong type fails with ClassCastException only when that callback fires.
     */
    public final Object target;

    /**
     * Both fields are final and set once here; code is the selector that the switch statements
     * compare against, for example 22 or 23 in onResult and 1, 2, 16 or 21 in onAction.
     */
    public CallbackAdapter(Object src, int code) {
        this.kind = code;
        this.target = src;
    }

    /** Kind 8: the lyrics (LRC text, or null when none were found) of the music screen's current track. */
    @Override
    public void a(Object value) {
        if (kind != 8) {
            return;
        }
        MusicFragment fragment = (MusicFragment) target;
        ArrayList<app.playback.LyricLine> lines = app.playback.LyricLine.parse((String) value);
        if (lines.isEmpty() || fragment.lyricsContainer == null) {
            fragment.showLyricsMessage("Текст песни не найден");
            return;
        }
        fragment.lyricsText = (String) value;
        fragment.lyricLines = lines;
        fragment.lyricsContainer.removeAllViews();
        fragment.lyricViews.clear();
        for (app.playback.LyricLine line : lines) {
            android.widget.TextView view = new android.widget.TextView(fragment.getParentActivity());
            view.setText(line.text);
            view.setTextColor(0xAAFFFFFF);
            view.setTextSize(1, 18);
            view.setGravity(17);
            fragment.lyricsContainer.addView(view, org.telegram.ui.Components.LayoutHelper.o(-1, -2));
            fragment.lyricViews.add(view);
        }
    }

    /**
     * Only slider moves made by touch change the amount; moves from other sources leave the sheet
     * untouched and skip updateState.
     */
    @Override
    public void onSliderChanged(int percentage, int prevPercentage, boolean fromTouch) {
        AmountPickerSheet trackPlayer = (AmountPickerSheet) target;
        if (fromTouch) {
            long progress = percentage;
            // The text is rewritten only when the value really changes, but updateState(true)
            // still runs on every touch move, even when the amount is equal.
            if (trackPlayer.amount != progress) {
                trackPlayer.amount = progress;
                trackPlayer.amountText.setText(AmountPickerSheet.formatAmount(progress));
            }

            trackPlayer.updateState(true);
        }
    }

    /**
     * Intentionally empty; offset changes need no handling here.
     */
    @Override
    public void onOffsetChanged(float value, int from) {
    }

    /**
     * Refreshes the view of the dragged holder so it redraws with its new state.
     */
    @Override
    public void onItemDragged(int i, float x, float y, md.f_2 source) {
        View v = ((PreviewHolder) target).view;
        // PreviewCell views have their own refresh routine; any other view is simply invalidated
        // so it redraws on the next frame.
        if (v instanceof PreviewCell) {
            ((PreviewCell) v).refresh();
        } else {
            v.invalidate();
        }
    }

    /**
     * Turns an integer result into a Boolean completion: 1 completes with TRUE, 3 completes
     * nothing at all, and any other value, for example 0 or 2, completes with FALSE. Only the
     * callback type the target is cast to depends on kind.
     */
    @Override
    public void onResult(int result) {
        switch (kind) {
            case 22: {
                ResultCallback callback = (ResultCallback) target;
                if (result == 1) {
                    callback.complete(Boolean.TRUE, null);
                } else if (result != 3) {
                    callback.complete(Boolean.FALSE, null);
                }
                break;
            }
            case 23: {
                TaskResultCallback callback = (TaskResultCallback) target;
                if (result == 1) {
                    callback.complete(Boolean.TRUE, null);
                } else if (result != 3) {
                    callback.complete(Boolean.FALSE, null);
                }
                break;
            }
            default: {
                ComponentResultCallback callback = (ComponentResultCallback) this.target;
                if (result == 1) {
                    callback.complete(Boolean.TRUE, null);
                } else if (result != 3) {
                    callback.complete(Boolean.FALSE, null);
                }
                break;
            }
        }
    }

    /**
     * Scrolls the chat list to a message of the tapped section that is still inside its period
     * limit, and cycles through such messages on repeated taps of the same section.
     */
    @Override
    public void highlightAndScroll(float f, float f2, int i, View view) {
        MessageListController controller = (MessageListController) target;
        MessagesListView chatView = controller.listView;
        ArrayList<ChatEntry> messages = controller.messages;
        ChatSection section = ((SectionView) view).section;
        int account = controller.currentAccount;
        PeriodSummary summary = controller.summary;
        // Server-adjusted time from ConnectionsManager, in the same seconds unit as message.date,
        // so the age difference can be compared with the period limit.
        int now = ConnectionsManager.getInstance(account).getCurrentTime();
        HashSet<Integer> highlight = new HashSet<>();
        for (int j = 0, size = section.items.size(); j < size; j++) {
            ChatEntry message = (ChatEntry) section.items.get(j);
            // A message qualifies when it has a positive period and its age is within the limit;
            // for example, with now 1000, date 900 and a limit of 200, the age is 100 and the id
            // is highlighted.
            if (message.period > 0 && now - message.date <= PeriodLimits.getLimit(account, (int) message.period, 0)) {
                highlight.add(message.id);
            }
        }
        // Messages whose period is below the summary's minimum are left out of the count unless
        // they are forced or disabled; with no summary the bottom is 0 and every message passes.
        long bottom = summary != null ? summary.getMinPeriod() : 0;
        int targetMsgId = -1, position = 0;
        // position counts only the messages that pass the same filter, so it ends as the adapter
        // index of the target among the shown rows, not as an index into messages.
        for (int j = 0, size = messages.size(); j < size; j++) {
            ChatEntry message = messages.get(j);
            if (message.forced || !message.enabled || message.period >= bottom) {
                if (highlight.contains(message.id)) {
                    // When the section differs from the last tapped one, the first qualifying
                    // message is taken; within the same section only a message with an id below
                    // lastMessageId is taken, so repeated taps move on to older ids.
                    if (controller.lastSectionId != section.id) {
                        targetMsgId = message.id;
                        break;
                    } else if (controller.lastMessageId == 0 || message.id < controller.lastMessageId) {
                        targetMsgId = message.id;
                        break;
                    }
                }
                position++;
            }
        }
        // When the same section has no lower id left, a second pass restarts from the top and
        // takes the first qualifying message, so the cycle wraps around.
        if (targetMsgId < 0) {
            position = 0;
            for (int j = 0, size = messages.size(); j < size; j++) {
                ChatEntry message = messages.get(j);
                if (message.forced || !message.enabled || message.period >= bottom) {
                    if (highlight.contains(message.id)) {
                        targetMsgId = message.id;
                        break;
                    }
                    position++;
                }
            }
        }
        // Nothing in the list qualifies, so the remembered section and message stay unchanged and
        // no scroll happens.
        if (targetMsgId < 0) {
            return;
        }
        controller.lastSectionId = section.id;
        controller.lastMessageId = targetMsgId;
        controller.scrollPending = true;
        // The item animator is detached for the jump and put back afterwards, so the scroll and
        // the item change at this position happen without animation.
        u4.k0_2 animator = chatView.getItemAnimator();
        chatView.setItemAnimator(null);
        // Offset of half the list height places the target row near the vertical middle.
        controller.layoutManager.i1(position, chatView.getHeight() / 2, true);
        controller.adapter.g(position);
        chatView.setItemAnimator(animator);
    }

    /**
     * Confirming the text only runs the target task; the typed text is not passed on.
     */
    @Override
    public void onTextConfirmed(String text) {
        ((OutgoingIdsRunnable) target).run();
    }

    /**
     * Hands the window insets to the fragment's insets helper and returns r0.k1_2.b in place of
     * the incoming insets.
     */
    @Override
    public r0.k1_2 c1(View v, r0.k1_2 windowInsets) {
        ((InsetsFragment) this.target).insetsHelper.applyInsets(windowInsets);
        return r0.k1_2.b;
    }

    /**
     * The key is ignored; oldVal must be a Long or the cast throws.
     */
    @Override
    public Object computeValue(Number key, Object oldVal) {
        return ListController.applyValue((ListController) target, (Long) oldVal);
    }

    /**
     * Long press on a story cell in the header opens a context menu built for that dialog. The
     * method always returns false, whether or not a menu is shown.
     */
    @Override
    public boolean onMenuItemLongPress(int id, View view) {
        StoriesHeaderView bottomSheet = (StoriesHeaderView) this.target;
        // While the header is scrolled or expanded at all, no menu is built.
        if (bottomSheet.offset != 0.0f || bottomSheet.expandProgress != 0.0f) {
            return false;
        }
        final long did = ((StoryCellView) view).dialogId;
        final DialogsFragment fragment = bottomSheet.fragment;
        // Marks the menu as open in DialogsManager before any branch, including those that return
        // without showing.
        DialogsManager.getInstance(DialogsFragment.accountForPreload(fragment)).setMenuOpened(true);

        PopupOptions popupMenu = PopupOptions.create(fragment, view);
        popupMenu.padding.set(0, AndroidUtilities.dp(8f), 0, 0);
        Drawable shadow = Theme.createRoundedDrawable(AndroidUtilities.dp(12f), AndroidUtilities.dp(12f),
                fragment.getThemedColor(Theme.popupBackgroundKey));
        popupMenu.setBackground(shadow);
        popupMenu.translate(0, AndroidUtilities.dp(8f));
        // The menu is stored on the fragment before its items are added, and the own-story branch
        // below reads it back from there.
        fragment.storyMenu = popupMenu;
        // For special dialogs only the feedback is triggered; the menu is created and stored but
        // never shown.
        if (DialogUtils.isSpecialDialog(did)) {
            Feedback.instance.trigger();
        } else {
            try {
                // Haptic feedback can throw on some devices; any failure is ignored so the menu
                // still opens.
                view.performHapticFeedback(0);
            } catch (Exception ignored) {
            }

            // Own dialog: when stories are disabled the story creator is started, if present, and
            // no menu is shown; otherwise three fixed items are added using OwnStoryAction codes
            // 0, 1 and 2.
            if (did == UserConfig.getInstance(DialogsFragment.accountForUserConfig(fragment)).getUserId()) {
                if (!fragment.storiesEnabled) {
                    final StoryCreator actions = fragment.storyCreator;
                    if (actions != null) {
                        actions.start();
                    }
                    return false;
                }

                PopupOptions menu = fragment.storyMenu;
                String text = LocaleController.get(2131754384, null);
                int menuTextColor = Theme.menuItemTextKey;
                int menuSelectorColor = Theme.menuItemIconKey;
                menu.addItem(R.drawable.msg_stories_add, null, text, menuTextColor, menuSelectorColor, new OwnStoryAction(bottomSheet, 0));
                text = LocaleController.get(2131754123, null);
                menu.addItem(R.drawable.msg_stories_archive, null, text, menuTextColor, menuSelectorColor, new OwnStoryAction(bottomSheet, 1));
                text = LocaleController.get(2131745885, null);
                menu.addItem(R.drawable.msg_stories_saved, null, text, menuTextColor, menuSelectorColor, new OwnStoryAction(bottomSheet, 2));
            } else {
                TLRPC.User user = fragment.getMessagesController().getUser(did);
                // Chats are looked up with -did, so a negative did stands for a chat and a
                // positive one for a user, and the items below are split by that sign.
                TLRPC.Chat chat = fragment.getMessagesController().getChat(-did);
                String userName = DialogNames.getName(did, 0L, false);

                // muted holds the result of isNotificationsEnabled, and it decides which of the
                // two mute items appears below.
                boolean muted = NotificationsCustomSettingsActivity.isNotificationsEnabled(
                        DialogsFragment.accountForNotifications(fragment), did);

                final boolean dialogsIsHidden = MessagesController.getInstance(
                        DialogsFragment.accountForStoriesSettings(fragment)).isHiddenMode();
                // storyLocked holds isStealthAvailable(); it decides which of the two stealth-mode
                // items is shown.
                final boolean storyLocked = UserConfig.getInstance(
                        DialogsFragment.accountForPremiumCheck(fragment)).isStealthAvailable();
                final boolean pinnedHidden = MessagesController.getInstance(
                        DialogsFragment.accountForStealthState(fragment)).getStoriesState().hasActiveStories(did);
                final boolean archivedHidden = MessagesController.getInstance(
                        DialogsFragment.accountForStealthLimit(fragment)).getStoriesState().isStealthActive(did);

                Drawable wrapped = null;
                // The combined icon is built only under the same conditions as the second stealth
                // item, which is the only item that uses it.
                if (!dialogsIsHidden && did > 0 && !storyLocked) {
                    Drawable locked = bottomSheet.getContext().getDrawable(R.drawable.msg_gallery_locked2);
                    if (locked != null) {
                        Drawable drawable = bottomSheet.getContext().getDrawable(R.drawable.msg_stealth_locked);
                        if (drawable != null) {
                            ColorHelper.tintDrawable(bottomSheet, drawable, Theme.menuItemTextKey,
                                    fragment.getResourceProvider(), PorterDuff.Mode.MULTIPLY);
                        }
                        // The second icon is tinted by a multiply filter built from i0.a_2.f with
                        // 0.5f, -1 and black.
                        ColorFilter colorFilter = new PorterDuffColorFilter(i0.a_2.f(0.5f, -1, Color.BLACK), PorterDuff.Mode.MULTIPLY);
                        locked.setColorFilter(colorFilter);
                        // Created only when the lock drawable loads; the other drawable may be
                        // null here if it fails to load.
                        wrapped = new CombinedIconDrawable(drawable, locked);
                    }
                }

                // Add-story item for chats only, and only when the stories controller allows
                // posting to that dialog.
                if (did < 0 && fragment.getStoriesController().canPostStories(did)) {
                    String addStoryCaption = LocaleController.get(2131754384, null);
                    popupMenu.addItem(R.drawable.msg_stories_add, null, addStoryCaption, Theme.menuItemTextKey,
                            Theme.menuItemIconKey, new DialogStoryAction(bottomSheet, did, 4));
                }

                // showDelete is true only for a known non-contact user that DialogsManager reports as
                // deletable; it shows the delete item and hides archive and unarchive.
                boolean showDelete = user != null && !user.contact
                        && DialogsManager.getInstance(DialogsFragment.accountForBlockCheck(fragment)).canDelete(did);

                String text0 = LocaleController.get(2131745601, null);
                // addIf adds the item only when its last argument is true, so the message and
                // profile items appear only for users.
                popupMenu.addIf(R.drawable.msg_discussion, text0, new DialogStoryAction(bottomSheet, did, 5), did > 0);

                String text1 = LocaleController.get(2131747786, null);
                popupMenu.addIf(R.drawable.msg_openprofile, text1, new DialogStoryAction(bottomSheet, did, 6), did > 0);

                // Which string id is used depends on whether the chat is a channel; the item
                // itself appears only for negative ids.
                String text2 = LocaleController.get(ChatUtils.isChannel(chat) ? 2131747811 : 2131747799, null);
                popupMenu.addIf(R.drawable.msg_channel, text2, new DialogStoryAction(bottomSheet, did, 0), did < 0);

                String text3 = LocaleController.get(2131747863, null);
                // Exactly one of the two mute items can appear for a user, chosen by muted;
                // neither appears for chats.
                popupMenu.addIf(R.drawable.msg_mute, text3, new MuteStoryAction(bottomSheet, userName, did, user, 0), muted && did > 0);
                popupMenu.addGap();

                String text4 = LocaleController.get(2131747860, null);
                popupMenu.addIf(R.drawable.msg_unmute, text4, new MuteStoryAction(bottomSheet, userName, did, user, 1), !muted && did > 0);
                popupMenu.addGap();

                String text6 = LocaleController.get(2131743562, null);
                // First stealth variant: same conditions as the second, except that storyLocked
                // must be true; it carries no extra icon.
                popupMenu.addIf(R.drawable.msg_stories_stealth2, text6, new StealthModeAction(bottomSheet, view, 0),
                        !dialogsIsHidden && did > 0 && storyLocked && pinnedHidden && !archivedHidden);
                popupMenu.addGap();

                // Second stealth variant for the case where storyLocked is false; it is shown with
                // the combined lock icon, which may still be null.
                boolean showLockedStealth = !dialogsIsHidden && did > 0 && !storyLocked && pinnedHidden && !archivedHidden;
                String text5 = LocaleController.get(2131743562, null);
                StealthModeAction lockedStealthAction = new StealthModeAction(bottomSheet, view, 1);
                if (showLockedStealth) {
                    popupMenu.addItem(R.drawable.msg_stories_stealth2, wrapped, text5, Theme.menuItemTextKey,
                            Theme.menuItemIconKey, lockedStealthAction);
                }
                popupMenu.addGap();

                String text7 = LocaleController.get(2131754153, null);
                // Archive and unarchive exclude each other through fragment.isArchive(), and both
                // are hidden when showDelete is true.
                popupMenu.addIf(R.drawable.msg_archive, text7, new DialogStoryAction(bottomSheet, did, 1), !showDelete && !fragment.isArchive());
                popupMenu.addGap();

                String text8 = LocaleController.get(2131743914, null);
                popupMenu.addIf(R.drawable.msg_unarchive, text8, new DialogStoryAction(bottomSheet, did, 2), !showDelete && fragment.isArchive());
                popupMenu.addGap();

                String text9 = LocaleController.get(2131744748, null);
                popupMenu.addIf(R.drawable.msg_delete, text9, new DialogStoryAction(bottomSheet, did, 3), showDelete);
            }
            // Gravity 3 and the negative offsets are set after all items are added and right
            // before show, and they apply to both menu variants.
            popupMenu.gravity = 3;
            popupMenu.translate(AndroidUtilities.dp(-8f), AndroidUtilities.dp(-10.0f));
            popupMenu.show();
        }
        return false;
    }

    /**
     * Always returns false and does nothing else.
     */
    @Override
    public boolean onViewLongClick(View v) {
        return false;
    }

    /**
     * kind 3 opens SettingsDialogs for the chat activity target, kind 5 runs the target cell
     * action, and every other kind passes the tapped menu item to the target callback.
     */
    @Override
    public void onMenuClick(MenuView menu, int id) {
        switch (kind) {
            case 3:
                BaseFragment fragment = (ChatActivity) this.target;
                SettingsDialogs.show(fragment.getParentActivity(), fragment, null);
                break;
            case 5:
                ((CellAction) this.target).run();
                break;
            default:
                MenuResultCallback messageMenu = (MenuResultCallback) this.target;
                // The item is fetched by the tapped id with both flags true and passed to
                // onSelected.
                messageMenu.onSelected(menu.getItem(id, true, true));
        }
    }

    /**
     * kind 4 selects the topic with that id; every other kind ignores the id and reloads the
     * transactions list.
     */
    @Override
    public void onIdSelected(long id) {
        switch (kind) {
            case 4:
                TopicPicker topicsFragment = (TopicPicker) target;
                topicsFragment.select(id, true);
                break;
            default:
                ((TransactionsList) target).reload();
        }
    }

    /**
     * Runs a storage job chosen by kind and returns its result; each database case wraps its work
     * in a transaction that is marked successful only after every statement completes, so an
     * exception rolls all of it back.
     */
    @Override
    public Object i() {
        switch (kind) {
            case 10: {
                // Reads every log_event_dropped row through a ResultHandler that fills map and
                // builder, and returns the q5.a_2 that u5.g_2.h produces from the cursor.
                u5.g_2 store = (u5.g_2) (u5.c_2) target;
                int defaultMetrics = q5.a_2.e;
                la.u_2 builder = new la.u_2(12, false);
                builder.c = null;
                builder.d_2 = new ArrayList<>();
                builder.e = null;
                builder.b = "";
                HashMap map = new HashMap<>();
                SQLiteDatabase database = store.a();
                database.beginTransaction();
                q5.a_2 metrics;
                try {
                    metrics = (q5.a_2) u5.g_2.h(database.rawQuery(
                            "SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
                            new String[0]), new ResultHandler(store, map, builder, 13));
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return metrics;
            }
            case 11: {
                u5.g_2 store = (u5.g_2) (u5.d) target;
                // Rows with timestamp_ms strictly below this cutoff are treated as expired; the
                // cutoff is store.b.j() minus store.d.d.
                long cutoff = store.b.j() - store.d.d;
                SQLiteDatabase database = store.a();
                database.beginTransaction();
                int deleted;
                try {
                    String[] args = {String.valueOf(cutoff)};
                    // Expired rows are counted per transport_name and each count is reported to
                    // store.e as MESSAGE_TOO_OLD before the delete, inside the same transaction,
                    // so the reported counts match the rows removed.
                    Cursor cursor = database.rawQuery(
                            "SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name",
                            args);
                    try {
                        while (cursor.moveToNext()) {
                            int count = cursor.getInt(0);
                            String transportName = cursor.getString(1);
                            store.e(count, q5.c_2.MESSAGE_TOO_OLD, transportName);
                        }
                    } finally {
                        // The cursor is closed in finally so a failure while reporting cannot leak
                        // it before the transaction ends.
                        cursor.close();
                    }
                    // Same args array as the count query, so the delete removes exactly the rows
                    // that were counted; the number of deleted rows is the return value.
                    deleted = database.delete("events", "timestamp_ms < ?", args);
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return deleted;
            }
            case 12: {
                u5.g_2 store = (u5.g_2) ((t5.e) target).i;
                SQLiteDatabase database = store.a();
                database.beginTransaction();
                try {
                    // Clears all dropped-event rows and writes store.b.j() into
                    // last_metrics_upload_ms in one transaction, so both changes happen together
                    // or not at all.
                    database.compileStatement("DELETE FROM log_event_dropped").execute();
                    database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.b.j())
                            .execute();
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return null;
            }
            default: {
                // Every n5.i_2 returned by holder.c for s3.g_2(15) is passed to holder.d_2.D with
                // 1 and false; this case returns null.
                la.u_2 holder = (la.u_2) target;
                for (n5.i_2 event : (Iterable<n5.i_2>) ((u5.g_2) (u5.d) holder.c).c(new s3.g_2(15))) {
                    ((p2.f_2) holder.d_2).D(event, 1, false);
                }
                return null;
            }
        }
    }

    /**
     * Row click handler shared by several lists; context carries the clicked ListItem in every
     * case except 21, where the five arguments are ResultsLoader data.
     */
    @Override
    public void onAction(Object context, Object view, Number row, Serializable section, Serializable pos) {
        switch (this.kind) {
            case 1: {
                VrgSettingsFragment settings = (VrgSettingsFragment) this.target;
                x41 sub = (x41) context;
                // Maps a settings row id to a screen, for example id 20 opens
                // SettingsSectionFragment(9) and id 12 opens SupportFragment(0, null); ids not
                // listed do nothing.
                switch (sub.id) {
                    case 1:
                        settings.presentFragment(new SettingsSectionFragment(4));
                        break;
                    case 22:
                        settings.presentFragment(new AutoReplyFragment());
                        break;
                    case 2:
                        settings.presentFragment(new SettingsSectionFragment(1));
                        break;
                    case 20:
                        settings.presentFragment(new SettingsSectionFragment(9));
                        break;
                    case 3:
                        settings.presentFragment(new SettingsSectionFragment(2));
                        break;
                    case 4:
                        settings.presentFragment(new SettingsSectionFragment(3));
                        break;
                    case 5:
                        settings.presentFragment(new SettingsSectionFragment(5));
                        break;
                    case 12:
                        settings.presentFragment(new SupportFragment(0, null));
                        break;
                    case 21:
                        settings.presentFragment(new SupportFragment(1, null));
                        break;
                    case 6:
                        settings.presentFragment(new SettingsSectionFragment(6));
                        break;
                    case 7:
                        settings.presentFragment(new MusicFragment());
                        break;
                    case 8:
                        settings.presentFragment(new SettingsSectionFragment(7));
                        break;
                    case 9:
                        settings.presentFragment(new SettingsSectionFragment(8));
                        break;
                    case 10:
                        LinkOpener.open(settings.getParentActivity(), "https://t.me/example_channel");
                        break;
                    case 11:
                        LinkOpener.open(settings.getParentActivity(), "https://app.example");
                        break;
                    case 13:
                        ExecutorService executor = UpdateChecker.executor;
                        if (settings.getParentActivity() != null) {
                            Activity activity = settings.getParentActivity();
                            // The shared checking flag is set before the task is queued, so while
                            // a check is running further taps do not start a second one.
                            if (activity != null && !UpdateChecker.checkInFlight) {
                                UpdateChecker.checkInFlight = true;
                                UpdateCheckTask task = new UpdateCheckTask(false, settings, activity);
                                UpdateChecker.executor.execute(task);
                            }
                        }
                        break;
                    case 14:
                        LinkOpener.open(settings.getParentActivity(), "https://github.com/example-dev");
                        break;
                }
                break;
            }
            case 2: {
                SupportFragment fragment = (SupportFragment) this.target;
                x41 sub = (x41) context;
                if (sub.id == 1) {
                    LinkOpener.open(fragment.getParentActivity(), "https://boosty.to/example");
                } else if (sub.id == 2) {
                    LinkOpener.open(fragment.getParentActivity(), "https://t.me/example_chat");
                } else if (sub.id >= 100 && sub.id - 100 >= 0 && sub.id - 100 < 6) {
                    String[] address = SupportFragment.donationAddresses[sub.id - 100];
                    String currency = address[0];
                    String addressText = address[1];
                    AndroidUtilities.copyToClipboard(addressText);
                    BulletinFactory.forFragment(fragment).makeText("Адрес " + currency + " скопирован").show();
                }
                break;
            }
            case 16: {
                TransactionsPage starsIntro = (TransactionsPage) this.target;
                x41 sub = (x41) context;
                StarsSheet statement = starsIntro.sheet;
                // A transaction row opens its detail sheet for the sheet's dialog; any other row
                // loads more, but only while hasMore is set.
                if (sub.payload instanceof TL_stars.StarsTransaction) {
                    TransactionSheets.showTransaction(starsIntro.getContext(), true, statement.dialogId,
                            StarsSheet.accountOf(statement), (TL_stars.StarsTransaction) sub.payload,
                            StarsSheet.resourcesProviderOf(statement));
                } else if (starsIntro.hasMore) {
                    // hasMore is cleared before loadMore runs, so further taps on the row do
                    // nothing unless something sets the flag again.
                    starsIntro.hasMore = false;
                    starsIntro.loadMore();
                }
                break;
            }
            case 21:
                // All five arguments are cast and passed on as they are; any argument of another
                // type fails the cast.
                ResultsLoader.applyResults((ResultsLoader) this.target, (ArrayList) context, (Integer) view, (Long) row,
                        (ArrayList) section, (ArrayList) pos);
                break;
            default: {
                StarsHistoryView starsIntro = (StarsHistoryView) this.target;
                x41 sub = (x41) context;
                // Only transaction rows react here; the sheet opens with false and dialog id 0,
                // and other rows are ignored.
                if (sub.payload instanceof TL_stars.StarsTransaction) {
                    TransactionSheets.showTransaction(starsIntro.getContext(), false, 0L, starsIntro.currentAccount,
                            (TL_stars.StarsTransaction) sub.payload, starsIntro.resourcesProvider);
                }
                break;
            }
        }
    }

    /**
     * Converts content committed by an input method into a ClipData payload and forwards it to the
     * target, asking for URI permission first when flag 1 is set.
     */
    @Override
    public boolean k(mr0 inputContentInfo, int flags, Bundle opts) {
        m.s_2 outerCallback = ((m.s_2) this.target);
        // Flag 1 asks for read permission on the content URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1
                && (flags & 1) != 0) {
            try {
                ((t0.h) inputContentInfo.b).b();
            } catch (Exception e) {
                // If the permission request fails the content is refused and false is returned
                // without forwarding anything.
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return false;
            }
            Parcelable contentUri = (Parcelable) ((t0.h) inputContentInfo.b).f();
            // The caller's bundle is copied rather than changed, and a fresh one is made when opts
            // is null.
            Bundle bundle = opts == null ? new Bundle() : new Bundle(opts);
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", contentUri);
            opts = bundle;
        }
        t0.h info = (t0.h) inputContentInfo.b;
        ClipData clip =
                new ClipData(info.getDescription(), new ClipData.Item(info.a()));
        r0.d builder;
        // From API 31 one builder class is used and below it another; both carry the clip and
        // source 2, and both get the same link and extras below.
        if (Build.VERSION.SDK_INT >= 31) {
            builder = new l2.j_2(clip, 2);
        } else {
            r0.e builderCompat = new r0.e();
            builderCompat.b = clip;
            builderCompat.c = 2;

            builder = builderCompat;
        }
        builder.b(info.d());
        builder.setExtras(opts);
        // Returns true only when r0.i0_2.h returns null for the built payload.
        return r0.i0_2.h(outerCallback, builder.build()) == null;
    }

    /**
     * Attaches the updated purchases to the matching price options on the premium screen, then
     * posts a refresh to the UI thread.
     */
    @Override
    public void onPurchasesUpdated(e5.g_2 result, List purchases) {
        PremiumFragment fragment = (PremiumFragment) this.target;
        ArrayList<PriceOption> oldPrices = fragment.priceOptions;

        // Match each purchase to its price option and track the latest purchase time.
        long currentTime = 0;
        for (Iterator iterator = purchases.iterator(); iterator.hasNext(); ) {
            e5.n_2 purchase = (e5.n_2) iterator.next();
            for (PriceOption model : oldPrices) {
                // Options with a null product id never match, and each purchase is attached to at
                // most the first matching option.
                if (model.getProductId() == null || !model.getProductId().equals(purchase.c)) {
                    continue;
                }

                model.purchase = purchase;
                if (model.getPurchaseTime() > currentTime) {
                    currentTime = model.getPurchaseTime();
                }
                break;
            }
        }
        // Apply the latest purchase time to every option.
        for (PriceOption model : oldPrices) {
            model.latestPurchaseTime = currentTime;
        }
        AndroidUtilities.runOnUiThread(new DispatchTask(fragment, 17));
    }

    /**
     * Returns the target whatever chain is passed.
     */
    @Override
    public Object getOwner(la.u_2 chain) {
        return target;
    }

    /**
     * Intentionally empty; touch moves need no handling here.
     */
    @Override
    public void onTouchMove(View view, float f, float f2) {
    }
}
