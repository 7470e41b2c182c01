package org.telegram.ui;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_iv;

/** A page of the in-app browser: a web page in its web view (f), or a site's instant-view page (c). */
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
    /** The instant-view page's text: its title and paragraphs. */
    public final TextView pageText;

    public k3_2(Context context) {
        super(context);
        f = new FrameLayout(context);
        addView(f);
        pageText = new TextView(context);
        pageText.setPadding(32, 32, 32, 32);
        pageText.setVisibility(GONE);
        addView(pageText);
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
        if (webView != null) {
            f.removeView(webView);
        }
        webView = view;
        webMode = view != null;
        if (view != null) {
            f.addView(view);
        }
    }

    /** Shows the web page's instant view: its title and the text of its cached page's blocks. */
    public void showPage(TLRPC.WebPage page) {
        c.F = page;
        webMode = false;
        StringBuilder text = new StringBuilder(page.title == null ? "" : page.title);
        if (page.cached_page != null) {
            for (TL_iv.PageBlock block : page.cached_page.blocks) {
                if (block.text instanceof TL_iv.textPlain) {
                    text.append("\n\n").append(((TL_iv.textPlain) block.text).text);
                }
            }
        }
        pageText.setText(text);
        pageText.setVisibility(VISIBLE);
        f.setVisibility(GONE);
    }

    /** Back from the instant view to the web page. */
    public void showWeb() {
        webMode = webView != null;
        pageText.setVisibility(GONE);
        f.setVisibility(View.VISIBLE);
    }
}
