package org.telegram.ui.Components;

import android.content.Context;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashSet;

import app.ui.click.ClickDispatcher;

import org.telegram.messenger.MessageObject;
import org.telegram.messenger.NotificationCenter;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_stories;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.u6_2;

import stories.StoryList;

/**
 * The shared media tabs of a profile: c1 holds the two selections of its action mode, m1 is the
 * dialog id, y1 the screen that shows it. Tab 0 lists the dialog's photos and videos, tab 8 the
 * stories kept on the profile, tab 9 (the user's own profile) the archived stories and tab 100 + id
 * the stories of the album with that id (opened by {@link #openAlbum}). A long tap
 * starts the selection; the action bar's buttons are ClickDispatcher kind 13 (forward 100, delete
 * 101, go to 102, pin 103, unpin 104) and, for stories, kind 24 on the profile (archive or save).
 */
public class SharedMediaLayout extends FrameLayout implements NotificationCenter.NotificationCenterDelegate {
    public final SparseArray[] c1 = {new SparseArray<MessageObject>(), new SparseArray<MessageObject>()};
    public BaseFragment y1;
    public long m1;
    public int G;
    public u6_2 I1;
    public Stories a0;
    public final SavedSelection U = new SavedSelection();
    public Object f1;
    public Pinned f0;
    public os0[] n0 = new os0[0];
    public TLRPC.User h1;
    public TLRPC.Chat g1;
    public Hint H1;
    /** Whether the action mode (a selection) is on. */
    public boolean F1;
    public int selectedTab;
    public int closestTab;

    /** The items of the shown tab, the rows showing them, the tab row and the action bar. */
    public final ArrayList<MessageObject> items = new ArrayList<>();
    private LinearLayout rows;
    private LinearLayout tabs;
    private LinearLayout actionMode;
    /** Ids of the shown stories pinned to the top of the profile. */
    private final ArrayList<Integer> pinnedToTop = new ArrayList<>();
    /** Titles of the album tabs, by album id. */
    private final SparseArray<String> albumTitles = new SparseArray<>();

    public SharedMediaLayout(Context context) {
        super(context);
    }

    /** Builds the tabs for the dialog shown by fragment and loads the media tab. */
    public void setup(BaseFragment fragment, long dialogId, boolean own) {
        y1 = fragment;
        m1 = dialogId;
        I1 = fragment.getResourceProvider();
        Context context = getContext();
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        tabs = new LinearLayout(context);
        addTab("Media", 0);
        if (dialogId > 0) {
            addTab("Stories", 8);
            if (own) {
                addTab("Archived stories", 9);
            }
        }
        column.addView(tabs);
        actionMode = new LinearLayout(context);
        actionMode.setVisibility(GONE);
        column.addView(actionMode);
        TextView hint = new TextView(context);
        hint.setVisibility(GONE);
        hint.setPadding(24, 12, 24, 12);
        H1 = new Hint(hint);
        column.addView(hint);
        ScrollView scroll = new ScrollView(context);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(rows);
        column.addView(scroll, new LinearLayout.LayoutParams(-1, 0, 1f));
        addView(column);
        NotificationCenter.getInstance(fragment.getCurrentAccount()).addObserver(this, NotificationCenter.messagesDeleted);
        NotificationCenter.getInstance(fragment.getCurrentAccount()).addObserver(this, NotificationCenter.storiesUpdated);
        NotificationCenter.getInstance(fragment.getCurrentAccount()).addObserver(this, NotificationCenter.messagesReceived);
        k1(0);
    }

    /** Stops listening for changes (the screen closes). */
    public void destroy() {
        NotificationCenter.getInstance(y1.getCurrentAccount()).removeObserver(this, NotificationCenter.messagesDeleted);
        NotificationCenter.getInstance(y1.getCurrentAccount()).removeObserver(this, NotificationCenter.storiesUpdated);
        NotificationCenter.getInstance(y1.getCurrentAccount()).removeObserver(this, NotificationCenter.messagesReceived);
    }

    private void addTab(String title, int tab) {
        TextView t = new TextView(getContext());
        t.setText(title);
        t.setPadding(24, 16, 24, 16);
        t.setOnClickListener(v -> k1(tab));
        tabs.addView(t);
    }

    @Override
    public void didReceivedNotification(int id, int account, Object... args) {
        if (id == NotificationCenter.messagesDeleted && closestTab == 0
                || id == NotificationCenter.messagesReceived && closestTab == 0 && args.length > 0 && Long.valueOf(m1).equals(args[0])
                || id == NotificationCenter.storiesUpdated && args.length > 0 && Long.valueOf(m1).equals(args[0])) {
            load();
        }
    }

    public int getSelectedTab() {
        return selectedTab;
    }

    public int getClosestTab() {
        return closestTab;
    }

    /** Whether the tab lists stories. */
    public static boolean z0(int tab) {
        return tab == 8 || tab == 9;
    }

    /** Whether the tab is a story album. */
    public static boolean J0(int tab) {
        return tab >= 100;
    }

    /** The album id of an album tab. */
    public int w1(int tab) {
        return tab - 100;
    }

    /** Whether the shown stories are a bot's previews. */
    public boolean B0() {
        return false;
    }

    /** Whether forwarding from this dialog is restricted for a bot. */
    public boolean u0() {
        return false;
    }

    public SparseArray<MessageObject> getActionModeSelected() {
        return c1[0];
    }

    /** Leaves the action mode, clearing the selection. */
    public void V(boolean animated) {
        c1[0].clear();
        c1[1].clear();
        F1 = false;
        showRows();
    }

    /** Pins the messages (stories) with these ids to the top of the profile, or unpins them. */
    public void f1(ArrayList<Integer> ids, boolean pin) {
        TL_stories.TL_stories_togglePinnedToTop req = new TL_stories.TL_stories_togglePinnedToTop();
        req.peer = y1.getMessagesController().getInputPeer(m1);
        req.id.addAll(pinnedToTop);
        req.id.removeAll(ids);
        if (pin) {
            req.id.addAll(ids);
        }
        y1.getConnectionsManager().sendRequest(req, (response, error) -> load());
    }

    /** Shows the tab, loading its items. */
    public void k1(int tab) {
        closestTab = tab;
        selectedTab = tab;
        c1[0].clear();
        c1[1].clear();
        F1 = false;
        for (int i = 0; tabs != null && i < tabs.getChildCount(); i++) {
            TextView t = (TextView) tabs.getChildAt(i);
            t.setAlpha(t.getText().toString().equals(tabTitle(tab)) ? 1f : 0.5f);
        }
        load();
    }

    private String tabTitle(int tab) {
        return tab == 0 ? "Media" : tab == 8 ? "Stories" : J0(tab) ? albumTitles.get(w1(tab)) : "Archived stories";
    }

    /** Asks for the dialog's story albums and, when albumId is one, shows its tab (titled by the album) with its stories. */
    public void openAlbum(int albumId) {
        TL_stories.TL_stories_getAlbums req = new TL_stories.TL_stories_getAlbums();
        req.peer = y1.getMessagesController().getInputPeer(m1);
        y1.getConnectionsManager().sendRequest(req, (response, error) -> {
            if (!(response instanceof TL_stories.TL_stories_albums)) {
                return;
            }
            for (TL_stories.TL_storyAlbum album : ((TL_stories.TL_stories_albums) response).albums) {
                if (album.album_id == albumId) {
                    if (albumTitles.get(albumId) == null) {
                        albumTitles.put(albumId, album.title);
                        addTab(album.title, 100 + albumId);
                    }
                    k1(100 + albumId);
                }
            }
        });
    }

    /** Asks the server for the items of the shown tab. */
    public void load() {
        if (y1 == null) {
            return;
        }
        int tab = closestTab;
        org.telegram.tgnet.TLObject req;
        if (tab == 0) {
            TLRPC.TL_messages_search search = new TLRPC.TL_messages_search();
            search.peer = y1.getMessagesController().getInputPeer(m1);
            search.filter = new TLRPC.TL_inputMessagesFilterPhotoVideo();
            search.limit = 50;
            req = search;
        } else if (tab == 8) {
            TL_stories.TL_stories_getPinnedStories pinned = new TL_stories.TL_stories_getPinnedStories();
            pinned.peer = y1.getMessagesController().getInputPeer(m1);
            req = pinned;
        } else if (J0(tab)) {
            TL_stories.TL_stories_getAlbumStories album = new TL_stories.TL_stories_getAlbumStories();
            album.peer = y1.getMessagesController().getInputPeer(m1);
            album.album_id = w1(tab);
            req = album;
        } else {
            TL_stories.TL_stories_getStoriesArchive archive = new TL_stories.TL_stories_getStoriesArchive();
            archive.peer = y1.getMessagesController().getInputPeer(m1);
            req = archive;
        }
        y1.getConnectionsManager().sendRequest(req, (response, error) -> {
            if (tab != closestTab) {
                return;
            }
            items.clear();
            pinnedToTop.clear();
            if (response instanceof TLRPC.messages_Messages) {
                TLRPC.messages_Messages res = (TLRPC.messages_Messages) response;
                y1.getMessagesController().putUsers(res.users, false);
                y1.getMessagesController().putChats(res.chats, false);
                if (h1 == null && g1 == null) {
                    // the profile opened before its peer was known: the answer brings it
                    h1 = m1 > 0 ? y1.getMessagesController().getUser(m1) : null;
                    g1 = m1 < 0 ? y1.getMessagesController().getChat(-m1) : null;
                    if (h1 != null || g1 != null) {
                        y1.actionBar.setTitle(h1 != null ? org.telegram.messenger.UserObject.getUserName(h1) : g1.title);
                    }
                }
                for (TLRPC.Message m : res.messages) {
                    items.add(new MessageObject(y1.getCurrentAccount(), m));
                }
            } else if (response instanceof TL_stories.TL_stories_stories) {
                TL_stories.TL_stories_stories res = (TL_stories.TL_stories_stories) response;
                pinnedToTop.addAll(res.pinned_to_top);
                for (TL_stories.StoryItem story : res.stories) {
                    TLRPC.TL_message m = new TLRPC.TL_message();
                    m.id = story.id;
                    m.date = story.date;
                    m.peer_id = y1.getMessagesController().getPeer(m1);
                    m.message = "";
                    MessageObject object = new MessageObject(y1.getCurrentAccount(), m);
                    object.l = story;
                    items.add(object);
                }
                f0 = new Pinned();
                f0.r = items;
            }
            showRows();
        });
    }

    /** Draws the rows of the items (selected ones checked) and the action bar of the selection. */
    private void showRows() {
        if (rows == null) {
            return;
        }
        rows.removeAllViews();
        if (items.isEmpty()) {
            TextView empty = new TextView(getContext());
            empty.setText(closestTab == 0 ? "No media" : "No stories");
            empty.setPadding(24, 12, 24, 12);
            rows.addView(empty);
        }
        for (MessageObject item : items) {
            TextView row = new TextView(getContext());
            String text;
            if (item.l != null) {
                text = "Story " + item.l.id + (pinnedToTop.contains(item.l.id) ? " · pinned" : "");
            } else {
                String mime = item.k.media != null && item.k.media.document != null ? item.k.media.document.mime_type : "";
                text = (mime.startsWith("video/") ? "Video: " : "Photo: ") + item.k.message;
            }
            boolean selected = c1[0].get(item.getId()) != null;
            row.setText((selected ? "✓ " : "") + text);
            row.setPadding(24, 16, 24, 16);
            row.setOnLongClickListener(v -> {
                toggle(item);
                return true;
            });
            row.setOnClickListener(v -> {
                if (F1) {
                    toggle(item);
                }
            });
            rows.addView(row);
        }
        showActionMode();
    }

    private void toggle(MessageObject item) {
        if (c1[0].get(item.getId()) != null) {
            c1[0].remove(item.getId());
        } else {
            c1[0].put(item.getId(), item);
        }
        F1 = c1[0].size() > 0;
        showRows();
    }

    private void showActionMode() {
        actionMode.removeAllViews();
        actionMode.setVisibility(F1 ? VISIBLE : GONE);
        if (!F1) {
            return;
        }
        addAction(c1[0].size() + " selected", null);
        addAction("Cancel", v -> V(true));
        if (closestTab == 0) {
            addAction("Forward", new ClickDispatcher(this, 100, 13));
            addAction("Go to", new ClickDispatcher(this, 102, 13));
        } else {
            if (closestTab == 8) {
                addAction("Pin", new ClickDispatcher(this, 103, 13));
                addAction("Unpin", new ClickDispatcher(this, 104, 13));
            }
            addAction(closestTab == 8 ? "Archive" : "Save", new ClickDispatcher(y1, 1, 24));
        }
        addAction("Delete", new ClickDispatcher(this, 101, 13));
    }

    private void addAction(String text, View.OnClickListener listener) {
        TextView t = new TextView(getContext());
        t.setText(text);
        t.setGravity(Gravity.CENTER);
        t.setPadding(20, 16, 20, 16);
        t.setOnClickListener(listener);
        actionMode.addView(t);
    }

    /** Opens the album picker for stories. */
    public void a1(BaseFragment fragment, long dialogId, int albumId) {
    }

    public static class Stories {
        public StoryList current;

        public StoryList getCurrentList() {
            return current;
        }
    }

    public static class SavedSelection {
        public final HashSet<Long> w = new HashSet<>();
    }

    public static class Pinned {
        public Object r;
    }

    /** A hint line over the list (for instance why forwarding is not allowed). */
    public static class Hint {
        public CharSequence text;
        public final TextView view;

        public Hint(TextView view) {
            this.view = view;
        }

        public void setText(CharSequence text) {
            this.text = text;
            if (view != null) {
                view.setText(text);
            }
        }

        public void showFor(android.view.View anchor, boolean animated) {
            if (view != null) {
                view.setVisibility(VISIBLE);
            }
        }
    }
}
