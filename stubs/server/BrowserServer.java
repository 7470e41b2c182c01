// Stand-in for the messenger server's browser part: the web pages it has previews (with instant-view
// pages) for, and the sites the account gave their own browser settings (exceptions). Seeded from the
// "browser" part of Seed; StubServer hands it the requests.
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_account;
import org.telegram.tgnet.tl.TL_iv;

final class BrowserServer {
    /** Pages by url: title and paragraphs. */
    private final Map<String, JSONObject> pages = new LinkedHashMap<>();
    private final ArrayList<String> exceptions = new ArrayList<>();

    void load(JSONObject seed) throws JSONException {
        if (seed == null) {
            return;
        }
        JSONArray a = seed.optJSONArray("pages");
        for (int i = 0; a != null && i < a.length(); i++) {
            JSONObject o = a.getJSONObject(i);
            pages.put(o.getString("url"), o);
        }
        a = seed.optJSONArray("exceptions");
        for (int i = 0; a != null && i < a.length(); i++) {
            exceptions.add(a.getString(i));
        }
    }

    /** The answer to a browser request, or null when the request is not one. */
    TLObject handle(TLObject req) {
        if (req instanceof TLRPC.TL_messages_getWebPage) {
            return webPage(((TLRPC.TL_messages_getWebPage) req).url);
        } else if (req instanceof TL_account.getWebBrowserSettings) {
            TL_account.webBrowserSettings res = new TL_account.webBrowserSettings();
            res.exceptions.addAll(exceptions);
            return res;
        } else if (req instanceof TL_account.toggleWebBrowserSettingsException) {
            TL_account.toggleWebBrowserSettingsException t = (TL_account.toggleWebBrowserSettingsException) req;
            exceptions.remove(t.url);
            if (!t.delete) {
                exceptions.add(t.url);
            }
            return new TLRPC.TL_boolTrue();
        }
        return null;
    }

    /** A known page comes with its instant-view page; any other url with the address alone. */
    private TLObject webPage(String url) {
        TLRPC.TL_messages_webPage res = new TLRPC.TL_messages_webPage();
        TLRPC.TL_webPage page = new TLRPC.TL_webPage();
        page.url = url;
        JSONObject o = pages.get(url);
        if (o != null) {
            page.id = o.optLong("id");
            page.title = o.optString("title");
            TL_iv.TL_page cached = new TL_iv.TL_page();
            cached.url = url;
            JSONArray paragraphs = o.optJSONArray("paragraphs");
            for (int i = 0; paragraphs != null && i < paragraphs.length(); i++) {
                TL_iv.pageBlockParagraph block = new TL_iv.pageBlockParagraph();
                TL_iv.textPlain text = new TL_iv.textPlain();
                text.text = paragraphs.optString(i);
                block.text = text;
                cached.blocks.add(block);
            }
            page.cached_page = cached;
        }
        res.webpage = page;
        return res;
    }
}
