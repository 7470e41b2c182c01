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
        if (!isSelectOnly()) {
            // "Profiles" picks a chat or user and opens its profile (ChatPickCallback).
            TextView profiles = new TextView(context);
            profiles.setText("Profiles");
            profiles.setTextColor(0xffffffff);
            profiles.setGravity(Gravity.CENTER);
            profiles.setPadding(AndroidUtilities.dp(12), 0, AndroidUtilities.dp(12), 0);
            profiles.setOnClickListener(v -> {
                app.ui.emoji.PickerSheet picker = new app.ui.emoji.PickerSheet(context);
                picker.callback = new app.ui.emoji.ChatPickCallback(picker, currentAccount, false);
                picker.showDialogs(currentAccount);
            });
            actionBar.s().addView(profiles, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // "☰" opens the side menu.
            TextView menu = new TextView(context);
            menu.setText("☰");
            menu.setTextColor(0xffffffff);
            menu.setGravity(Gravity.CENTER);
            menu.setPadding(AndroidUtilities.dp(12), 0, AndroidUtilities.dp(12), 0);
            menu.setOnClickListener(v -> ((LaunchActivity) getParentActivity()).drawerLayout.open(v));
            actionBar.s().addView(menu, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return createListView(context);
        }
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
                    ArrayList<org.telegram.messenger.DialogKey> picked = new ArrayList<>();
                    picked.add(new org.telegram.messenger.DialogKey(dialogId));
                    E2.onChatsPicked(this, picked, null, false, true, 0, 0, null);
                } else {
                    presentFragment(ChatActivity.forDialogId(dialogId));
                }
            });
            rows.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AndroidUtilities.dp(56)));
        }
        ScrollView scroll = new ScrollView(context);
        scroll.setBackgroundColor(Theme.x0(null, Theme.a7, false));
        scroll.addView(rows);
        fragmentView = scroll;
        return scroll;
    }

    /** The list of the session that DispatchTask 12 (archive with undo) works on. */
    public DialogsSession session;
    /** The search field (its drop-down offers the chats by name) and its status line. */
    public androidx.appcompat.widget.SearchView searchView;
    public TextView searchStatus;

    /**
     * The chats list (or the archive, folderId 1): a search field, then one row per dialog; the main
     * list starts with the "Archived chats" row while the archive has chats. A tap on a chat offers
     * to open it or to move it to/from the archive; the undo bar at the bottom takes it back.
     */
    private View createListView(Context context) {
        if (isArchive()) {
            actionBar.setTitle("Archived chats");
        }
        dialogs.clear();
        dialogs.addAll(getDialogsArray(false, currentAccount, 0, folderId));
        DialogsAdapter adapter = new DialogsAdapter(dialogs) {
            @Override
            public void t(u4.b1_2 holder, int position) {
                org.telegram.tgnet.TLRPC.Dialog d = dialogs.get(position);
                if (d instanceof org.telegram.tgnet.TLRPC.TL_dialogFolder) {
                    ((TextView) holder.a).setText("Archived chats");
                } else {
                    super.t(holder, position);
                    // a user's name carries the user's VRG badge
                    TextView row = (TextView) holder.a;
                    row.setText(app.settings.BadgeUtils.appendBadge(row.getContext(), row.getText(), d.id, 14, row));
                }
            }

            @Override
            public u4.b1_2 x(ViewGroup parent, int viewType) {
                u4.b1_2 holder = super.x(parent, viewType);
                TextView row = (TextView) holder.a;
                row.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                row.setTextColor(Theme.x0(null, Theme.G6, false));
                row.setGravity(Gravity.CENTER_VERTICAL);
                row.setPadding(AndroidUtilities.dp(16), 0, AndroidUtilities.dp(16), 0);
                row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AndroidUtilities.dp(56)));
                row.setOnClickListener(v -> onDialogClick(dialogs.get(holder.b())));
                return holder;
            }
        };
        org.telegram.ui.Components.RecyclerListView listView = new org.telegram.ui.Components.RecyclerListView(context);
        DialogsPresenter presenter = new DialogsPresenter(listView, adapter);
        TextView empty = new TextView(context);
        empty.setText(isArchive() ? "No archived chats" : "No chats");
        empty.setGravity(Gravity.CENTER);
        presenter.emptyView = empty;
        listView.setEmptyView(empty);
        session = new DialogsSession(this, presenter);
        org.telegram.messenger.NotificationCenter.getGlobalInstance().addObserver(badgesLoaded, org.telegram.messenger.NotificationCenter.u5);

        searchView = new androidx.appcompat.widget.SearchView(context);
        searchView.setIconifiedByDefault(false);
        searchView.G.setHint("Search");
        searchView.G.setHintTextColor(Theme.x0(null, Theme.y6, false));
        android.graphics.drawable.GradientDrawable dropDown = new android.graphics.drawable.GradientDrawable();
        dropDown.setColor(Theme.x0(null, Theme.a7, false));
        searchView.G.setDropDownBackgroundDrawable(dropDown);
        searchView.G.setAdapter(new android.widget.ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, new ArrayList<>()) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                // the names in the theme's text colour, as the rows (readable on the night background)
                ((TextView) view).setTextColor(Theme.x0(null, Theme.G6, false));
                String name = getItem(position);
                view.setOnClickListener(v -> {
                    searchView.G.dismissDropDown();
                    for (org.telegram.tgnet.TLRPC.Dialog d : dialogs) {
                        if (!(d instanceof org.telegram.tgnet.TLRPC.TL_dialogFolder) && DialogNames.getName(d.id, 0, false).equals(name)) {
                            onDialogClick(d);
                            break;
                        }
                    }
                });
                return view;
            }
        });
        updateSuggestions();
        // Each layout of the anchor lines the suggestions drop-down up with the field.
        searchView.O.addOnLayoutChangeListener(new app.callback.LayoutChangeHandler(searchView, 2));
        searchStatus = new TextView(context);
        searchStatus.setPadding(AndroidUtilities.dp(16), 0, AndroidUtilities.dp(16), 0);
        searchView.G.addTextChangedListener(new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(android.text.Editable s) {
                String query = s.toString().trim();
                if (query.isEmpty()) {
                    searchStatus.setText("");
                    return;
                }
                int found = 0, total = 0;
                for (org.telegram.tgnet.TLRPC.Dialog d : dialogs) {
                    if (d instanceof org.telegram.tgnet.TLRPC.TL_dialogFolder) {
                        continue;
                    }
                    total++;
                    if (DialogNames.getName(d.id, 0, false).toLowerCase().contains(query.toLowerCase())) {
                        found++;
                    }
                }
                new app.dispatch.DispatchTask(found, total, 13, searchStatus, query).run();
                if (found > 0 && searchView.G.getWindowToken() != null) {
                    // The drop-down offers the matching chats; a tap on one is a tap on its row.
                    ((android.widget.ArrayAdapter<?>) searchView.G.getAdapter()).getFilter().filter(query, count -> {
                        if (count > 0 && searchView.G.getWindowToken() != null) {
                            searchView.G.showDropDown();
                        }
                    });
                }
            }
        });

        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        if (!isArchive()) {
            // The music mini player bar heads the chats list; it hides itself when nothing plays.
            column.addView(new app.playback.MiniPlayerView(context, this),
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        if (!isArchive() && app.settings.VrgSettings.isMenuEnabled("vrg_player", true)) {
            // The main menu's "VRG Music" entry (shown by the setting "menu_vrg_player") opens the music screen.
            TextView musicRow = new TextView(context);
            musicRow.setText("VRG Music");
            musicRow.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            musicRow.setTextColor(Theme.x0(null, Theme.G6, false));
            musicRow.setGravity(Gravity.CENTER_VERTICAL);
            musicRow.setPadding(AndroidUtilities.dp(16), 0, AndroidUtilities.dp(16), 0);
            musicRow.setOnClickListener(new org.telegram.ui.Components.voip.t0_2(this, 11));
            column.addView(musicRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AndroidUtilities.dp(48)));
        }
        if (!isArchive()) {
            // Day/night switch: TaskRunner 16 picks the saved theme of the other kind and applies it 200 ms later.
            TextView themeRow = new TextView(context);
            themeRow.setText(Theme.activeTheme.isDark() ? "Day theme" : "Night theme");
            themeRow.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            themeRow.setTextColor(Theme.x0(null, Theme.G6, false));
            themeRow.setGravity(Gravity.CENTER_VERTICAL);
            themeRow.setPadding(AndroidUtilities.dp(16), 0, AndroidUtilities.dp(16), 0);
            themeRow.setOnClickListener(v -> {
                new app.tasks.TaskRunner(16).run();
                AndroidUtilities.runOnUIThread(() -> {
                    themeRow.setText(Theme.activeTheme.isDark() ? "Day theme" : "Night theme");
                    for (int i = 0; i < column.getChildCount(); i++) {
                        if (column.getChildAt(i) instanceof TextView) {
                            // the rows above the list ("VRG Music", this one) and its status lines
                            ((TextView) column.getChildAt(i)).setTextColor(Theme.x0(null, Theme.G6, false));
                        }
                    }
                    searchView.G.setHintTextColor(Theme.x0(null, Theme.y6, false));
                    dropDown.setColor(Theme.x0(null, Theme.a7, false));
                    // an open drop-down redraws its rows in the new text colour
                    ((android.widget.ArrayAdapter<?>) searchView.G.getAdapter()).notifyDataSetChanged();
                    fragmentView.setBackgroundColor(Theme.x0(null, Theme.a7, false));
                    session.presenter.adapter.D();
                }, 300);
            });
            column.addView(themeRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AndroidUtilities.dp(48)));
        }
        column.addView(searchView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        column.addView(searchStatus, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        column.addView(empty, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AndroidUtilities.dp(56)));
        column.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ScrollView scroll = new ScrollView(context);
        scroll.addView(column);
        android.widget.FrameLayout root = new android.widget.FrameLayout(context);
        root.setBackgroundColor(Theme.x0(null, Theme.a7, false));
        root.addView(scroll, new android.widget.FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        org.telegram.ui.Components.UndoView undo = getUndoView();
        undo.setVisibility(View.GONE);
        undo.setPadding(AndroidUtilities.dp(16), AndroidUtilities.dp(12), AndroidUtilities.dp(16), AndroidUtilities.dp(12));
        root.addView(undo, new android.widget.FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        fragmentView = root;
        // The rows as the server has them: chats with messages, newest first.
        getMessagesController().loadDialogs(this::reloadRows);
        return root;
    }

    /** The archive row opens the archive; a chat row offers to open the chat or to (un)archive it. */
    private void onDialogClick(org.telegram.tgnet.TLRPC.Dialog d) {
        if (d instanceof org.telegram.tgnet.TLRPC.TL_dialogFolder) {
            Bundle args = new Bundle();
            args.putInt("folderId", 1);
            presentFragment(new DialogsFragment(args));
            return;
        }
        if (getParentActivity() == null) {
            return;
        }
        org.telegram.ui.ActionBar.AlertDialog.Builder builder = new org.telegram.ui.ActionBar.AlertDialog.Builder(getParentActivity());
        builder.setTitle(DialogNames.getName(d.id, 0, false));
        builder.setItems(new CharSequence[]{"Open chat", folderId == 0 ? "Archive" : "Unarchive"}, (dialog, which) -> {
            if (which == 0) {
                presentFragment(ChatActivity.forDialogId(d.id));
            } else if (dialogs.contains(d)) {
                // Removes the row and moves the dialog to the other folder; in the main list an undo bar follows.
                pendingDialog = d;
                new app.dispatch.DispatchTask(dialogs.size(), 0, 12, session, d).run();
                updateSuggestions();
            }
        });
        showDialog(builder.create());
    }

    /** The chats the search drop-down offers: those of this list. */
    private void updateSuggestions() {
        if (searchView == null) {
            return;
        }
        @SuppressWarnings("unchecked")
        android.widget.ArrayAdapter<String> names = (android.widget.ArrayAdapter<String>) searchView.G.getAdapter();
        names.clear();
        for (org.telegram.tgnet.TLRPC.Dialog d : dialogs) {
            if (!(d instanceof org.telegram.tgnet.TLRPC.TL_dialogFolder)) {
                names.add(DialogNames.getName(d.id, 0, false));
            }
        }
    }

    /** Back from the archive (or a chat): the undo bar is gone and the rows are read again. */
    @Override
    public void onResume() {
        super.onResume();
        if (undoView != null) {
            undoView.setVisibility(View.GONE);
        }
        reloadRows();
        if (session != null && !isSelectOnly() && !isArchive() && getParentActivity() != null) {
            // The title chosen in the appearance section ("logo" keeps the usual one).
            CharSequence title = app.settings.TitleHelper.buildTitle(getParentActivity(), currentAccount, actionBar.getTitleTextView());
            actionBar.setTitle(title != null ? title : "Chats");
            app.settings.TitleHelper.applyTitleCentering(actionBar);
        }
    }

    /** The badge server answered: the rows are drawn again with the badges. */
    private final org.telegram.messenger.NotificationCenter.NotificationCenterDelegate badgesLoaded = (id, account, args) -> reloadRows();

    @Override
    public void onFragmentDestroy() {
        org.telegram.messenger.NotificationCenter.getGlobalInstance().removeObserver(badgesLoaded, org.telegram.messenger.NotificationCenter.u5);
        super.onFragmentDestroy();
    }

    private void reloadRows() {
        if (session != null && !isSelectOnly()) {
            dialogs.clear();
            dialogs.addAll(getDialogsArray(false, currentAccount, 0, folderId));
            session.presenter.adapter.D();
            session.presenter.listView.setEmptyView(session.presenter.emptyView);
            updateSuggestions();
        }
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
        if (folder == 0 && !org.telegram.messenger.SharedConfig.archiveHidden && controller.dialogFolders.containsValue(1)) {
            // The archive shows as the first row of the main list.
            org.telegram.tgnet.TLRPC.TL_dialogFolder archive = new org.telegram.tgnet.TLRPC.TL_dialogFolder();
            archive.folder_id = 1;
            list.add(archive);
        }
        for (Long id : controller.dialogOrder.isEmpty() ? controller.getKnownDialogIds() : controller.dialogOrder) {
            Integer f = controller.dialogFolders.get(id);
            if ((f == null ? 0 : f) == folder) {
                org.telegram.tgnet.TLRPC.Dialog d = new org.telegram.tgnet.TLRPC.TL_dialog();
                d.id = id;
                list.add(d);
            }
        }
        // Chats pinned locally come first (the last pinned on top), after the archive row.
        list.sort((a, b) -> Integer.compare(pinBoost(b), pinBoost(a)));
        return list;
    }

    private static int pinBoost(org.telegram.tgnet.TLRPC.Dialog d) {
        return d instanceof org.telegram.tgnet.TLRPC.TL_dialogFolder ? Integer.MAX_VALUE : app.settings.VrgSettings.getPinBoost(d.id);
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
