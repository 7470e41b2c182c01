package org.telegram.ui.Components;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;

/**
 * A popup menu anchored at a view: a vertical list of rows, each a text with an optional icon that
 * runs its action and closes the menu, with gaps between groups.
 */
public class PopupOptions {
    /** Padding of the row list inside the background. */
    public final Rect padding = new Rect();
    /** Horizontal gravity of the popup against its anchor. */
    public int gravity = Gravity.LEFT;

    private final BaseFragment fragment;
    private final View anchor;
    private final LinearLayout list;
    private Drawable background;
    private int offsetX;
    private int offsetY;
    private PopupWindow window;

    private PopupOptions(BaseFragment fragment, View anchor) {
        this.fragment = fragment;
        this.anchor = anchor;
        this.list = new LinearLayout(anchor.getContext());
        this.list.setOrientation(LinearLayout.VERTICAL);
    }

    public static PopupOptions create(BaseFragment fragment, View anchor) {
        return new PopupOptions(fragment, anchor);
    }

    public void setBackground(Drawable drawable) {
        background = drawable;
    }

    /** Moves the popup by the given offset; calls add up. */
    public void translate(int x, int y) {
        offsetX += x;
        offsetY += y;
    }

    /** Adds a row with the icon resource (or the given icon drawable instead) and the text. */
    public void addItem(int iconRes, Drawable icon, String text, int textColorKey, int iconColorKey, Runnable action) {
        TextView row = new TextView(anchor.getContext());
        row.setText(text);
        row.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        row.setTextColor(fragment.getThemedColor(textColorKey));
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(dp(18), 0, dp(18), 0);
        row.setCompoundDrawablePadding(dp(16));
        Drawable drawable = icon;
        if (drawable == null && iconRes != 0) {
            drawable = anchor.getContext().getDrawable(iconRes);
            if (drawable != null) {
                drawable = drawable.mutate();
                drawable.setTint(fragment.getThemedColor(iconColorKey));
            }
        }
        row.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        row.setOnClickListener(v -> {
            if (action != null) {
                action.run();
            }
            dismiss();
        });
        list.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));
    }

    /** Adds the row only when condition holds. */
    public void addIf(int iconRes, String text, Runnable action, boolean condition) {
        if (condition) {
            addItem(iconRes, null, text, Theme.menuItemTextKey, Theme.menuItemIconKey, action);
        }
    }

    /** Adds a gap after the rows so far; no gap at the top or twice in a row. */
    public void addGap() {
        int count = list.getChildCount();
        if (count == 0 || !(list.getChildAt(count - 1) instanceof TextView)) {
            return;
        }
        View gap = new View(anchor.getContext());
        gap.setBackgroundColor(0x10000000);
        list.addView(gap, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(8)));
    }

    public void show() {
        int last = list.getChildCount() - 1;
        if (last >= 0 && !(list.getChildAt(last) instanceof TextView)) {
            list.removeViewAt(last);
        }
        if (list.getChildCount() == 0) {
            return;
        }
        list.setPadding(padding.left, padding.top, padding.right, padding.bottom);
        window = new PopupWindow(list, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setBackgroundDrawable(background);
        window.setOutsideTouchable(true);
        window.showAsDropDown(anchor, offsetX, offsetY, gravity);
    }

    public void dismiss() {
        if (window != null) {
            window.dismiss();
            window = null;
        }
    }

    private int dp(float value) {
        return (int) (value * anchor.getResources().getDisplayMetrics().density + 0.5f);
    }
}
