// Stand-in for the messenger server's share-theme part: the theme each peer chose, the backdrop
// list, the emoji sets offered for themes, the account's fee for messages from non-contacts, and
// the contact and free-message tokens it hands out (with their expiry).
package server;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_stars;

final class ShareThemeServer {
    /** Host of the links the server hands out. */
    static final String LINK_HOST = "example.org";
    static final int CONTACT_TOKEN_TTL = 3600;
    static final int TEMPORARY_TOKEN_TTL = 300;

    private final HashMap<Long, TLRPC.ShareTheme> themes = new HashMap<>();
    private final ArrayList<Long> backdrops = new ArrayList<>();
    private final ArrayList<TLRPC.TL_emojiSet> emojiSets = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private long paidStars;
    private String permanentToken;
    private TLRPC.TL_exportedContactToken contactToken;

    void load(JSONObject seed, StubServer server) throws JSONException {
        if (seed == null) {
            return;
        }
        paidStars = seed.optLong("noncontact_peers_paid_stars");
        JSONArray a = seed.optJSONArray("backdrops");
        for (int i = 0; a != null && i < a.length(); i++) {
            backdrops.add(a.getLong(i));
        }
        a = seed.optJSONArray("emoji_sets");
        for (int i = 0; a != null && i < a.length(); i++) {
            JSONObject o = a.getJSONObject(i);
            TLRPC.TL_emojiSet set = new TLRPC.TL_emojiSet();
            set.id = o.getLong("id");
            set.title = o.getString("title");
            JSONArray docs = o.getJSONArray("documents");
            for (int j = 0; j < docs.length(); j++) {
                TLRPC.TL_document doc = new TLRPC.TL_document();
                doc.id = docs.getLong(j);
                doc.mime_type = "image/webp";
                set.documents.add(doc);
            }
            emojiSets.add(set);
        }
        a = seed.optJSONArray("themes");
        for (int i = 0; a != null && i < a.length(); i++) {
            // a peer whose theme is one of the unique gifts
            TL_stars.TL_inputSavedStarGiftSlug ref = new TL_stars.TL_inputSavedStarGiftSlug();
            ref.slug = a.getJSONObject(i).getString("gift");
            TLRPC.TL_shareThemeGift theme = new TLRPC.TL_shareThemeGift();
            theme.stargift = server.uniqueGift(ref);
            themes.put(a.getJSONObject(i).getLong("peer"), theme);
        }
    }

    /** The theme a peer (dialog id) has, or null for the default. */
    TLRPC.ShareTheme themeOf(long did) {
        return themes.get(did);
    }

    /** The answer to a share-theme request, or null when the request is not one of them. */
    TLObject handle(TLObject req, StubServer server, int now) {
        if (req instanceof TLRPC.TL_messages_setShareTheme) {
            return setTheme((TLRPC.TL_messages_setShareTheme) req, server);
        } else if (req instanceof TLRPC.TL_messages_getShareThemeBackdrops) {
            TLRPC.TL_shareThemeBackdrops res = new TLRPC.TL_shareThemeBackdrops();
            res.backdrops.addAll(backdrops);
            res.hash = backdrops.hashCode();
            return res;
        } else if (req instanceof TLRPC.TL_messages_getEmojiSets) {
            TLRPC.TL_messages_emojiSets res = new TLRPC.TL_messages_emojiSets();
            res.sets.addAll(emojiSets);
            return res;
        } else if (req instanceof TLRPC.TL_account_getGlobalPrivacySettings) {
            TLRPC.GlobalPrivacySettings res = new TLRPC.GlobalPrivacySettings();
            res.noncontact_peers_paid_stars = paidStars;
            return res;
        } else if (req instanceof TLRPC.TL_contacts_exportContactToken) {
            if (contactToken == null || contactToken.expires <= now) {
                contactToken = new TLRPC.TL_exportedContactToken();
                // Contact links here use LINK_HOST, unlike the Telegram server, whose contact
                // links are on t.me.
                contactToken.url = "https://" + LINK_HOST + "/contact/" + newToken();
                contactToken.expires = now + CONTACT_TOKEN_TTL;
            }
            return contactToken;
        } else if (req instanceof TLRPC.TL_contacts_exportNoPaidMessagesToken) {
            return exportNoPaid((TLRPC.TL_contacts_exportNoPaidMessagesToken) req, server, now);
        }
        return null;
    }

    private TLObject exportNoPaid(TLRPC.TL_contacts_exportNoPaidMessagesToken req, StubServer server, int now) {
        if (paidStars <= 0) {
            return new TLRPC.TL_error(400, "PAID_MESSAGES_DISABLED");
        }
        TLRPC.TL_exportedNoPaidMessagesToken res = new TLRPC.TL_exportedNoPaidMessagesToken();
        if (req.temporary) {
            res.token = newToken();
            res.expires = now + TEMPORARY_TOKEN_TTL;
        } else {
            if (permanentToken == null || req.revoke) {
                permanentToken = newToken();
            }
            res.token = permanentToken;
        }
        String username = server.usernameOf(server.selfId());
        res.url = username == null ? null : "https://" + LINK_HOST + "/" + username + "?free=" + res.token;
        return res;
    }

    private TLObject setTheme(TLRPC.TL_messages_setShareTheme req, StubServer server) {
        long did = server.dialogOfPeer(req.peer);
        if (did == 0) {
            return new TLRPC.TL_error(400, "PEER_ID_INVALID");
        }
        TLRPC.ShareTheme theme = req.theme;
        if (theme instanceof TLRPC.TL_inputShareThemeGift) {
            TL_stars.TL_starGiftUnique gift = server.uniqueGift(((TLRPC.TL_inputShareThemeGift) theme).stargift);
            if (gift == null) {
                return new TLRPC.TL_error(400, "STARGIFT_INVALID");
            }
            TLRPC.TL_shareThemeGift stored = new TLRPC.TL_shareThemeGift();
            stored.stargift = gift;
            theme = stored;
        } else if (theme instanceof TLRPC.TL_shareThemeEmojiBackdrop) {
            TLRPC.TL_shareThemeEmojiBackdrop b = (TLRPC.TL_shareThemeEmojiBackdrop) theme;
            if ((b.flags & 1) != 0 && !backdrops.contains(b.backdrop_id)) {
                return new TLRPC.TL_error(400, "BACKDROP_INVALID");
            }
        }
        if (theme == null || theme instanceof TLRPC.TL_shareThemeDefault) {
            themes.remove(did);
        } else {
            themes.put(did, theme);
        }
        return new TLRPC.TL_boolTrue();
    }

    private String newToken() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 16; i++) {
            sb.append("abcdefghijklmnopqrstuvwxyz0123456789".charAt(random.nextInt(36)));
        }
        return sb.toString();
    }
}
