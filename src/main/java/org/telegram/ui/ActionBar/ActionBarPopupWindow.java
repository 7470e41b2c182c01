package org.telegram.ui.ActionBar;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

/** A popup menu window. */
public class ActionBarPopupWindow extends PopupWindow {

    /** The popup's content, with a swipe-back stack of sub-menus. */
    public static class ActionBarPopupWindowLayout extends FrameLayout {
        private final SwipeBack swipeBack = new SwipeBack();

        public ActionBarPopupWindowLayout(Context context) {
            super(context);
        }

        public SwipeBack getSwipeBack() {
            return swipeBack;
        }
    }

    /** Pages of nested sub-menus; e opens one. */
    public static class SwipeBack {
        public int openedPage = -1;

        public void e(int page) {
            openedPage = page;
        }
    }
}
