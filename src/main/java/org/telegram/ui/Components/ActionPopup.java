package org.telegram.ui.Components;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;

/** A popup menu under a view: items with a check mark for the chosen one, and dividers. */
public class ActionPopup {

    public final View anchor;
    public final LinearLayout items;
    public boolean dimBackground;
    public int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private Drawable background;
    private PopupWindow window;

    public ActionPopup(View anchor) {
        this.anchor = anchor;
        items = new LinearLayout(anchor.getContext());
        items.setOrientation(LinearLayout.VERTICAL);
    }

    public void setBackgroundDrawable(Drawable drawable) {
        background = drawable;
    }

    /** An item that runs action (if any) and closes the popup; a checked item is marked. */
    public void addItem(Runnable action, String text, boolean checked) {
        TextView item = new TextView(anchor.getContext());
        item.setText(checked ? "\u2713 " + text : text);
        item.setPadding(AndroidUtilities.dp(16), AndroidUtilities.dp(10), AndroidUtilities.dp(16), AndroidUtilities.dp(10));
        item.setOnClickListener(v -> {
            dismiss();
            if (action != null) {
                action.run();
            }
        });
        items.addView(item);
    }

    public void addDivider() {
        View divider = new View(anchor.getContext());
        divider.setBackgroundColor(0x1f000000);
        items.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
    }

    public void show() {
        ScrollView scroll = new ScrollView(anchor.getContext());
        scroll.addView(items);
        window = new PopupWindow(scroll, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setBackgroundDrawable(background);
        window.showAsDropDown(anchor);
        if (dimBackground) {
            View root = window.getContentView().getRootView();
            if (root.getLayoutParams() instanceof WindowManager.LayoutParams) {
                WindowManager.LayoutParams lp = (WindowManager.LayoutParams) root.getLayoutParams();
                lp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                lp.dimAmount = 0.2f;
                WindowManager wm = (WindowManager) anchor.getContext().getSystemService(Context.WINDOW_SERVICE);
                wm.updateViewLayout(root, lp);
            }
        }
    }

    public void dismiss() {
        if (window != null) {
            window.dismiss();
        }
    }
}
