package app.web;

import android.net.Uri;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

import app.boost.ui.DispatchTask;
import app.settings.YoutubeLoginFragment;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.AppContextHolder;
import org.telegram.ui.ActionBar.BaseFragment;

/**
 * Web client of the YouTube sign-in screen. When a YouTube page finishes loading with a signed-in
 * session, the YouTube and Google cookies are saved as a Netscape cookie file
 * (vrg_youtube_cookies.txt in the files dir) and the screen reports success and closes.
 */
public final class FragmentWebViewClient extends WebViewClient {
    public final BaseFragment fragment;
    public final int kind;
    private boolean saved;

    public FragmentWebViewClient(BaseFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (saved || url == null) return;
        String host = Uri.parse(url).getHost();
        if (host == null || !host.endsWith("youtube.com")) return;
        CookieManager cm = CookieManager.getInstance();
        String ytCookies = cm.getCookie("https://www.youtube.com");
        if (ytCookies == null || !(ytCookies.contains("SID=") || ytCookies.contains("LOGIN_INFO="))) return;
        StringBuilder out = new StringBuilder("# Netscape HTTP Cookie File\n");
        YoutubeLoginFragment.appendNetscapeCookies(out, ".youtube.com", ytCookies);
        YoutubeLoginFragment.appendNetscapeCookies(out, ".google.com", cm.getCookie("https://accounts.google.com"));
        cm.flush();
        try (FileOutputStream fos = new FileOutputStream(new File(AppContextHolder.getFilesDir(), "vrg_youtube_cookies.txt"))) {
            fos.write(out.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            return;
        }
        saved = true;
        AndroidUtilities.runOnUIThread(new DispatchTask(fragment, 14));
    }
}
