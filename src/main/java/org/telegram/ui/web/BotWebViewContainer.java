package org.telegram.ui.web;

/** A bot's web view; its proxy reaches the sheet it is in. */
public class BotWebViewContainer {

    public static class BotWebViewProxy {
        public WebViewSheet sheet;

        public BotWebViewProxy(WebViewSheet sheet) {
            this.sheet = sheet;
        }
    }
}
