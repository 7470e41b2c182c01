package org.telegram.ui.web;

import loading.LoadingProgress;

/** The browser sheet: its load progress, its tabs strip, and the tab it shows. */
public class WebViewSheet {
    public final LoadingProgress progress = new LoadingProgress();
    public BrowserContainer container = new BrowserContainer();
    public BrowserTab openTab;

    public void open(BrowserTab tab) {
        openTab = tab;
    }
}
