package org.telegram.ui.web;

/** A web container task. Kind 1: reloads its web view. */
public final class p_2 implements Runnable {
    private final x0_2 web;
    private final int kind;

    public p_2(x0_2 web, int kind) {
        this.web = web;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1 && web.getWebView() != null) {
            web.getWebView().reload();
        }
    }
}
