/*
 * Asks the server for a forum channel's topics and, when the answer arrives, fills a vertical list
 * with one 56 dp row per topic, showing its title and a bubble icon in the topic's colour. A tap
 * on a row builds a full-window dialog that places a small menu popup just below and to the right
 * of that row. The popup's two rows either open the chat or the chat's profile. Both rows use the
 * dialog id derived from the "chat_id" argument. Each row dismisses the menu before its action
 * runs.
 */
package org.telegram.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.bubble.BubbleDrawable;
import app.ui.emoji.PopupAnchorLayout;
import app.ui.emoji.PopupHost;
import app.ui.emoji.PopupTail;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.PopupContainer;

/**
 * The list of topics of a forum chat ("chat_id", e.g. the launch extras screen=TopicsFragment,chat_id=2003):
 * one row per topic, as the server has them, with its bubble icon. A tap on a row opens its menu (open the chat, the chat's profile) as a popup
 * whose tail points at the second row.
 */
public class TopicsFragment extends BaseFragment {
    /** The topic rows, filled once the server answered. */
    public LinearLayout topicsList;
    /** The menu shown, if any. */
    public Dialog menu;

    public TopicsFragment(Bundle args) {
        super(args);
    }

    /**
     * Returns chat_id negated, e.g. chat_id 2003 gives -2003; with no arguments the id is 0.
     */
    public long getDialogId() {
        return arguments != null ? -arguments.getLong("chat_id") : 0;
    }

    @Override
    public View createView(Context context) {
        actionBar.setTitle("Topics");
        topicsList = new LinearLayout(context);
        topicsList.setOrientation(LinearLayout.VERTICAL);
        topicsList.setBackgroundColor(Theme.x0(null, Theme.a7, false));
        TLRPC.TL_channels_getForumTopics req = new TLRPC.TL_channels_getForumTopics();
        req.channel = new TLRPC.TL_inputChannel();
        // The channel id is negated back to positive, so 2003 again in the example.
        req.channel.channel_id = -getDialogId();
        // The list is returned empty and rows are added only once the answer arrives.
        getConnectionsManager().sendRequest(req, (response, error) -> {
            // An error or any other response type returns without adding rows.
            if (!(response instanceof TLRPC.TL_messages_forumTopics)) {
                return;
            }
            for (TLRPC.TL_forumTopic topic : ((TLRPC.TL_messages_forumTopics) response).topics) {
                TextView row = new TextView(context);
                row.setText(topic.title);
                row.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                row.setTextColor(Theme.x0(null, Theme.G6, false));
                row.setGravity(Gravity.CENTER_VERTICAL);
                row.setPadding(AndroidUtilities.dp(16), 0, AndroidUtilities.dp(16), 0);
                row.setCompoundDrawablePadding(AndroidUtilities.dp(16));
                row.setCompoundDrawablesWithIntrinsicBounds(new BubbleDrawable(topic.icon_color), null, null, null);
                // The tapped row itself is passed on, because the menu is positioned from its
                // place on screen.
                row.setOnClickListener(v -> showMenu(v));
                topicsList.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AndroidUtilities.dp(56)));
            }
        });
        fragmentView = topicsList;
        return topicsList;
    }

    /** The row's menu, hung under the row: a popup with two rows and its tail. */
    private void showMenu(View row) {
        Context context = getParentActivity();
        // Each tap builds a new dialog and stores it in menu; the menu rows and the backdrop
        // dismiss whatever menu holds when they are tapped.
        menu = new Dialog(context);
        menu.requestWindowFeature(Window.FEATURE_NO_TITLE);
        PopupHost host = new PopupHost();
        PopupAnchorLayout layout = new PopupAnchorLayout(host, context);
        // The anchor is the corner the popup hangs from, and the tail is laid out under the popup.
        host.anchor = new View(context);
        // A zero-size view is used, so the anchor only marks a position and takes no space.
        layout.addView(host.anchor, new FrameLayout.LayoutParams(0, 0));
        host.popup = new PopupContainer(context);
        host.popup.setBackgroundColor(Theme.x0(null, Theme.popupBackgroundKey, false));
        // ChatActivity gets the negative dialog id, while the profile below gets the positive
        // chat_id back.
        host.popup.content.addView(menuRow(context, "Open chat", () -> presentFragment(ChatActivity.forDialogId(getDialogId()))));
        host.popup.content.addView(menuRow(context, "Profile", () -> {
            Bundle args = new Bundle();
            args.putLong("chat_id", -getDialogId());
            presentFragment(new ProfileActivity(args, null));
        }));
        FrameLayout.LayoutParams popupParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The 8 dp bottom margin keeps the popup clear of the space at the layout's bottom edge,
        // where the tail is pinned.
        popupParams.bottomMargin = AndroidUtilities.dp(8);
        layout.addView(host.popup, popupParams);
        host.tail = new PopupTail(context);
        host.tail.paint.setColor(Theme.x0(null, Theme.G6, false));
        layout.addView(host.tail, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        FrameLayout root = new FrameLayout(context);
        // The backdrop fills the whole dialog window, so a tap anywhere outside the popup reaches
        // its listener and closes the menu.
        root.setBackgroundColor(0x33000000);
        root.setOnClickListener(v -> menu.dismiss());
        int[] at = new int[2];
        // The row's window position is used as margins in the dialog's full-window frame. For
        // example, at density 3 a row at (0, 300) that is 150 px tall gives a left margin of 168
        // px and a top margin of 450 px.
        row.getLocationInWindow(at);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = at[0] + AndroidUtilities.dp(56);
        layoutParams.topMargin = at[1] + row.getHeight();
        root.addView(layout, layoutParams);
        menu.setContentView(root);
        Window window = menu.getWindow();
        // A transparent window background and a MATCH_PARENT layout make the dialog cover the
        // window, so the margins computed above line up with the row.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        menu.show();
    }

    private TextView menuRow(Context context, String text, Runnable action) {
        TextView row = new TextView(context);
        row.setText(text);
        row.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        row.setTextColor(Theme.x0(null, Theme.menuItemTextKey, false));
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(AndroidUtilities.dp(18), 0, AndroidUtilities.dp(18), 0);
        // Each menu row is a fixed 48 dp tall and spans the popup's width.
        row.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AndroidUtilities.dp(48)));
        row.setOnClickListener(v -> {
            // The menu is dismissed before the action runs, so the popup is already closing when
            // the new screen is presented.
            menu.dismiss();
            action.run();
        });
        return row;
    }
}
