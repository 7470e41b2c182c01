package org.telegram.ui.ActionBar;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

/** A dialog anchored at the bottom of the screen, full width, with rounded top corners. */
public class BottomSheet extends Dialog {

    public final u6_2 resourcesProvider;
    /** The account the sheet works for. */
    public int currentAccount = org.telegram.messenger.UserConfig.selectedAccount;
    public final FrameLayout containerView;
    /** The view popups of this sheet are shown over (its container). */
    public final ViewGroup b;
    /** Closes the sheet. */
    public final Runnable y0 = this::dismiss;
    private View customView;
    /** Whether the sheet may be dragged down to close. */
    public boolean v0 = true;
    /** The content view, used when no custom view was set. */
    public View O;

    public BottomSheet(Context context, boolean needFocus, u6_2 resourcesProvider) {
        super(context);
        this.resourcesProvider = resourcesProvider;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        containerView = new FrameLayout(context);
        b = containerView;
    }

    public void setCustomView(View view) {
        customView = view;
    }

    public int getThemedColor(int key) {
        return Theme.x0(resourcesProvider, key, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        float radius = 12 * getContext().getResources().getDisplayMetrics().density;
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadii(new float[]{radius, radius, radius, radius, 0, 0, 0, 0});
        background.setColor(getThemedColor(Theme.a7));
        containerView.setBackground(background);
        if (customView == null) {
            customView = O;
        }
        if (customView != null && customView.getParent() == null) {
            containerView.addView(customView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        setContentView(containerView);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
