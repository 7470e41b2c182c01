package org.telegram.ui;

import android.content.Context;
import android.widget.FrameLayout;

import org.telegram.tgnet.TLRPC;

/** A page of the in-app browser: an instant-view page (c) or a web page (f) (screen not part of this program). */
public class k3_2 extends FrameLayout {
    /** The instant-view page state. */
    public static class PageState {
        public TLRPC.WebPage F;
    }

    public final PageState c = new PageState();
    public final FrameLayout f;
    public org.telegram.ui.web.v1_2 F;
    public boolean webMode;
    private org.telegram.ui.web.t0_2 webView;

    public k3_2(Context context) {
        super(context);
        f = new FrameLayout(context);
    }

    /** Showing an instant-view page. */
    public boolean c() {
        return !webMode;
    }

    /** Showing a web page. */
    public boolean f() {
        return webMode;
    }

    public org.telegram.ui.web.t0_2 getWebView() {
        return webView;
    }

    public void setWebView(org.telegram.ui.web.t0_2 view) {
        webView = view;
        webMode = view != null;
    }
}
