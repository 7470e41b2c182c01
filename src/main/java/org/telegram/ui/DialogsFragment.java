package org.telegram.ui;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.vrgclient.messenger.beta.R;

import app.chat.StoryCreator;

import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.DialogNames;
import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.PopupOptions;

/**
 * The chat list. Opened with "onlySelect" it is a picker whose choice goes to {@link #E2};
 * "folderId" 1 is the archive.
 */
public class DialogsFragment extends BaseFragment {

    /** The delegate that receives the picked chats. */
    public DialogsSelectDelegate E2;
    /** The story menu that is open, if any. */
    public PopupOptions storyMenu;
    public boolean storiesEnabled = true;
    public StoryCreator storyCreator;

    public DialogsFragment(Bundle args) {
        super(args);
    }

    /** In picker mode: the known chats as rows; a tap hands the chat to {@link #E2}. */
    @Override
    public View createView(Context context) {
        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        actionBar.setTitle(isSelectOnly() ? "Select chat" : "Chats");
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                if (id == -1 && (E2 == null || !E2.consumeBack(DialogsFragment.this))) {
                    finishFragment();
                }
            }
        });
        LinearLayout rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        for (Long dialogId : getMessagesController().getKnownDialogIds()) {
            TextView row = new TextView(context);
            row.setText(DialogNames.getName(dialogId, 0, false));
            row.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            row.setTextColor(Theme.x0(null, Theme.G6, false));
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(AndroidUtilities.dp(16), 0, AndroidUtilities.dp(16), 0);
            row.setOnClickListener(v -> {
                if (E2 != null) {
                    ArrayList<Long> picked = new ArrayList<>();
                    picked.add(dialogId);
                    E2.onChatsPicked(this, picked, null, false, true, 0, 0, null);
                } else {
                    presentFragment(ChatActivity.forDialogId(dialogId));
                }
            });
            rows.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AndroidUtilities.dp(56)));
        }
        if (!isSelectOnly()) {
            // The music mini player bar heads the chats list; it hides itself when nothing plays.
            rows.addView(new app.playback.MiniPlayerView(context, this), 0,
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        ScrollView scroll = new ScrollView(context);
        scroll.setBackgroundColor(Theme.x0(null, Theme.a7, false));
        scroll.addView(rows);
        fragmentView = scroll;
        return scroll;
    }

    /** 0 the main list, 1 the archive. */
    public int folderId = arguments != null ? arguments.getInt("folderId", 0) : 0;
    /** The dialogs the list shows. */
    public ArrayList<org.telegram.tgnet.TLRPC.Dialog> dialogs = new ArrayList<>();
    /** A dialog being swiped away, if any. */
    public org.telegram.tgnet.TLRPC.Dialog pendingDialog;
    public boolean scrollingToTop;
    public boolean archiveRowShown;
    public int rowsUpdates;
    private org.telegram.ui.Components.UndoView undoView;

    public org.telegram.ui.Components.UndoView getUndoView() {
        if (undoView == null && getParentActivity() != null) {
            undoView = new org.telegram.ui.Components.UndoView(getParentActivity());
        }
        return undoView;
    }

    /** Shows the archive row at the top of the main list unless the archive is hidden. */
    public void updateArchiveVisibility(boolean animated, boolean force) {
        archiveRowShown = folderId == 0 && !org.telegram.messenger.SharedConfig.archiveHidden
                && getMessagesController().dialogFolders.containsValue(1);
    }

    public void updateRows() {
        rowsUpdates++;
    }

    /** The account's known dialogs in a folder (0 main list, 1 archive). */
    public ArrayList<org.telegram.tgnet.TLRPC.Dialog> getDialogsArray(boolean frozen, int account, int dialogsType, int folder) {
        org.telegram.messenger.MessagesController controller = org.telegram.messenger.MessagesController.getInstance(account);
        ArrayList<org.telegram.tgnet.TLRPC.Dialog> list = new ArrayList<>();
        for (Long id : controller.getKnownDialogIds()) {
            Integer f = controller.dialogFolders.get(id);
            if ((f == null ? 0 : f) == folder) {
                org.telegram.tgnet.TLRPC.Dialog d = new org.telegram.tgnet.TLRPC.TL_dialog();
                d.id = id;
                list.add(d);
            }
        }
        return list;
    }

    public static int getAccountOf(DialogsFragment fragment) {
        return fragment.currentAccount;
    }

    public boolean isArchive() {
        return arguments != null && arguments.getInt("folderId", 0) == 1;
    }

    public boolean isSelectOnly() {
        return arguments != null && arguments.getBoolean("onlySelect", false);
    }

    // The account each controller of the story menu is taken from: the fragment's own.
    public static int accountForPreload(DialogsFragment fragment) {
        return fragment.currentAccount;
    }

    public static int accountForUserConfig(DialogsFragment fragment) {
        return fragment.currentAccount;
    }

    public static int accountForNotifications(DialogsFragment fragment) {
        return fragment.currentAccount;
    }

    public static int accountForStoriesSettings(DialogsFragment fragment) {
        return fragment.currentAccount;
    }

    public static int accountForPremiumCheck(DialogsFragment fragment) {
        return fragment.currentAccount;
    }

    public static int accountForStealthState(DialogsFragment fragment) {
        return fragment.currentAccount;
    }

    public static int accountForStealthLimit(DialogsFragment fragment) {
        return fragment.currentAccount;
    }

    public static int accountForBlockCheck(DialogsFragment fragment) {
        return fragment.currentAccount;
    }
}
