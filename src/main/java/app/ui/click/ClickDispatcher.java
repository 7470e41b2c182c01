/*
 * Routes clicks from many unrelated views through one View.OnClickListener. Each instance fixes a
 * kind, a target object and an int position when it is built, and onClick switches on kind, casts
 * target to the class that kind expects, and calls into it with position. Instances share no
 * state, and nothing is kept between clicks except what the targets themselves change. If kind
 * does not match the runtime class of target, the mismatch only shows as a ClassCastException on
 * the first click. Any kind without its own case falls to the default branch, which treats target
 * as an EmojiPanel.
 */
package app.ui.click;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.vrgclient.messenger.beta.R;

import app.bubble.TopicNavigator;

import adapters.MusicAdapter;

import cyrimex.CyriMexPage;

import java.util.ArrayList;

import sheets.ChoiceSheet;
import sheets.FeatureSheet;
import sheets.LimitSheet;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ChatObject;
import org.telegram.messenger.DialogObject;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.UserObject;
import org.telegram.messenger.aw;
import org.telegram.messenger.cs;
import org.telegram.messenger.AccountController;
import org.telegram.messenger.gk;
import org.telegram.messenger.SharedConfig;
import org.telegram.messenger.qv;
import org.telegram.messenger.r2_2;
import org.telegram.messenger.rv;
import org.telegram.messenger.video.n_2;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_keyboard;
import org.telegram.tgnet.tl.TL_stories;
import org.telegram.ui.ActionBar.ActionBarPopupWindow;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.f7_2;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Cells.d2_2;
import org.telegram.ui.ChatActivity;
import org.telegram.ui.Components.AlertsCreator;
import org.telegram.ui.Components.BulletinFactory;
import org.telegram.ui.Components.ChatAttachAlertPhotoLayout;
import org.telegram.ui.Components.ScrollSlidingTextTabStrip;
import org.telegram.ui.Components.SharedMediaLayout;
import org.telegram.ui.Components.cc;
import org.telegram.ui.Components.hq0;
import org.telegram.ui.Components.i0_2;
import org.telegram.ui.Components.ic0;
import org.telegram.ui.Components.lj0;
import org.telegram.ui.Components.lx;
import org.telegram.ui.Components.n4;
import org.telegram.ui.Components.np0;
import org.telegram.ui.Components.o90;
import org.telegram.ui.Components.os0;
import org.telegram.ui.Components.pp0;
import org.telegram.ui.Components.q71;
import org.telegram.ui.Components.rx;
import org.telegram.ui.Components.ty;
import org.telegram.ui.Components.voip.s0_2;
import org.telegram.ui.Components.voip.z0_2;
import org.telegram.ui.Components.x41;
import org.telegram.ui.Components.yt;
import org.telegram.ui.DialogsActivity;
import org.telegram.ui.PhotoViewer;
import org.telegram.ui.PopupNotificationActivity;
import org.telegram.ui.ProfileActivity;
import org.telegram.ui.Wallet.sa;
import org.telegram.ui.a0_2;
import org.telegram.ui.co0;
import org.telegram.ui.ev0;
import org.telegram.ui.h70;
import org.telegram.ui.i40;
import org.telegram.ui.k70;
import org.telegram.ui.lf0;
import org.telegram.ui.lk0;
import org.telegram.ui.lo0;
import org.telegram.ui.lx0;
import org.telegram.ui.mf0;
import org.telegram.ui.ml0;
import org.telegram.ui.sy;
import org.telegram.ui.t61;
import org.telegram.ui.un0;
import org.telegram.ui.vd1;
import org.telegram.ui.yn0;

import app.playback.MusicFragment;
import app.playback.MusicPlayer;

import app.scroll.EmojiTabBar;
import app.scroll.SectionItem;
import app.scroll.SectionScroller;
import app.scroll.ThemeScrollView;

import text.Strings;

import u4.r_2;
import u4.x0_2;

import app.ui.emoji.EmojiPanel;
import app.ui.emoji.EmojiTabs;

import stories.StoryList;

import storyui.StoryRecorder;

/**
 * A shared {@link View.OnClickListener}: {@link #kind} selects the action, which is
 * applied to {@link #target} with the captured {@link #position}.
 */
public final class ClickDispatcher implements View.OnClickListener {

    /** Selects which action a click performs. */
    public final int kind;

    /** The object the action works on. */
    public final Object target;

    /** The index or value captured together with the target. */
    public final int position;

    /**
     * Fixes kind at 23, so clicks take the keyboard-button branch. In that branch position is
     * passed to AccountController.getInstance, and target is the message whose dialog id and message id are sent along with
     * the button data.
     */
    public ClickDispatcher(int position, MessageObject target) {
        this.kind = 23;
        this.position = position;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        // All three fields are final, so a given listener repeats exactly the same action with the
        // same target and position on every click.
        switch (kind) {
            case 0: {
                // Looks up the listener stored at position and forwards the click with the same
                // view. An empty slot makes the click do nothing, and a position outside the
                // listeners array throws.
                View.OnClickListener listener = ((ListenerTable) target).listeners[position];
                if (listener != null) {
                    listener.onClick(v);
                }
                break;
            }
            case 1: {
                // The picker's listener is read at click time, not at construction, so a listener
                // set or cleared later is honoured. Only the captured index is passed on, not the
                // view.
                IndexListener listener = ((IndexPicker) target).listener;
                if (listener != null) {
                    listener.onIndex(position);
                }
                break;
            }
            case 2:
                ((CyriMexPage) target).pager.openPage(position);
                break;
            case 3:
                ((ChatActivity) target).qa(position);
                break;
            case 4: {
                // Positions 0, 1 and 2 each flip one of three boolean fields of the i0_2. Any
                // other position flips nothing but still runs the two calls after the switch.
                i0_2 options = (i0_2) target;
                switch (position) {
                    case 0:
                        options.Z1 = !options.Z1;
                        break;
                    case 1:
                        options.a2 = !options.a2;
                        break;
                    case 2:
                        options.b2 = !options.b2;
                        break;
                }
                // Runs after every toggle, so T1.O(true) and H0 already see the new flag value.
                options.T1.O(true);
                options.H0();
                break;
            }
            case 5: {
                // target is a shared boolean array indexed by position. The flag is flipped in the
                // array and the clicked view, which must be a d2_2, gets the new value, so the
                // array and the view stay in step.
                boolean[] notify = (boolean[]) target;
                int idx = position;
                boolean checked = !notify[idx];
                notify[idx] = checked;
                ((d2_2) v).c(checked, true);
                break;
            }
            case 6: {
                ChatAttachAlertPhotoLayout photoLayout = (ChatAttachAlertPhotoLayout) target;
                // position is handed as the item id to the action bar menu's item-click handler.
                // U(null, null) on w is called only after that handler returns.
                photoLayout.b.V2.getActionBarMenuOnItemClick().b(position);
                photoLayout.w.U(null, null);
                break;
            }
            case 7:
                ((i40) target).m1.x(position, true);
                break;
            case 8: {
                // The ChoiceSheet's owner must be an i40. I0 receives position before dismiss, so
                // it runs while the sheet is still showing.
                i40 sheet = (i40) ((ChoiceSheet) target).owner;
                sheet.I0(position);
                sheet.dismiss();
                break;
            }
            case 9:
                ((o90) target).S.k1(8 + position);
                break;
            case 10: {
                // When the pager's adapter is not an lx, every position goes straight to
                // x(position, false).
                ic0 holder = (ic0) target;
                if (holder.e.getAdapter() instanceof lx) {
                    ty child = ((lx) holder.e.getAdapter()).c;
                    // With an lx adapter, its ty child can take the click instead. Positions 1 and
                    // 2 call O(true, false, position == 1) when x1 is set. Position 0 calls
                    // O(true, true, false) when w1 is set. Every other combination falls through
                    // to x. For example, position 2 with x1 set calls O(true, false, false) and
                    // skips x, while position 0 with w1 clear goes to x(0, false).
                    if ((position == 1 || position == 2) && child.x1) {
                        child.O(true, false, position == 1);
                    } else if (position != 0 || !child.w1) {
                        holder.e.x(position, false);
                    } else {
                        child.O(true, true, false);
                    }
                } else {
                    holder.e.x(position, false);
                }
                break;
            }
            case 11: {
                n4 dialog = (n4) target;
                // The order is fixed: v1 is called on n1, then its text is read, then o1.a
                // receives position and that text, and only after that is the dialog dismissed.
                AndroidUtilities.v1(dialog.n1);
                String name = dialog.n1.getText().toString();
                dialog.o1.a(position, name);
                dialog.dismiss();
                break;
            }
            case 12: {
                ScrollSlidingTextTabStrip strip = (ScrollSlidingTextTabStrip) target;
                // The strip receives the clicked view, the captured position and the view's
                // current child index in strip.a. That index is -1 if the view is no longer a
                // child.
                strip.g(v, position, strip.a.indexOfChild(v));
                break;
            }
            case 13: {
                // Here position is an action code, not an index. Only 100, 101, 102, 103 and 104
                // do anything, and any other value is ignored. The selection is read from c1, an
                // array of two SparseArrays of MessageObject.
                SharedMediaLayout mediaLayout = (SharedMediaLayout) target;
                // Code 101 takes one of three paths based on the selected tab: a tab accepted by
                // z0 or tab 13, then tab 11, then any other tab.
                if (position == 101) {
                    // delete stories / bot previews, clear saved dialogs, or clear the chat history
                    if (SharedMediaLayout.z0(mediaLayout.getSelectedTab()) || mediaLayout.getSelectedTab() == 13) {
                        // With no selection array in c1[0], this path shows nothing.
                        if (mediaLayout.c1[0] == null) {
                            break;
                        } else if (mediaLayout.B0() && mediaLayout.a0 != null && mediaLayout.a0.getCurrentList() != null) {
                            StoryList oldList = mediaLayout.a0.getCurrentList();
                            ArrayList<TLRPC.MessageMedia> messages = new ArrayList<>();
                            // Selected messages with no StoryItem in l are skipped, so the count
                            // used in the strings can be smaller than the selection. If none
                            // remain, no dialog appears.
                            for (int i = 0; i < mediaLayout.c1[0].size(); i++) {
                                TL_stories.StoryItem storyItem = ((MessageObject) mediaLayout.c1[0].valueAt(i)).l;
                                if (storyItem != null) {
                                    messages.add(storyItem.media);
                                }
                            }
                            if (!messages.isEmpty()) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(0, mediaLayout.getContext(), mediaLayout.I1);
                                AlertDialog dialog = builder.a;
                                // The title string id depends on whether more than one item was
                                // collected. The subtitle is a plural form keyed by that count,
                                // for example 3 for three collected items.
                                dialog.S = LocaleController.M0(messages.size() > 1 ? 2131751560 : 2131751564, null);
                                dialog.U = LocaleController.G(messages.size(), "DeleteBotPreviewsSubtitle");
                                builder.k(LocaleController.M0(2131751598, null), new rx(mediaLayout, oldList, messages, 3));
                                builder.h(LocaleController.M0(2131752589, null), new yt(21));
                                dialog.show();
                                dialog.j();
                            }
                            break;
                        } else {
                            ArrayList<TL_stories.StoryItem> storyItems = new ArrayList<>();
                            for (int i = 0; i < mediaLayout.c1[0].size(); i++) {
                                TL_stories.StoryItem storyItem = ((MessageObject) mediaLayout.c1[0].valueAt(i)).l;
                                if (storyItem != null) {
                                    storyItems.add(storyItem);
                                }
                            }
                            if (!storyItems.isEmpty()) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(0, mediaLayout.getContext(), mediaLayout.I1);
                                AlertDialog dialog = builder.a;
                                dialog.S = LocaleController.M0(storyItems.size() > 1 ? 2131751489 : 2131751487, null);
                                dialog.U = LocaleController.G(storyItems.size(), "DeleteStoriesSubtitle");
                                builder.k(LocaleController.M0(2131751598, null), new hq0(mediaLayout, storyItems, 0));
                                builder.h(LocaleController.M0(2131752589, null), new yt(22));
                                dialog.show();
                                dialog.j();
                            }
                            break;
                        }
                    } else if (mediaLayout.getSelectedTab() == 11) {
                        BaseFragment fragment = mediaLayout.y1;
                        // Keeps only saved dialogs whose id is in U.w, in the order of G1().j, so
                        // the result follows the controller's list, not the order in which items
                        // were selected.
                        ArrayList<qv> savedDialogs = fragment.getMessagesController().G1().j;
                        ArrayList<Long> dialogIds = new ArrayList<>();
                        for (int i = 0; i < savedDialogs.size(); i++) {
                            long did = savedDialogs.get(i).a;
                            if (mediaLayout.U.w.contains(did)) {
                                dialogIds.add(did);
                            }
                        }
                        String title = "";
                        boolean self = false;
                        // The displayed name comes from the first id only. A negative id is a chat
                        // looked up by its negation, and a non-negative id is a user, where
                        // UserObject.s picks a fixed string instead of the user's name. title
                        // stays empty when the lookup returns null.
                        if (!dialogIds.isEmpty()) {
                            Long firstId = dialogIds.get(0);
                            long did = firstId;
                            // self is true when the first id equals getUserConfig().e(), and it
                            // switches both single-dialog strings to their alternate ids.
                            self = did == fragment.getUserConfig().e();
                            if (did < 0) {
                                TLRPC.Chat chat = fragment.getMessagesController().M0(-did);
                                if (chat != null) {
                                    title = chat.title;
                                }
                            } else {
                                TLRPC.User user = fragment.getMessagesController().a2(firstId);
                                if (user != null) {
                                    if (UserObject.s(user)) {
                                        title = LocaleController.M0(2131754252, null);
                                    } else {
                                        title = UserObject.p(user);
                                    }
                                }
                            }
                        }
                        AlertDialog.Builder builder = new AlertDialog.Builder(0, mediaLayout.getContext(), mediaLayout.I1);
                        // Exactly one dialog gives a title and message formatted with its name.
                        // Zero or several give plural strings keyed by the count, so an empty
                        // match still shows a dialog.
                        String dialogTitle = dialogIds.size() == 1
                                ? LocaleController.Z(null, null, self ? 2131752081 : 2131752077, title)
                                : LocaleController.G(dialogIds.size(), "ClearHistoryTitleMultiple");
                        AlertDialog dialog = builder.a;
                        dialog.S = dialogTitle;
                        dialog.U = dialogIds.size() == 1
                                ? LocaleController.Z(null, null, self ? 2131752082 : 2131752083, title)
                                : LocaleController.G(dialogIds.size(), "ClearHistoryMessageMultiple");
                        builder.k(LocaleController.M0(2131746321, null), new hq0(mediaLayout, dialogIds, 1));
                        builder.h(LocaleController.M0(2131752589, null), null);
                        fragment.showDialog(dialog);
                        // The button with id -1 is fetched after showDialog, and f7_2.U styles it
                        // with y6_2.q7 only when it is non-null.
                        TextView button = (TextView) dialog.d(-1);
                        if (button != null) {
                            f7_2.U(button, Theme.q7, null);
                        }
                    } else {
                        TLRPC.User currentUser = null;
                        TLRPC.Chat currentChat = null;
                        TLRPC.EncryptedChat currentEncryptedChat = null;
                        // Only one of the three peers is looked up from m1; the other two stay
                        // null for AlertsCreator.x. User ids go to a2 unchanged, and the remaining
                        // ids are chats looked up by the negated id.
                        if (DialogObject.C(mediaLayout.m1)) {
                            // Masking with 4294967295L keeps the low 32 bits, so an id of
                            // 0x1_0000_0005 passes 5 to a1.
                            currentEncryptedChat = mediaLayout.y1.getMessagesController().a1((int) (mediaLayout.m1 & 4294967295L));
                        } else if (DialogObject.E(mediaLayout.m1)) {
                            currentUser = mediaLayout.y1.getMessagesController().a2(mediaLayout.m1);
                        } else {
                            currentChat = mediaLayout.y1.getMessagesController().M0(-mediaLayout.m1);
                        }
                        int score = 0;
                        // The whole c1 array, with both halves, is passed along with f1, and the
                        // np0 built with 14 is the callback.
                        AlertsCreator.x(mediaLayout.y1, currentUser, currentChat, currentEncryptedChat, null, mediaLayout.f1, null, mediaLayout.c1, null, score, 0, null, new np0(mediaLayout, 14), null, mediaLayout.I1);
                    }
                } else if (position != 100) {
                    if (position != 102) {
                        // Codes 103 and 104 share one path, with position == 103 passed on as the
                        // boolean.
                        if (position == 103 || position == 104) {
                            // 103 pins, 104 unpins
                            if (mediaLayout.getClosestTab() == 8) {
                                if (mediaLayout.f0 != null && mediaLayout.f0.r != null) {
                                    ArrayList<Integer> ids = new ArrayList<>();
                                    for (int i = 0; i < mediaLayout.c1[0].size(); i++) {
                                        ids.add(Integer.valueOf(((MessageObject) mediaLayout.c1[0].valueAt(i)).e1()));
                                    }
                                    mediaLayout.f1(ids, position == 103);
                                    // V(false) runs only on this tab-8 path when f0 was set,
                                    // whereas the other path always ends with V(true).
                                    mediaLayout.V(false);
                                }
                            } else {
                                // Other tabs collect ids from G1().j that are contained in U.w, as
                                // the clear-history path does, and pass them to n with true as the
                                // third argument.
                                rv topicsHolder = mediaLayout.y1.getMessagesController().G1();
                                ArrayList<qv> topics = topicsHolder.j;
                                ArrayList<Long> dialogs = new ArrayList<>();
                                for (int i = 0; i < topics.size(); i++) {
                                    long did = topics.get(i).a;
                                    if (mediaLayout.U.w.contains(did)) {
                                        dialogs.add(did);
                                    }
                                }
                                // When n returns true, the first page in n0 whose F is 11 gets
                                // h1(0, 0) and the loop stops there. When it returns false, a
                                // LimitSheet of type 33 is shown instead.
                                if (topicsHolder.n(dialogs, position == 103, true)) {
                                    int i = 0;
                                    while (true) {
                                        os0[] pages = mediaLayout.n0;
                                        if (i >= pages.length) {
                                            break;
                                        }
                                        os0 items = pages[i];
                                        if (items.F == 11) {
                                            items.w.h1(0, 0);
                                            break;
                                        }
                                        i++;
                                    }
                                } else {
                                    int currentAccount = mediaLayout.y1.getCurrentAccount();
                                    Context context = mediaLayout.getContext();
                                    mediaLayout.y1.showDialog(new LimitSheet(33, currentAccount, context, mediaLayout.y1, null));
                                }
                                mediaLayout.V(true);
                            }
                        }
                    } else if (mediaLayout.c1[0].size() + mediaLayout.c1[1].size() == 1) {
                        int index = 0;
                        if (mediaLayout.c1[0].size() != 1) {
                            index = 1;
                        }
                        MessageObject messageObject = (MessageObject) mediaLayout.c1[index].valueAt(0);
                        Bundle args = new Bundle();
                        long did = MessageObject.B0(messageObject.k);
                        // The Bundle key depends on the dialog kind. Encrypted ids store their low
                        // 32 bits as enc_id, user ids are stored unchanged as user_id, and chat
                        // ids are negative, so chat_id stores -did.
                        if (DialogObject.C(did)) {
                            args.putInt("enc_id", (int) (did & 4294967295L));
                        } else if (DialogObject.E(did)) {
                            args.putLong("user_id", did);
                        } else {
                            TLRPC.Chat chat = mediaLayout.y1.getMessagesController().M0(-did);
                            // For a chat with migrated_to set, the original id is kept under
                            // migrated_to and did becomes the negated channel id. With channel_id
                            // 42, did becomes -42 and chat_id is written as 42.
                            if (chat != null && chat.migrated_to != null) {
                                args.putLong("migrated_to", did);
                                did = -chat.migrated_to.channel_id;
                            }
                            args.putLong("chat_id", -did);
                        }
                        // The message id goes into args before the ChatActivity is built from
                        // them, and e8 receives the same id directly.
                        args.putInt("message_id", messageObject.e1());
                        args.putBoolean("need_remove_previous_same_chat_activity", false);
                        ChatActivity chatActivity = new ChatActivity(args);
                        chatActivity.e8 = messageObject.e1();
                        // When G is non-zero, openTopic receives the activity and cs.a(did, G),
                        // where did is already the channel id for a migrated chat.
                        if (mediaLayout.G != 0) {
                            TopicNavigator.openTopic(chatActivity, cs.a(did, mediaLayout.G));
                            args.putInt("message_id", messageObject.e1());
                        }
                        mediaLayout.y1.presentFragment(chatActivity, false);
                    }
                } else {
                    // Code 100 runs three checks in order: K2 on h1, then o2 on the chat looked up
                    // by g1.id, then u0. A failing check shows a hint through H1, anchored at the
                    // clicked view, and opens nothing. When H1 is null, the hint is skipped but
                    // the action still stops.
                    if (mediaLayout.h1 != null && mediaLayout.y1.getMessagesController().K2(mediaLayout.h1)) {
                        if (mediaLayout.H1 != null) {
                            mediaLayout.H1.setText(LocaleController.M0(2131750534, null));
                            mediaLayout.H1.showFor(v, true);
                        }
                        break;
                    }
                    if (mediaLayout.g1 != null) {
                        TLRPC.Chat chat2 = mediaLayout.y1.getMessagesController().M0(mediaLayout.g1.id);
                        if (mediaLayout.y1.getMessagesController().o2(chat2)) {
                            if (mediaLayout.H1 != null) {
                                // A chat where ChatObject.T holds and megagroup is false gets a
                                // different string id from all other chats.
                                mediaLayout.H1.setText(ChatObject.T(chat2) && !chat2.megagroup ? LocaleController.M0(2131750536, null) : LocaleController.M0(2131750535, null));
                                mediaLayout.H1.showFor(v, true);
                            }
                            break;
                        }
                    }
                    if (mediaLayout.u0()) {
                        if (mediaLayout.H1 != null) {
                            mediaLayout.H1.setText(LocaleController.M0(2131750537, "ForwardsRestrictedInfoBot"));
                            mediaLayout.H1.showFor(v, true);
                        }
                    } else {
                        // Only when all three checks pass does it open a DialogsActivity in
                        // select-only mode, with topics selectable, dialogsType 3, and pp0 as its
                        // E2 callback.
                        Bundle args2 = new Bundle();
                        args2.putBoolean("onlySelect", true);
                        args2.putBoolean("canSelectTopics", true);
                        args2.putInt("dialogsType", 3);
                        DialogsActivity fragment = new DialogsActivity(args2);
                        fragment.E2 = new pp0(mediaLayout);
                        mediaLayout.y1.presentFragment(fragment);
                    }
                }
                break;
            }
            case 14:
                ((s0_2) target).b.x(position, true);
                break;
            case 15: {
                // The click is ignored while V is set or while the clicked view is fully
                // transparent, so an invisible view never reaches c.
                z0_2 sheet = (vd1) target;
                if (sheet.V == null && v.getAlpha() != 0.0F) {
                    sheet.c(position, true);
                }
                break;
            }
            case 16:
                ((ActionBarPopupWindow.ActionBarPopupWindowLayout) target).getSwipeBack().e(position);
                break;
            case 17: {
                sy layout = (sy) target;
                // Ignored when n is null or position equals r, so clicking the current item again
                // does nothing. Otherwise p's z is updated first, then b runs, and n.a receives
                // the position last.
                if (layout.n != null && position != layout.r) {
                    x41 tabsView = layout.p;
                    if (tabsView != null) {
                        tabsView.z = position;
                    }
                    layout.b(position, true);
                    layout.n.a(position);
                }
                break;
            }
            case 18: {
                k70 cacheDialog = (k70) target;
                // R is dismissed first in every case. A non-negative d0 is an index into manager.c
                // and also names the preference key. A negative d0 skips storage and only notifies
                // f0.
                cacheDialog.R.dismiss();
                int type = cacheDialog.d0;
                if (type >= 0) {
                    r2_2 manager = cacheDialog.e0;
                    int[] values = manager.c;
                    // load the stored values once before changing one of them
                    if (!manager.b) {
                        manager.b = true;
                        // The loop fills slots 0 to 3 from the keys keep_media_type_0 to
                        // keep_media_type_3, using r2_2.b(i) as each default, so d0 must be below
                        // 4 or values[type] throws.
                        for (int i = 0; i < 4; i++) {
                            values[i] = SharedConfig.q().getInt(Strings.concat(i, "keep_media_type_"), r2_2.b(i));
                        }
                    }
                    values[type] = position;
                    // The chosen position is written both to the cached array and to the matching
                    // key, for example keep_media_type_2 when d0 is 2, so later reads of c agree
                    // with storage without reloading.
                    SharedConfig.q().edit().putInt("keep_media_type_" + type, position).apply();
                    h70 delegate = cacheDialog.f0;
                    if (delegate != null) {
                        delegate.a(position);
                    }
                } else {
                    h70 delegate2 = cacheDialog.f0;
                    if (delegate2 != null) {
                        delegate2.a(position);
                    }
                }
                break;
            }
            case 19: {
                mf0 channelSettingsView = (mf0) target;
                q71 viewPager = channelSettingsView.c;
                ValueAnimator animator = viewPager.T;
                if (animator == null || !animator.isRunning()) {
                    if (!viewPager.I) {
                        // Tapping the page already shown calls z on the fragment from k0 when that
                        // fragment is an lf0. Any other position goes first to A0 and then to the
                        // pager's C.
                        if (viewPager.getCurrentPosition() == position) {
                            BaseFragment fragment = channelSettingsView.k0();
                            if (fragment instanceof lf0) {
                                ((lf0) fragment).z();
                            }
                        } else {
                            channelSettingsView.A0(position, true);
                            channelSettingsView.c.C(position);
                        }
                    }
                }
                break;
            }
            case 20: {
                ml0 photoHost = (ml0) target;
                lk0 placeProvider = photoHost.E1;
                // T0 keeps the position, and position picks which field becomes j0: 1 gives h0, 2
                // gives f0, 3 gives g0, 4 gives i0_3, and anything else gives e0.
                photoHost.T0 = position;
                if (position == 1) {
                    photoHost.j0 = photoHost.h0;
                } else if (position == 4) {
                    photoHost.j0 = photoHost.i0_3;
                } else if (position == 2) {
                    photoHost.j0 = photoHost.f0;
                } else if (position == 3) {
                    photoHost.j0 = photoHost.g0;
                } else {
                    photoHost.j0 = photoHost.e0;
                }
                aw clickedImage = (aw) v.getTag();
                // H2 receives photoHost before the viewer is opened with a2.
                PhotoViewer.p1().H2(null, photoHost, null);
                // Positions 1, 2 and 3 open a one-item list of k1, m1 or n1 at index 0. Position 0
                // opens j1 and any other position opens l1, starting at the index of the clicked
                // view's tag, which is -1 when the tag is not in that list.
                if (position == 1) {
                    ArrayList<aw> images = new ArrayList<>();
                    images.add(photoHost.k1);
                    PhotoViewer.p1().a2(images, 0, placeProvider);
                } else if (position == 2) {
                    ArrayList<aw> images2 = new ArrayList<>();
                    images2.add(photoHost.m1);
                    PhotoViewer.p1().a2(images2, 0, placeProvider);
                } else if (position == 3) {
                    ArrayList<aw> images3 = new ArrayList<>();
                    images3.add(photoHost.n1);
                    PhotoViewer.p1().a2(images3, 0, placeProvider);
                } else if (position == 0) {
                    PhotoViewer.p1().a2(photoHost.j1, photoHost.j1.indexOf(clickedImage), placeProvider);
                } else {
                    PhotoViewer.p1().a2(photoHost.l1, photoHost.l1.indexOf(clickedImage), placeProvider);
                }
                break;
            }
            case 21: {
                yn0 screen = (yn0) target;
                PopupWindow window = screen.J;
                // Closes the J popup only if it is showing, before either action runs.
                if (window != null && window.isShowing()) {
                    screen.J.d(true);
                }
                // Position 0 opens AlertsCreator.H with G.a() and a un0 callback. Any other
                // position calls i0 with b, c, true and 0, and then finishes the fragment.
                if (position == 0) {
                    AlertsCreator.H(screen.getParentActivity(), screen.G.a(), new un0(screen, 2));
                } else {
                    screen.i0(screen.b, screen.c, true, 0);
                    screen.finishFragment();
                }
                break;
            }
            case 22: {
                lo0 page = (lo0) target;
                PopupWindow window2 = page.n0;
                // Same shape as kind 21 on another screen, except that a non-zero position calls
                // r0(0, true) and does not finish the fragment.
                if (window2 != null && window2.isShowing()) {
                    page.n0.d(true);
                }
                if (position == 0) {
                    AlertsCreator.H(page.getParentActivity(), page.V.a(), new co0(page, 1));
                } else {
                    page.r0(0, true);
                }
                break;
            }
            case 23: {
                MessageObject messageObject2 = (MessageObject) target;
                int n = PopupNotificationActivity.c0;
                // The clicked view's tag must be a KeyboardButtonProto, and a view without a tag
                // does nothing.
                TL_keyboard.KeyboardButtonProto button = (TL_keyboard.KeyboardButtonProto) v.getTag();
                if (button != null) {
                    // position selects the AccountController instance through getInstance. The dialog id from B0 of the
                    // message's k, the message id from e1 and the button data are packed into a gk
                    // with 10, and that gk is handed to AndroidUtilities.g3.
                    AccountController sendHelper = AccountController.getInstance(position);
                    long did2 = MessageObject.B0(messageObject2.k);
                    int mid = messageObject2.e1();
                    byte[] data = button.getData();
                    AndroidUtilities.g3(new gk(sendHelper, did2, mid, data, 10));
                }
                break;
            }
            case 24: {
                ProfileActivity profile = (ProfileActivity) target;
                // Position 0 while O.F1 is false has three outcomes. On an album tab accepted by
                // J0, it calls a1 with the album id from w1. Otherwise, when X4 holds, it sets
                // story_keep to true and opens the StoryRecorder with lx0 as its close listener.
                // Otherwise it shows a FeatureSheet of type 14. Every other click, including
                // position 0 with F1 set, goes to the selection actions below.
                if (position == 0 && !profile.O.F1) {
                    if (SharedMediaLayout.J0(profile.O.getClosestTab())) {
                        int albumId = profile.O.w1(profile.O.getClosestTab());
                        profile.O.a1(profile, profile.a(), albumId);
                    } else if (profile.getMessagesController().X4()) {
                        profile.getMessagesController().f7.edit().putBoolean("story_keep", true).apply();
                        StoryRecorder recorder = StoryRecorder.getInstance(profile.getParentActivity(), profile.getCurrentAccount());
                        recorder.closeListener = new lx0(profile);
                        recorder.open(null);
                    } else {
                        profile.showDialog(new FeatureSheet(profile, 14, true));
                    }
                    break;
                }
                if (SharedMediaLayout.J0(profile.O.getClosestTab())) {
                    // remove the selected stories from the current album
                    long did4 = profile.a();
                    int albumId = profile.O.w1(profile.O.getClosestTab());
                    // The album name is looked up by album id and dialog id before the stories are
                    // removed, and the bulletin title is formatted with it.
                    String albumName = profile.getMessagesController().P1().w(albumId, did4);
                    // A pending D5 runnable is run and cleared before a new action begins, so D5
                    // holds at most one pending runnable.
                    if (profile.D5 != null) {
                        profile.D5.run();
                        profile.D5 = null;
                    }
                    cc.e();
                    ArrayList<TL_stories.StoryItem> stories = new ArrayList<>();
                    SparseArray<MessageObject> selectedMessages2 = profile.O.getActionModeSelected();
                    if (selectedMessages2 != null) {
                        for (int i4 = 0; i4 < selectedMessages2.size(); i4++) {
                            TL_stories.StoryItem story4 = selectedMessages2.valueAt(i4).l;
                            if (story4 != null) {
                                stories.add(story4);
                            }
                        }
                    }
                    // The selection was read before V(false) is called, because the stories list
                    // is built from getActionModeSelected first.
                    profile.O.V(false);
                    if (!stories.isEmpty()) {
                        // The a0_2 undo object is built with the same list handed to f0. The
                        // bulletin only appears when at least one selected message carried a
                        // StoryItem.
                        a0_2 undo = new a0_2(profile, did4, albumId, stories);
                        profile.getMessagesController().P1().f0(albumId, did4, stories);
                        BulletinFactory.a0(profile).K(R.raw.chats_archived, AndroidUtilities.W2(LocaleController.G(stories.size(), "StoryRemovedFromAlbumTitle", albumName)), LocaleController.M0(2131743885, null), undo).j();
                    }
                } else {
                    // save the selected stories to the profile or archive them
                    long did3 = profile.getUserConfig().e();
                    if (profile.D5 != null) {
                        profile.D5.run();
                        profile.D5 = null;
                    }
                    cc.e();
                    // Closest tab 9 sets every selected story's pinned to true, calls k1(8) and
                    // shows the saved bulletin. Other tabs set pinned to false and show the
                    // archived bulletin with a duration of 5000.
                    boolean remove = profile.O.getClosestTab() == 9;
                    ArrayList<TL_stories.StoryItem> selectedStories = new ArrayList<>();
                    SparseArray<MessageObject> selectedMessages = profile.O.getActionModeSelected();
                    int count = 0;
                    if (selectedMessages != null) {
                        for (int i2 = 0; i2 < selectedMessages.size(); i2++) {
                            TL_stories.StoryItem story2 = selectedMessages.valueAt(i2).l;
                            if (story2 != null) {
                                selectedStories.add(story2);
                                // count ends equal to selectedStories.size(), because both grow
                                // only for messages with a non-null StoryItem.
                                count++;
                            }
                        }
                    }
                    profile.O.V(false);
                    if (remove) {
                        profile.O.k1(8);
                    }
                    if (!selectedStories.isEmpty()) {
                        // The previous pinned values are kept index-aligned with selectedStories
                        // before they are overwritten, and g receives them together with the list.
                        boolean[] pinned = new boolean[selectedStories.size()];
                        for (int i3 = 0; i3 < selectedStories.size(); i3++) {
                            TL_stories.StoryItem story3 = selectedStories.get(i3);
                            pinned[i3] = story3.pinned;
                            story3.pinned = remove;
                        }
                        profile.getMessagesController().P1().q0(did3, selectedStories, false);
                        // undone is a one-element array, so g and the ev0 set as the bulletin's v
                        // share one mutable flag.
                        boolean[] undone = {false};
                        // D5 is stored so that the next selection action on this profile runs it
                        // first, as the start of both branches does.
                        profile.D5 = new n_2(profile, did3, selectedStories, remove);
                        org.telegram.messenger.voip.g_2 g = new org.telegram.messenger.voip.g_2(profile, undone, selectedStories, pinned, did3, 7);
                        (remove
                                ? BulletinFactory.a0(profile).L(R.raw.contact_check, LocaleController.G(count, "StorySavedTitle"), LocaleController.M0(2131744484, null), LocaleController.M0(2131743885, null), g).j()
                                : BulletinFactory.a0(profile).J(R.raw.chats_archived, LocaleController.G(count, "StoryArchived"), LocaleController.M0(2131743885, null), 5000, false, g).j()).v = new ev0(8, profile, undone);
                    }
                }
                break;
            }
            case 25: {
                t61 screen = (t61) target;
                // The tab on i0_3 is updated before x0 receives the same position.
                screen.i0_3.C(position);
                screen.x0(position, true);
                break;
            }
            case 26: {
                sa wallet = (sa) target;
                // Only a non-empty text at O[position] is used. A null slot or empty text leaves a
                // and p untouched.
                if (wallet.O[position] != null && !TextUtils.isEmpty(wallet.O[position].getText())) {
                    String str = wallet.O[position].getText().toString();
                    wallet.a.setText(str);
                    // The text replaces a's content with the cursor placed at its end.
                    wallet.a.setSelection(str.length());
                    wallet.a();
                    wallet.a();
                    Runnable perpDismissCallback = wallet.p;
                    if (perpDismissCallback != null) {
                        // p is posted to a, so it runs later from a's message queue, not during
                        // this click.
                        wallet.a.post(perpDismissCallback);
                    }
                }
                break;
            }
            case 27: {
                MusicFragment fragment = (MusicFragment) ((MusicAdapter) target).owner;
                MusicPlayer player = fragment.musicManager;
                ArrayList queue = fragment.visibleTracks;
                // Passes a copy of the fragment's queue, so later changes to queue do not alter
                // the list playFrom received.
                player.setQueue(position, new ArrayList<>(queue));
                break;
            }
            case 28: {
                ThemeScrollView themeScrollView = ((EmojiTabBar) target).theme;
                r_2 layoutManager = themeScrollView.layoutManager;
                ArrayList<SectionItem> sections = themeScrollView.sections;
                // Positions outside the section list are ignored. tabClicked is set before the tab
                // is selected and the list moves.
                if (position >= 0 && position < sections.size()) {
                    themeScrollView.tabClicked = true;
                    themeScrollView.tabs.selectTab(position, true);
                    int section = sections.get(position).position;
                    int position2 = layoutManager.L0();
                    View view = layoutManager.m(section);
                    // far off-screen sections are jumped to instead of smooth-scrolled
                    if (view == null && Math.abs(section - position2) > themeScrollView.columns * 9 || !SharedConfig.c()) {
                        themeScrollView.listView.C0();
                        lj0 scrollHelper = themeScrollView.scrollHelper;
                        // b records the direction: 0 when L0's position is before the section, 1
                        // otherwise.
                        scrollHelper.b = position2 < section ? 0 : 1;
                        scrollHelper.d(section, 0, false, false);
                    } else {
                        // Otherwise a SectionScroller aimed at the section's adapter position is
                        // handed to w0.
                        x0_2 scroller = new SectionScroller(themeScrollView.getContext());
                        scroller.a = sections.get(position).position;
                        layoutManager.w0(scroller);
                    }
                }
                break;
            }
            default: {
                // Every kind without a case ends here, including values above 28 and negative
                // values. target is treated as an EmojiPanel and position is selected on its tabs.
                EmojiTabs tabs = ((EmojiPanel) target).tabs;
                int lastSelected = EmojiTabs.lastSelected;
                tabs.select(position);
                break;
            }
        }
    }

    /**
     * General constructor. Nothing here checks that kind matches the class of target, so a wrong
     * pairing only fails on click, with a ClassCastException from the cast in that kind's case.
     */
    public ClickDispatcher(Object target, int position, int kind) {
        this.kind = kind;
        this.target = target;
        this.position = position;
    }
}
