package org.telegram.ui.web;

/** A browser tab: its address. */
public class BrowserTab {
    public final String url;

    public BrowserTab(String url) {
        this.url = url;
    }
}
