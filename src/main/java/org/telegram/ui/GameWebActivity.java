/*
 * Builds a game screen from its launch arguments. The url is shown as plain text and loaded into a
 * WebView with scripts enabled. A message_id argument yields a MessageObject that holds only that
 * id. The page reaches back through a script object registered as GameProxy, whose postEvent posts
 * a WalletTask with code 13 and the event name to the UI thread.
 */
package org.telegram.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.MessageObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.Wallet.WalletTask;

/**
 * A game's page, opened from the game message (launch extras screen=GameWebActivity,url=...,user_id=...,
 * message_id=...); its page can ask to share the game or the score through the script bridge.
 */
public class GameWebActivity extends BaseFragment {
    public MessageObject message;
    public String shareUrl;

    public GameWebActivity(Bundle args) {
        super(args);
        // With a null Bundle, both fields stay null, and createView then shows no text and loads
        // nothing.
        shareUrl = args == null ? null : args.getString("url");
        if (args != null && args.containsKey("message_id")) {
            TLRPC.TL_message game = new TLRPC.TL_message();
            // The extra is read as a long and narrowed to the int id field.
            game.id = (int) args.getLong("message_id");
            message = new MessageObject(currentAccount, game);
        }
    }

    /** The bridge the game page's script calls: postEvent("share_game" or "share_score", data). */
    public class GameProxy {
        @JavascriptInterface
        public void postEvent(String eventName, String eventData) {
            // JavascriptInterface methods run on a WebView background thread, not the main thread,
            // so the work is handed to runOnUIThread.
            AndroidUtilities.runOnUIThread(new WalletTask(13, new GameShareDelegate(GameWebActivity.this), eventName));
        }
    }

    @Override
    public View createView(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView page = new TextView(context);
        page.setText(shareUrl);
        layout.addView(page);
        WebView webView = new WebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        // The name given here is the global object that the page's script calls, as
        // GameProxy.postEvent(...).
        webView.addJavascriptInterface(new GameProxy(), "GameProxy");
        if (shareUrl != null) {
            webView.loadUrl(shareUrl);
        }
        // A width of -1 (MATCH_PARENT), a height of 0 and a weight of 1 let the WebView take all
        // the space left under the url text.
        layout.addView(webView, new LinearLayout.LayoutParams(-1, 0, 1f));
        fragmentView = layout;
        return layout;
    }
}
