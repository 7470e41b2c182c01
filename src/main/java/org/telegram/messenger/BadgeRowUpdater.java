package org.telegram.messenger;

import android.app.Activity;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.settings.BadgeUtils;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.Wallet.BadgeView;

/**
 * Fills the icon row of the badge dialog: one badge per selectable icon, the chosen one fully
 * opaque. Tapping another icon chooses it, sends the icon command for the badge owner's account
 * and runs refresh[0] to redraw the row.
 */
public class BadgeRowUpdater implements Runnable {

    public final LinearLayout row;
    public final Activity activity;
    /** selected[0] is the chosen icon key. */
    public final String[] selected;
    public final BadgeView[] views;
    public final long userId;
    public final Runnable[] refresh;
    public final int kind;

    public BadgeRowUpdater(LinearLayout row, Activity activity, String[] selected, BadgeView[] views, long userId, Runnable[] refresh, int kind) {
        this.row = row;
        this.activity = activity;
        this.selected = selected;
        this.views = views;
        this.userId = userId;
        this.refresh = refresh;
        this.kind = kind;
    }

    @Override
    public void run() {
        row.removeAllViews();
        String[] icons = BadgeUtils.lunaIcons;
        for (int i = 0; i < icons.length && i < views.length; i++) {
            String icon = icons[i];
            BadgeView view = new BadgeView(32, activity, "luna_" + icon, false);
            views[i] = view;
            boolean chosen = icon.equals(selected[0]);
            view.setAlpha(chosen ? 1.0f : 0.4f);
            view.setOnClickListener(v -> {
                if (icon.equals(selected[0])) {
                    return;
                }
                selected[0] = icon;
                int account = UserConfig.selectedAccount;
                TLRPC.User user = MessagesController.getInstance(account).getUser(userId);
                if (user != null) {
                    BadgeUtils.sendVrgIconCommand(account, user, icon);
                }
                if (refresh[0] != null) {
                    refresh[0].run();
                }
            });
            FrameLayout cell = new FrameLayout(activity);
            cell.addView(view, new FrameLayout.LayoutParams(AndroidUtilities.dp(48), AndroidUtilities.dp(48), Gravity.CENTER));
            row.addView(cell, new LinearLayout.LayoutParams(AndroidUtilities.dp(64), AndroidUtilities.dp(64)));
        }
    }
}
