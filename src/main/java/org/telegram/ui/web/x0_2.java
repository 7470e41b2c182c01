package org.telegram.ui.web;

import android.content.Context;
import android.webkit.WebView;
import android.widget.FrameLayout;

import org.telegram.tgnet.TLRPC;

/** The web view container of a bot's web app: the web view, the bot it shows and its account N. */
public class x0_2 extends FrameLayout {
    public final int N;
    private WebView webView;
    private TLRPC.User botUser;
    private long botId;

    public x0_2(Context context, int account) {
        super(context);
        this.N = account;
    }

    public WebView getWebView() {
        return webView;
    }

    public void setWebView(WebView view) {
        if (webView != null) {
            removeView(webView);
        }
        webView = view;
        if (view != null) {
            addView(view);
        }
    }

    public void setBotUser(TLRPC.User user) {
        botUser = user;
    }

    public TLRPC.User getBotUser() {
        return botUser;
    }

    /** Binds the container to a bot of an account. */
    public void s(int account, long botId) {
        this.botId = botId;
    }

    public long getBotId() {
        return botId;
    }

    /** Whether the app shows its back button. */
    public boolean backButtonVisible;
    /** The app's state flag and data last sent to the page. */
    public boolean O;
    public String b;

    public void setIsBackButtonVisible(boolean visible) {
        backButtonVisible = visible;
    }

    /** Binds a saved web view to the container for the account. */
    public void O(int account, t0_2 view, Object botUser, Object query, Object extra) {
        if (view.getParent() instanceof android.view.ViewGroup) {
            ((android.view.ViewGroup) view.getParent()).removeView(view);
        }
        setWebView(view);
        if (botUser instanceof TLRPC.User) {
            setBotUser((TLRPC.User) botUser);
        }
    }

    /** The last script sent to the page. */
    public String lastScript;

    /** Runs the script in the page. */
    public void g(String script) {
        lastScript = script;
        if (webView != null) {
            webView.evaluateJavascript(script, null);
        }
    }

    /** Sends the state again after a theme change. */
    public void z() {
        g("setState(" + O + ", " + b + ")");
    }

    /** The url's host, or null. */
    public static String u(String url) {
        return url == null ? null : android.net.Uri.parse(url).getHost();
    }
}
