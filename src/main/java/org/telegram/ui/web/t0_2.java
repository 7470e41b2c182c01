package org.telegram.ui.web;

import android.content.Context;
import android.webkit.WebView;

/** The browser's web view: b is its state flag, getOpenURL the url it was opened with. */
public class t0_2 extends WebView {
    public boolean b;
    public String openUrl;
    public boolean drawingFromOverlay;

    public t0_2(Context context) {
        super(context);
    }

    public String getOpenURL() {
        return openUrl;
    }

    @Override
    public void loadUrl(String url) {
        if (openUrl == null) {
            openUrl = url;
        }
        super.loadUrl(url);
    }

    /** How many times the page was reloaded. */
    public int reloads;

    @Override
    public void reload() {
        reloads++;
        super.reload();
    }

    public void setDrawingFromOverlay(boolean value) {
        drawingFromOverlay = value;
    }
}
