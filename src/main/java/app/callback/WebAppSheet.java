package app.callback;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.widget.FrameLayout;

import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.u6_2;

/** A bot web app shown as a sheet (its screen is not part of this program; state only). */
public class WebAppSheet extends Dialog {
    /** The app's short info. */
    public static class AppInfo {
        public String title;
    }

    /** The container the user can swipe. */
    public static class SwipeContainer extends FrameLayout {
        public boolean allowSwipes = true;

        public SwipeContainer(Context context) {
            super(context);
        }

        public void setAllowSwipes(boolean allow) {
            allowSwipes = allow;
        }
    }

    public final u6_2 resourcesProvider;
    public Activity parentActivity;
    public boolean restoredFromState;
    public boolean customBackground;
    public int backgroundColor;
    public int actionBarColor;
    public int navigationColor;
    public boolean needsCloseConfirmation;
    public boolean settingsAvailable;
    public boolean backButtonShown;
    public Object stateExtras;
    public boolean fullscreenRequested;
    public boolean fullscreen;
    public boolean orientationLocked;
    public SensorController sensorController;
    public int currentAccount;
    public Runnable dismissListener;
    public boolean overlayShown;
    public boolean overlayExpanded;
    public long botId;
    public AppInfo appInfo;
    public BaseFragment parentFragment;
    public WebAppSession session;
    public Object savedState;
    public final org.telegram.ui.web.x0_2 webViewContainer;
    public final SwipeContainer swipeContainer;
    public final ActionBar actionBar;
    public org.telegram.messenger.e2_2 header;
    public final BottomButtonsView bottomButtons;
    public org.telegram.ui.a3_2 titleOverlay;
    public final Paint backgroundPaint = new Paint();

    public WebAppSheet(Context context, u6_2 resourcesProvider) {
        super(context);
        this.resourcesProvider = resourcesProvider;
        webViewContainer = new org.telegram.ui.web.x0_2(context, currentAccount);
        swipeContainer = new SwipeContainer(context);
        actionBar = new ActionBar(context);
        bottomButtons = new BottomButtonsView(context);
    }

    public void setCustomBackground(int color, boolean animated) {
        backgroundColor = color;
        backgroundPaint.setColor(color);
    }

    public void setActionBarColor(int color, boolean custom, boolean animated) {
        actionBarColor = color;
        actionBar.setBackgroundColor(color);
    }

    public void setNavigationColor(int color, boolean animated) {
        navigationColor = color;
    }

    public void applyFullscreen(boolean fullscreen, boolean animated, Object insets) {
        this.fullscreen = fullscreen;
    }

    public void attach(BaseFragment fragment, WebAppSession session) {
        this.parentFragment = fragment;
        this.session = session;
    }

    public void createTitleOverlay() {
        if (titleOverlay == null) {
            titleOverlay = new org.telegram.ui.a3_2(getContext());
        }
    }

    public boolean hasAppTitle() {
        return appInfo != null && appInfo.title != null;
    }

    public void restoreState(Object state) {
        savedState = state;
    }
}
