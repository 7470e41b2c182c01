package org.telegram.ui.web;

import loading.LoadingProgress;

/** The browser sheet: its load progress, its tabs strip, and the tab it shows; onOpen hears a tab opened. */
public class WebViewSheet {
    /** Hears a tab opened. */
    public interface TabListener {
        void onOpen(BrowserTab tab);
    }

    public final LoadingProgress progress = new LoadingProgress();
    public BrowserContainer container = new BrowserContainer();
    public BrowserTab openTab;
    public TabListener onOpen;

    public void open(BrowserTab tab) {
        openTab = tab;
        if (onOpen != null) {
            onOpen.onOpen(tab);
        }
    }
}
