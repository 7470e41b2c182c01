/*
 * Builds a browser screen with one page view, v0[0], under a bar holding the address field, a Go
 * button, the instant-view item and a menu button. The field and Go both hand the typed text to a
 * CallbackTask of type 19. The web view writes each started and finished address back into the
 * field and reports progress through a WalletTask of kind 19 on the UI thread. Every finished page
 * is added to BrowserHistoryStore and gets a fresh WebPreviewLoader. Once that loader has a
 * result, the instant-view item can switch the page to it, and back returns to the web page.
 */
package org.telegram.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.BottomSheet;
import org.telegram.ui.ActionBar.MenuItemView;
import org.telegram.ui.Wallet.BrowserHistoryStore;
import org.telegram.ui.Wallet.WalletTask;
import org.telegram.ui.web.WebPreviewLoader;
import org.telegram.ui.web.t0_2;

import app.callback.CallbackTask;

/**
 * The in-app browser: an address bar (field, Go, the instant-view item and the ⋮ menu) over a page that
 * shows a web page or its instant view. Opened by the launch extras screen=g4_2,url=https://...
 */
public class g4_2 extends WebBrowserActivity {
    /** The browser's top bar. */
    public static class Bar extends FrameLayout {
        /**
         * Last height passed to setHeight; it is kept even while the bar has no layout params yet.
         */
        public int height;
        public boolean shown;
        public int backgroundColor;

        public Bar(Context context) {
            super(context);
        }

        public void setHeight(int height) {
            this.height = height;
            // Layout params exist only once the bar has been added to a parent; before that, only
            // the field changes.
            ViewGroup.LayoutParams params = getLayoutParams();
            if (params != null) {
                params.height = height;
                setLayoutParams(params);
            }
        }

        public void h(boolean shown) {
            this.shown = shown;
            // GONE rather than INVISIBLE, so a hidden bar gives up its space in the vertical root.
            setVisibility(shown ? VISIBLE : GONE);
        }

        public int getBackgroundColor() {
            return backgroundColor;
        }

        @Override
        public void setBackgroundColor(int color) {
            // Kept in a field because View has no getter for a colour set this way;
            // getBackgroundColor returns it.
            backgroundColor = color;
            super.setBackgroundColor(color);
        }
    }

    /** The menu's rows and the codes they hand to CallbackTask type 18. */
    private static final String[] MENU = {"Collapse bar", "Site info", "Download", "", "Reload", "Share", "Tabs", "History", "Forward"};

    public t3_2 L;
    public final j0_2[] U0 = new j0_2[2];
    public k3_2[] v0;
    public Activity M;
    public int K0;
    public int Y;
    public BottomSheet J;
    public int a;
    public Bar i0_3;
    public Object shown;
    public EditText addressField;
    public TextView progressView;
    /** Opens the page's instant view; enabled once the preview loader has a page (WalletTask kind 18). */
    public MenuItemView instantViewItem;
    public WebPreviewLoader previewLoader;

    public g4_2(Bundle args) {
        super(args);
    }

    @Override
    public View createView(Context context) {
        M = getParentActivity();
        Y = currentAccount;
        actionBar.setTitle("Browser");
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        i0_3 = new Bar(context);
        i0_3.setBackgroundColor(0xfff1f1f1);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        addressField = new EditText(context);
        addressField.setSingleLine(true);
        addressField.setHint("Search or enter address");
        addressField.setImeOptions(EditorInfo.IME_ACTION_GO);
        addressField.setOnEditorActionListener((v, actionId, event) -> {
            // The soft keyboard's Go sends a null event, while a hardware Enter sends a down and
            // an up event; submitting only on null or ACTION_DOWN runs submit once per press, and
            // returning true also consumes the up event.
            if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                submit();
            }
            return true;
        });
        row.addView(addressField, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        TextView go = button(context, "Go");
        go.setOnClickListener(v -> submit());
        row.addView(go);
        instantViewItem = new MenuItemView(context);
        instantViewItem.setImageResource(android.R.drawable.ic_menu_info_details);
        instantViewItem.setContentDescription("Instant view");
        instantViewItem.setOnClickListener(v -> {
            // The item starts disabled and half transparent, and a tap does nothing until the
            // current loader has produced a page.
            if (v.isEnabled() && previewLoader != null && previewLoader.getResult() != null) {
                v0[0].showPage(previewLoader.getResult());
            }
        });
        row.addView(instantViewItem, new LinearLayout.LayoutParams(AndroidUtilities.L(40), AndroidUtilities.L(40)));
        TextView menu = button(context, "⋮");
        menu.setOnClickListener(v -> showMenu());
        row.addView(menu);
        i0_3.addView(row);
        root.addView(i0_3, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        progressView = new TextView(context);
        progressView.setVisibility(View.GONE);
        root.addView(progressView);
        // A value below 100 shows the text, so 40 gives "Loading 40%"; 100 hides it again.
        progressListener = progress -> {
            progressView.setText("Loading " + progress + "%");
            progressView.setVisibility(progress < 100 ? View.VISIBLE : View.GONE);
        };

        k3_2 page = new k3_2(context);
        t0_2 webView = new t0_2(context);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The progress callback is forwarded to the UI thread as a WalletTask of kind 19,
                // carrying this screen and the percentage.
                AndroidUtilities.runOnUIThread(new WalletTask(19, g4_2.this, newProgress));
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // The field follows redirects and link taps as soon as a load begins, and
                // pageLoaded sets it again with the final address.
                addressField.setText(url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                pageLoaded(url);
            }
        });
        page.setWebView(webView);
        // The browser keeps a single page, so every v0[0] access elsewhere refers to this view.
        v0 = new k3_2[]{page};
        root.addView(page, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        // The item stays disabled until a preview is ready for a finished page; pageLoaded hands
        // it to each new loader.
        instantViewItem.setEnabled(false);
        instantViewItem.setAlpha(0.5f);
        // Without a "url" argument nothing loads and the field keeps showing its hint.
        String url = arguments == null ? null : arguments.getString("url");
        if (url != null) {
            addressField.setText(url);
            webView.loadUrl(url);
        }
        fragmentView = root;
        return root;
    }

    private static TextView button(Context context, String text) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextSize(18);
        button.setPadding(AndroidUtilities.L(12), AndroidUtilities.L(8), AndroidUtilities.L(12), AndroidUtilities.L(8));
        return button;
    }

    /** The address bar's text goes to CallbackTask type 19 (link, bare address or search). */
    private void submit() {
        // v0[0] and the activity M are set in createView, so this must not run before the view
        // exists.
        new CallbackTask(19, v0[0], M).a(addressField.getText().toString());
    }

    /** A page finished loading: the bar shows its address, history keeps it and its preview is asked for. */
    private void pageLoaded(String url) {
        addressField.setText(url);
        BrowserHistoryStore.instance.add(url);
        // The earlier loader is cancelled before the field is overwritten, because after that
        // nothing here keeps a reference to it.
        if (previewLoader != null) {
            previewLoader.cancel();
        }
        WebPreviewLoader loader = new WebPreviewLoader(Y);
        previewLoader = loader;
        // The local loader is captured instead of the field, so this load's ready callback carries
        // its own loader even after a later page has replaced previewLoader.
        loader.onReady = () -> AndroidUtilities.runOnUIThread(new WalletTask(18, instantViewItem, loader));
        // Runs once directly, before the load starts, and again on the UI thread through onReady.
        new WalletTask(18, instantViewItem, loader).run();
        loader.load(url);
    }

    /** The ⋮ menu: each row hands its code to CallbackTask type 18. */
    private void showMenu() {
        // Cloned so that setting row 3 never changes the shared static array.
        String[] rows = MENU.clone();
        // Row 3 depends on the page's mode: "Site settings" over a web page, "Font" over an
        // instant view.
        rows[3] = v0[0].f() ? "Site settings" : "Font";
        AlertDialog.Builder builder = new AlertDialog.Builder(M);
        // Codes are positions plus one, so they run from 1 to 9; tapping "Reload" at index 4 hands
        // 5.
        builder.setItems(rows, (dialog, which) -> new CallbackTask(18, this, M).a(which + 1));
        showDialog(builder.create());
    }

    /** Shows a dialog or sheet over the browser. */
    public void Y(Object dialog) {
        // Every object is stored, but only a Dialog is actually shown; an object of any other type
        // is only kept.
        shown = dialog;
        if (dialog instanceof Dialog) {
            showDialog((Dialog) dialog);
        }
    }

    /** Opens an object (a page or a link) in the browser. */
    public void f(Object target, Object extra, int mode) {
        shown = target;
        // Only a String target is loaded, and only when the page has a web view; showWeb first
        // leaves any instant view so the load is visible.
        if (target instanceof String && v0[0].getWebView() != null) {
            v0[0].showWeb();
            v0[0].getWebView().loadUrl((String) target);
        }
    }

    /** The share menu for a url: copy the link or share it to another app. */
    public static void d(String url, int account, FrameLayout anchor, t3_2 sheet, Object extra) {
        // The anchor only supplies the context for the dialog and the system services.
        Context context = anchor.getContext();
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(url);
        builder.setItems(new CharSequence[]{"Copy link", "Share"}, (dialog, which) -> {
            // Position 0 copies the url to the clipboard; any other position opens the system
            // share chooser with the url as plain text.
            if (which == 0) {
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText("url", url));
            } else {
                Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, url);
                context.startActivity(Intent.createChooser(send, null));
            }
        });
        builder.show();
    }

    @Override
    public boolean onBackPressed() {
        // Handled cases return false so the screen stays open; true is returned only when there is
        // no open dialog and no instant view to leave.
        if (visibleDialog != null && visibleDialog.isShowing()) {
            dismissCurrentDialog();
            return false;
        }
        // An instant view (f() false) with a web view behind it goes back to the web page instead
        // of closing.
        if (v0 != null && !v0[0].f() && v0[0].getWebView() != null) {
            v0[0].showWeb();
            return false;
        }
        return true;
    }

    @Override
    public void onFragmentDestroy() {
        // The current loader is cancelled before the screen goes away; earlier loaders were
        // cancelled when they were replaced.
        if (previewLoader != null) {
            previewLoader.cancel();
        }
        super.onFragmentDestroy();
    }
}
