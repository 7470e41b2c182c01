package org.telegram.ui.Components;

import android.content.Context;
import android.util.SparseArray;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.HashSet;

import org.telegram.messenger.MessageObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.u6_2;

import stories.StoryList;

/**
 * The shared media tabs of a profile: c1 holds the two selections of its action mode, m1 is the
 * dialog id, y1 the screen that shows it.
 */
public class SharedMediaLayout extends FrameLayout {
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
    public boolean F1;
    public int selectedTab;
    public int closestTab;

    public SharedMediaLayout(Context context) {
        super(context);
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
    }

    /** Pins or unpins the messages with these ids. */
    public void f1(ArrayList<Integer> ids, boolean pin) {
    }

    public void k1(int tab) {
        closestTab = tab;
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

    public static class Hint {
        public CharSequence text;

        public void setText(CharSequence text) {
            this.text = text;
        }

        public void showFor(android.view.View anchor, boolean animated) {
        }
    }
}
