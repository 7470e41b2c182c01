package org.telegram.ui.Components;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.telegram.messenger.ChatUtils;
import org.telegram.messenger.UserObject;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.ActionBar.u6_2;

/**
 * A popup options layout shown over a container next to an anchor view: a list of rows (an item
 * with an icon and text, or a peer with a check mark) that run their action and close the popup.
 * {@link #u()} closes the popup window it is shown in.
 */
public class a70 {
    /** The window showing this layout, null while not shown. */
    public PopupWindow window;
    /** A flag the caller sets before showing; this layout keeps it only. */
    public boolean t = true;
    /** Minimum width of the rows in px (0: as wide as their text). */
    public int s;

    private ViewGroup container;
    private u6_2 resourcesProvider;
    private View anchor;
    private LinearLayout list;
    private int gravity = Gravity.LEFT;
    private int offsetX;
    private int offsetY;

    public a70() {
    }

    public a70(ViewGroup container, u6_2 resourcesProvider, View anchor, boolean swipeBack, boolean withScroll, boolean dismissOnRow) {
        this.container = container;
        this.resourcesProvider = resourcesProvider;
        this.anchor = anchor;
        this.list = new LinearLayout(anchor.getContext());
        this.list.setOrientation(LinearLayout.VERTICAL);
    }

    /** Options for an anchor inside the given container view (its parent when not a ViewGroup). */
    public static a70 F(View container, u6_2 resourcesProvider, View anchor) {
        ViewGroup group = container instanceof ViewGroup ? (ViewGroup) container : (ViewGroup) container.getParent();
        return new a70(group, resourcesProvider, anchor, false, false, true);
    }

    /** The rows added so far. */
    public LinearLayout getList() {
        return list;
    }

    /** Adds an item row with an icon and text. */
    public a70 c(int iconRes, CharSequence text, Runnable action, boolean red) {
        TextView row = row(text, action);
        Drawable icon = iconRes != 0 ? anchor.getContext().getDrawable(iconRes) : null;
        if (icon != null) {
            icon = icon.mutate();
            icon.setTint(Theme.w0(Theme.menuItemIconKey, resourcesProvider));
        }
        row.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
        return this;
    }

    /** Adds a row for a user or chat; a checked row shows a check mark after the name. */
    public a70 g(TLObject peer, boolean checked, Runnable action) {
        String name = peer instanceof TLRPC.User ? UserObject.getUserName((TLRPC.User) peer)
                : peer instanceof TLRPC.Chat ? ChatUtils.getChatTitle((TLRPC.Chat) peer) : "";
        TextView row = row(checked ? name + "  ✓" : name, action);
        row.setSelected(checked);
        return this;
    }

    private TextView row(CharSequence text, Runnable action) {
        TextView row = new TextView(anchor.getContext());
        row.setText(text);
        row.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        row.setTextColor(Theme.w0(Theme.menuItemTextKey, resourcesProvider));
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setMinimumWidth(s);
        row.setOnClickListener(v -> {
            if (action != null) {
                action.run();
            }
            u();
        });
        list.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return row;
    }

    /** Horizontal gravity of the popup against its anchor. */
    public a70 V(int gravity) {
        this.gravity = gravity;
        return this;
    }

    /** Moves the popup by the given offset. */
    public a70 a0(int x, int y) {
        offsetX = x;
        offsetY = y;
        return this;
    }

    /** Shows the popup under the anchor. */
    public void Z() {
        if (list == null || list.getChildCount() == 0) {
            return;
        }
        window = new PopupWindow(list, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setBackgroundDrawable(new ColorDrawable(Theme.w0(Theme.popupBackgroundKey, resourcesProvider)));
        window.setOutsideTouchable(true);
        window.showAsDropDown(anchor, offsetX, offsetY, gravity);
    }

    public void u() {
        if (window != null) {
            window.dismiss();
            window = null;
        }
    }
}
