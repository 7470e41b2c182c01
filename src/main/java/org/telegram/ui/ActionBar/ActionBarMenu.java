package org.telegram.ui.ActionBar;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

/** The items on the right of an {@link ActionBar}; a tap reports the item's id to the bar's handler. */
public class ActionBarMenu extends LinearLayout {

    public final ActionBar parentActionBar;

    public ActionBarMenu(Context context, ActionBar actionBar) {
        super(context);
        parentActionBar = actionBar;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
    }

    /** Adds an icon item. */
    public ImageView a(int id, int icon) {
        ImageView item = new ImageView(getContext());
        item.setId(id);
        item.setImageResource(icon);
        item.setScaleType(ImageView.ScaleType.CENTER);
        item.setOnClickListener(v -> parentActionBar.onItemClick(id));
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        addView(item, new LayoutParams(size, LayoutParams.MATCH_PARENT));
        return item;
    }

    /** The item with this id, or null. */
    public View j(int id) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getId() == id) {
                return child;
            }
        }
        return null;
    }

    /** Leaves any text input of the menu: drops its focus and, if asked, hides the keyboard. */
    public void i(boolean hideKeyboard) {
        View focused = findFocus();
        if (focused != null) {
            focused.clearFocus();
            if (hideKeyboard) {
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(focused.getWindowToken(), 0);
                }
            }
        }
    }

    /** Tints the item icons. */
    public void setItemsColor(int color) {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof ImageView) {
                ((ImageView) getChildAt(i)).setColorFilter(color);
            }
        }
    }

    /** Shows the item with this id. */
    public void S(int id) {
        View item = j(id);
        if (item != null) {
            item.setVisibility(View.VISIBLE);
        }
    }

    /** Hides the item with this id. */
    public void t(int id) {
        View item = j(id);
        if (item != null) {
            item.setVisibility(View.GONE);
        }
    }
}
