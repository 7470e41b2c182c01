package org.telegram.ui.Components;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.ActionBar.u6_2;

/**
 * A bottom sheet whose content is a list: the subclass makes the list's adapter in
 * {@link #createListView} (called while this constructor runs) and may pin views over the list in
 * {@link #container}.
 */
public abstract class BottomSheet extends org.telegram.ui.ActionBar.BottomSheet {

    public final BaseFragment parentFragment;
    public final u6_2 resourceProvider;
    public final FrameLayout container;
    public final ik0 recyclerView;
    public final ScrollView scrollView;
    /** Horizontal padding of the list inside the sheet. */
    public int sidePadding;
    /** Shift of the list from the top of the sheet (negative: upwards). */
    public int topOffset;
    public final boolean fullHeight;
    private int headerColorKey = -1;
    private int navigationColorKey = -1;

    public BottomSheet(Context context, BaseFragment parentFragment, boolean needFocus, boolean fullHeight, u6_2 resourceProvider) {
        super(context, needFocus, resourceProvider);
        this.parentFragment = parentFragment;
        this.resourceProvider = resourceProvider;
        this.fullHeight = fullHeight;
        container = containerView;
        recyclerView = new ik0(context, resourceProvider);
        scrollView = new ScrollView(context);
        scrollView.addView(recyclerView, new ScrollView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        container.addView(scrollView, LayoutHelper.createFrame(-1, -1));
        recyclerView.setAdapter(createListView(recyclerView));
    }

    /** Makes the adapter of the list. */
    public abstract ContentListView createListView(ik0 host);

    public CharSequence getTitle() {
        return null;
    }

    public void setHeaderColor(int key) {
        headerColorKey = key;
    }

    public void setNavigationColor(int key) {
        navigationColorKey = key;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        scrollView.setTranslationY(topOffset);
        Window window = getWindow();
        if (window != null) {
            if (fullHeight) {
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
            if (headerColorKey >= 0) {
                window.setStatusBarColor(Theme.getColor(headerColorKey, resourceProvider));
            }
            if (navigationColorKey >= 0) {
                window.setNavigationBarColor(Theme.getColor(navigationColorKey, resourceProvider));
            }
        }
    }
}
