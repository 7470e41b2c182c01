package org.telegram.ui;

import org.telegram.ui.ActionBar.BaseFragment;

import callback.ChainedCallback;

/**
 * The camera screen in its scanning use: type (10 = QR code) and two display flags given at
 * creation; H is the scan mode, I and x turn the gallery and flash buttons on, and W receives the
 * scanned text.
 */
public class yn0 extends BaseFragment {
    public final int type;
    public final boolean fromChat;
    public final boolean fromSettings;
    public final Object extra;
    public int H;
    public boolean I = true;
    public boolean x = true;
    public ChainedCallback W;
    /** The popup menu of the screen, what its alert is about, and the two values i0 takes. */
    public MenuPopup J;
    public lo0.Subject G;
    public Object b;
    public Object c;

    public yn0(int type, boolean fromChat, boolean fromSettings, Object extra) {
        this.type = type;
        this.fromChat = fromChat;
        this.fromSettings = fromSettings;
        this.extra = extra;
    }

    @Override
    public android.view.View createView(android.content.Context context) {
        android.widget.FrameLayout view = new android.widget.FrameLayout(context);
        view.setBackgroundColor(0xFF000000);
        fragmentView = view;
        return view;
    }

    /** Uses the scanned values b and c. */
    public void i0(Object b, Object c, boolean notify, int flags) {
    }

    /** A code was read: the receiver gets its text and the screen closes. */
    public void onScanned(String text) {
        if (W != null) {
            W.a(text);
        }
        finishFragment();
    }
}
