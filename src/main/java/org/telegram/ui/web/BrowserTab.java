package org.telegram.ui.web;

/** A browser tab: its address and the browser screen showing it. */
public class BrowserTab {
    public final String url;
    public Object screen;

    public BrowserTab(String url) {
        this.url = url;
    }

    public BrowserTab(String url, Object screen) {
        this(url);
        this.screen = screen;
    }
}
