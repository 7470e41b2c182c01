/*
 * Shows a full-screen WebView with Google's sign-in page and continues to YouTube after sign-in.
 * Before the page loads, createView clears the cookie store and enables JavaScript, DOM storage
 * and third-party cookies. onFragmentDestroy releases the WebView. The static helper turns a
 * cookie header string into Netscape cookie-file lines, so the same domain and cookies always give
 * the same text.
 */
package app.settings;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import app.vrgclient.messenger.beta.R;
import app.web.FragmentWebViewClient;

import org.telegram.ui.Components.LayoutHelper;

import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.MenuItemListener;

/**
 * WebView screen for signing in to YouTube through Google's sign-in page.
 * Cookies can be written out in Netscape format with {@link #appendNetscapeCookies}.
 */
public final class YoutubeLoginFragment extends BaseFragment {

    public WebView webView;
    public boolean loaded;

    /**
     * Appends one Netscape cookie-file line per "name=value" pair of {@code cookies}
     * for {@code domain}; pairs without a name are skipped.
     */
    public static void appendNetscapeCookies(StringBuilder out, String domain, String cookies) {
        if (cookies != null) {
            // The string is split on ';', and trimming drops the space that follows each
            // separator.
            String[] pairs = cookies.split(";");
            for (String pair : pairs) {
                String trimmed = pair.trim();
                int eq = trimmed.indexOf('=');
                // A pair with no '=' (eq is -1) or with an empty name (eq is 0) is skipped. Only
                // the first '=' splits the pair, so "SID=a=b" gives the name SID and the value
                // a=b.
                if (eq > 0) {
                    String name = trimmed.substring(0, eq);
                    eq++;
                    String value = trimmed.substring(eq);
                    out.append(domain);
                    out.append('\t');
                    // The fields follow the Netscape layout, separated by tabs: domain,
                    // include-subdomains flag, path, secure, expiry, name and value. For example,
                    // ".youtube.com" with "A=1" gives ".youtube.com TRUE / TRUE 2147483647 A 1",
                    // with tabs between the fields.
                    out.append(domain.startsWith(".") ? "TRUE" : "FALSE");
                    out.append('\t');
                    out.append('/');
                    out.append('\t');
                    out.append("TRUE");
                    out.append('\t');
                    // The expiry is Integer.MAX_VALUE seconds, so no written cookie expires.
                    out.append("2147483647");
                    out.append('\t');
                    out.append(name);
                    out.append('\t');
                    out.append(value);
                    out.append('\n');
                }
            }
        }
    }

    @Override
    public final View createView(Context context) {
        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        actionBar.setAllowOverlayTitle(true);
        actionBar.setTitle("Вход в YouTube");
        actionBar.setActionBarMenuOnItemClick(new MenuItemListener(this, 27));

        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(Theme.x0(null, Theme.d6, false));

        // Clear old cookies before loading the sign-in page.
        CookieManager cm = CookieManager.getInstance();
        cm.removeAllCookies(null);
        // removeAllCookies runs asynchronously, and flush saves the cleared store, so sign-in
        // starts without an earlier session.
        cm.flush();

        webView = new WebView(context);
        WebSettings ws = webView.getSettings();
        ws.setJavaScriptEnabled(true);
        ws.setDomStorageEnabled(true);
        ws.setUserAgentString(
                "Mozilla/5.0 (Linux; Android 14; Pixel 8) AppleWebKit/537.36 " +
                "(KHTML, like Gecko) Chrome/130.0.0.0 Mobile Safari/537.36");
        cm.setAcceptCookie(true);
        // Third-party cookie acceptance is set per WebView, so this call has to come after the
        // WebView is created.
        cm.setAcceptThirdPartyCookies(webView, true);

        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new FragmentWebViewClient(this, 5));

        root.addView(webView, LayoutHelper.c(-1.0F, -1));
        fragmentView = root;

        // The continue parameter is URL-encoded, and it sends the browser to the YouTube home page
        // after sign-in.
        webView.loadUrl("https://accounts.google.com/ServiceLogin?"
                + "service=youtube"
                + "&continue=https%3A%2F%2Fwww.youtube.com%2F");
        return fragmentView;
    }

    @Override
    public final void onFragmentDestroy() {
        super.onFragmentDestroy();
        if (webView != null) {
            // Any error from destroy is ignored. Setting the field to null keeps a later call from
            // destroying the same WebView again.
            try { webView.destroy(); } catch (Throwable ignored) {}
            webView = null;
        }
    }

    /**
     * The arguments bundle is passed straight to BaseFragment.
     */
    public YoutubeLoginFragment(Bundle args) {
        super(args);
    }

}
