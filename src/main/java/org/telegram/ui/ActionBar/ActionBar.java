package org.telegram.ui.ActionBar;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

/** The bar at the top of each fragment: a back button, a title, and a handler for its items. */
public class ActionBar extends FrameLayout {

    /** Handles a tap on the bar's items; id -1 is the back button. */
    public static class ActionBarMenuOnItemClick {
        public void onItemClick(int id) {
            b(id);
        }

        public void b(int id) {
        }
    }

    private final ImageView backButton;
    private final ActionBarTitle titleView;
    private final int titleLeft;
    private ActionBarMenu menu;
    private ActionBarMenuOnItemClick actionBarMenuOnItemClick;
    private boolean allowOverlayTitle;

    public ActionBar(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        setBackgroundColor(0xff5a8fbb);
        backButton = new ImageView(context);
        backButton.setScaleType(ImageView.ScaleType.CENTER);
        backButton.setVisibility(GONE);
        backButton.setOnClickListener(v -> {
            if (actionBarMenuOnItemClick != null) {
                actionBarMenuOnItemClick.onItemClick(-1);
            }
        });
        addView(backButton, new LayoutParams((int) (54 * density), LayoutParams.MATCH_PARENT, Gravity.START));
        titleView = new ActionBarTitle(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
        titleView.setSingleLine(true);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.CENTER_VERTICAL);
        lp.leftMargin = (int) (72 * density);
        titleLeft = lp.leftMargin;
        addView(titleView, lp);
    }

    /** The items on the right of the bar, made on first use. */
    public ActionBarMenu s() {
        if (menu == null) {
            menu = new ActionBarMenu(getContext(), this);
            addView(menu, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END));
        }
        return menu;
    }

    void onItemClick(int id) {
        if (actionBarMenuOnItemClick != null) {
            actionBarMenuOnItemClick.onItemClick(id);
        }
    }

    /** Colour of the back button and the item icons. */
    public void F(int color, boolean actionMode) {
        backButton.setColorFilter(color);
        if (menu != null) {
            menu.setItemsColor(color);
        }
    }

    /** Pressed-state (ripple) colour of the back button and the items. */
    public void E(int color, boolean actionMode) {
        backButton.setBackground(new android.graphics.drawable.RippleDrawable(
                android.content.res.ColorStateList.valueOf(color), null, null));
    }

    public ActionBarTitle getTitleTextView() {
        return titleView;
    }

    /** Puts the title's text {@code value} px from the bar's left edge (a centred title); 0: back to its usual place. */
    public void setAdditionalTextLeft(int value) {
        LayoutParams lp = (LayoutParams) titleView.getLayoutParams();
        lp.leftMargin = value > 0 ? value : titleLeft;
        titleView.setLayoutParams(lp);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (56 * getResources().getDisplayMetrics().density);
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    public void setBackButtonImage(int resId) {
        backButton.setImageResource(resId);
        backButton.setVisibility(VISIBLE);
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public void setAllowOverlayTitle(boolean value) {
        allowOverlayTitle = value;
    }

    public void setTitle(CharSequence value) {
        titleView.setText(value);
    }

    public CharSequence getTitle() {
        return titleView.getText();
    }

    public void setTitleColor(int color) {
        titleView.setTextColor(color);
    }

    public void setActionBarMenuOnItemClick(ActionBarMenuOnItemClick listener) {
        actionBarMenuOnItemClick = listener;
    }

    public ActionBarMenuOnItemClick getActionBarMenuOnItemClick() {
        return actionBarMenuOnItemClick;
    }
}
