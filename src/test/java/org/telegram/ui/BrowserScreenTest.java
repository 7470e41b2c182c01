/*
 * Exercises the g4_2 browser screen, opened through launch extras, with Robolectric's
 * ShadowWebView in place of the engine. The tests read the last loaded URL and the reload count
 * from the shadow, and they call the chrome and view clients by hand to deliver progress and
 * page-finished events. Menu actions go through CallbackTask 18, bound to the browser and its M
 * field. Each integer passed to a triggers a different action, as the assertions after each call
 * show. Sheets opened this way are searched through the latest dialog's decor view. The last test
 * drives GameWebActivity's JavaScript bridge instead.
 */
package org.telegram.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.ServerReplies.await;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.tgnet.tl.TL_account;
import org.telegram.ui.Components.fp0;
import org.telegram.ui.Wallet.BrowserHistoryStore;

import app.callback.CallbackTask;

/** The in-app browser screen as the launch extras open it (screen=g4_2,url=...), and the game page's bridge. */
@RunWith(RobolectricTestRunner.class)
public class BrowserScreenTest {

    static g4_2 open(String url) {
        Intent intent = new Intent().putExtra("screen", "g4_2").putExtra("url", url);
        testing.ServerReplies.launch(intent);
        return (g4_2) LaunchActivity.getLastFragment();
    }

    /**
     * Returns the shadow of the WebView held by the first element of v0, which every helper and
     * test treats as the current page.
     */
    static ShadowWebView web(g4_2 browser) {
        return shadowOf(browser.v0[0].getWebView());
    }

    /** The web engine's part: the page reports its progress and, at 100, that it finished. */
    static void load(g4_2 browser, int progress) {
        WebView view = browser.v0[0].getWebView();
        web(browser).getWebChromeClient().onProgressChanged(view, progress);
        // Page-finished is sent only at 100, with the view's current URL. The main looper is then
        // idled so that posted UI updates apply before the caller's assertions.
        if (progress == 100) {
            web(browser).getWebViewClient().onPageFinished(view, view.getUrl());
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Types into the address field and fires the Go editor action, the same path a keyboard submit
     * takes.
     */
    static void submit(g4_2 browser, String text) {
        browser.addressField.setText(text);
        browser.addressField.onEditorAction(EditorInfo.IME_ACTION_GO);
    }

    /**
     * Depth-first search for a TextView whose text equals the label exactly. It returns the first
     * match in child order, or null if none is found, and some tests assert on that null.
     */
    static TextView find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /**
     * The decor view of the most recent dialog, so it always reflects whichever sheet opened last.
     */
    static View sheet() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    @Test
    public void addressBarLoadsLinksAddressesAndSearches() {
        g4_2 browser = open("https://news.example/lake-trail");
        // A bare host with a path has https prepended. Free text containing a space is turned into
        // a search URL with the space encoded as '+'. A javascript: address loads nothing, so the
        // last loaded URL stays at the search.
        submit(browser, "example.org/news");
        assertEquals("https://example.org/news", web(browser).getLastLoadedUrl());
        submit(browser, "lake trail");
        assertEquals("https://duckduckgo.com/?q=lake+trail", web(browser).getLastLoadedUrl());
        submit(browser, "javascript:alert(1)");
        assertEquals("https://duckduckgo.com/?q=lake+trail", web(browser).getLastLoadedUrl());
    }

    @Test
    public void menuShowsSiteInfoReloadsAndCollapsesBar() {
        g4_2 browser = open("https://news.example/lake-trail");
        new CallbackTask(18, browser, browser.M).a(2);
        // Action 2 shows an fp0 dialog whose host is taken from the page URL without the scheme or
        // path.
        assertEquals("news.example", ((fp0) browser.shown).host);
        assertTrue(((Dialog) browser.shown).isShowing());
        new CallbackTask(18, browser, browser.M).a(5);
        assertEquals(1, web(browser).getReloadInvocations());
        new CallbackTask(18, browser, browser.M).a(1);
        // Action 1 sets the i0_3 bar's height to AndroidUtilities.L(56).
        assertEquals(AndroidUtilities.L(56), browser.i0_3.getLayoutParams().height);
    }

    @Test
    public void progressThenInstantViewFromServerPreview() throws InterruptedException {
        g4_2 browser = open("https://news.example/lake-trail");
        load(browser, 40);
        assertEquals("Loading 40%", browser.progressView.getText().toString());
        assertEquals(View.VISIBLE, browser.progressView.getVisibility());
        // At 40 the percentage is shown and instant view stays disabled. At 100 the progress view
        // hides, but the item is enabled only once the server preview arrives, hence the await.
        assertFalse(browser.instantViewItem.isEnabled());
        load(browser, 100);
        assertEquals(View.GONE, browser.progressView.getVisibility());
        await(() -> browser.instantViewItem.isEnabled());
        assertTrue(browser.instantViewItem.isEnabled());
        // An empty pendingTasks list means no preview request is still outstanding.
        assertTrue(browser.previewLoader.pendingTasks.isEmpty());
        browser.instantViewItem.performClick();
        assertTrue(browser.v0[0].pageText.getText().toString().startsWith("The lake trail reopens"));
    }

    @Test
    public void siteSettingsRemovesExceptionOnServer() throws InterruptedException {
        g4_2 browser = open("https://news.example/lake-trail");
        new CallbackTask(18, browser, browser.M).a(4);
        // Action 4 loads the exceptions from the server asynchronously, so the row is awaited
        // first. The tap removes the row from the sheet at once, while the server's copy is polled
        // until the entry is gone and only the other exception remains.
        await(() -> find(sheet(), "https://bank.example") != null);
        find(sheet(), "https://bank.example").performClick();
        assertNull(find(sheet(), "https://bank.example"));
        server.StubServer stub = server.StubServer.forAccount(browser.currentAccount);
        await(() -> !((TL_account.webBrowserSettings) stub.handle(new TL_account.getWebBrowserSettings())).exceptions.contains("https://bank.example"));
        assertEquals("[https://maps.example]", ((TL_account.webBrowserSettings) stub.handle(new TL_account.getWebBrowserSettings())).exceptions.toString());
    }

    @Test
    public void historySheetListsVisitedPages() throws InterruptedException {
        // Resets the shared history store so that pages recorded by other tests do not leak in,
        // and so the store's loaded flag can be shown to turn true once the sheet loads.
        BrowserHistoryStore.instance.loaded = false;
        BrowserHistoryStore.instance.entries.clear();
        g4_2 browser = open("https://news.example/lake-trail");
        load(browser, 100);
        submit(browser, "example.org/news");
        load(browser, 100);
        // Both pages are finished before action 8 opens the history sheet, and both must appear in
        // it.
        new CallbackTask(18, browser, browser.M).a(8);
        await(() -> find(sheet(), "https://example.org/news") != null);
        assertNotNull(find(sheet(), "https://news.example/lake-trail"));
        assertTrue(BrowserHistoryStore.instance.loaded);
    }

    @Test
    public void tabsSheetOpensTheTab() throws InterruptedException {
        g4_2 browser = open("https://news.example/lake-trail");
        new CallbackTask(18, browser, browser.M).a(7);
        // The tabs dialog is captured before the await so the later check follows this same sheet.
        // Tapping the tab closes it and leaves the browser as the top fragment.
        Dialog tabs = ShadowDialog.getLatestDialog();
        await(() -> find(sheet(), "https://news.example/lake-trail") != null);
        find(sheet(), "https://news.example/lake-trail").performClick();
        await(() -> !tabs.isShowing());
        assertFalse(tabs.isShowing());
        assertEquals(browser, LaunchActivity.getLastFragment());
    }

    @Test
    public void gamePageScriptSharesTheScore() throws Exception {
        Intent intent = new Intent().putExtra("screen", "GameWebActivity")
                .putExtra("url", "https://game.example/lake-runner").putExtra("message_id", 12L);
        testing.ServerReplies.launch(intent);
        GameWebActivity game = (GameWebActivity) LaunchActivity.getLastFragment();
        // The page is expected to be the second child of the game screen's root view.
        WebView page = (WebView) ((ViewGroup) game.fragmentView).getChildAt(1);
        // The bridge is fetched under its registered name "GameProxy". Posting share_score with an
        // empty payload sets with_my_score on the message's share request and opens a dialog
        // containing "Share score".
        GameWebActivity.GameProxy bridge = (GameWebActivity.GameProxy) shadowOf(page).getJavascriptInterface("GameProxy");
        bridge.postEvent("share_score", "");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(game.message.shareRequest.with_my_score);
        assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Share score"));
    }
}
