// Stand-in for the messenger server: keeps users, chats, messages, join requests and gifts of one
// account in memory, seeded from Seed, and answers each request ConnectionsManager hands over by
// computing from that state. An unknown request, or one naming something that does not exist, is
// answered with a TL_error. The system property app.account signs in as another seeded user.
// The seed's schedule plays what other members do, each step its "after" seconds after the account's connection
// starts (ConnectionsManager); each step is pushed as updates.
package server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_stars;

public final class StubServer {

    private static final Map<Integer, StubServer> servers = new HashMap<>();

    static final class UserRec {
        long id;
        String firstName;
        String lastName;
        String username;
        final List<String[]> usernames = new ArrayList<>();
        String phone;
        long photoId;
        boolean contact;
        boolean bot;
        /** An inline bot's results (titles of images), found by the words of a query. */
        final List<String> inlineResults = new ArrayList<>();
        /** A weather bot's places: place, temperature (°C) and condition; answered to inline queries. */
        JSONArray weather;
    }

    static final class JoinRequest {
        long user;
        int date;
        String about;
    }

    static final class ChatRec {
        long id;
        String title;
        String username;
        String type;
        long linked;
        long migratedTo;
        /** Stars each message sent here costs (0: free). */
        long paidStars;
        final LinkedHashSet<Long> members = new LinkedHashSet<>();
        final List<JoinRequest> joinRequests = new ArrayList<>();
    }

    static final class MsgRec {
        int id;
        long dialog;
        long from;
        int date;
        String text;
        ArrayList<TLRPC.MessageEntity> entities = new ArrayList<>();
        TLRPC.Document document;
        int replyTo;
        int ttl;
        org.telegram.tgnet.tl.TL_iv.RichMessage rich;
        /** Inline callback buttons of a bot's message: text, data and the bot's wallet request (JSON) or null. */
        final List<String[]> buttons = new ArrayList<>();
        /** A poll message's question and answers, and its votes: user, answer index, date. */
        TLRPC.TL_poll poll;
        final List<long[]> votes = new ArrayList<>();
        /** The action of a service message (null: an ordinary message). */
        TLRPC.MessageAction action;
    }

    static final class QuickReplyRec {
        long owner;
        int id;
        String shortcut;
        final List<String> texts = new ArrayList<>();
    }

    static final class GiftRec {
        String slug;
        long owner;
        /** When the owner got it, and the stars asked for it on resale (0: not for sale). */
        int date;
        long resellStars;
        /** Its pattern's picture (null: none). */
        TLRPC.TL_document pattern;
    }

    /** A saved gift not yet upgraded to a unique one: who sent it, whether its upgrade is paid, its upgrade attributes. */
    static final class PlainGiftRec {
        long id;
        String title;
        long owner;
        long from;
        boolean upgradePrepaid;
        final List<String> attributes = new ArrayList<>();
    }

    static final class CollectionRec {
        long peer;
        int id;
        String title;
    }

    private long selfId;
    private final Map<Long, UserRec> users = new LinkedHashMap<>();
    private final Map<Long, ChatRec> chats = new LinkedHashMap<>();
    private final List<MsgRec> messages = new ArrayList<>();
    private final List<GiftRec> gifts = new ArrayList<>();
    private final List<QuickReplyRec> quickReplies = new ArrayList<>();
    /** Star subscriptions: owner, subscription id, peer dialog id, stars per period, canceled, paid until. */
    private final List<Object[]> subscriptions = new ArrayList<>();
    private final List<CollectionRec> collections = new ArrayList<>();
    private final List<PlainGiftRec> plainGifts = new ArrayList<>();
    /** Gift codes by slug: giving dialog id, receiving user (-1: none yet), giveaway message id, date. */
    private final Map<String, long[]> giftCodes = new LinkedHashMap<>();
    /** Gift codes already used. */
    private final LinkedHashSet<String> usedGiftCodes = new LinkedHashSet<>();
    /** Boost slots of the user: slot number, boosted dialog id, date. */
    private final List<long[]> boosts = new ArrayList<>();
    private final WalletLedger wallet = new WalletLedger();
    private final StarGiftShop giftShop = new StarGiftShop();
    private final ShareThemeServer share = new ShareThemeServer();
    private final FileStore files = new FileStore();
    private final BrowserServer browser = new BrowserServer();
    private final ForumTopics forum = new ForumTopics();
    private final StoryServer stories = new StoryServer();
    private String depositAddress;
    /** The client release the server currently offers (version, changes, link); null version: none. */
    private String releaseVersion, releaseText, releaseUrl;
    private long depositAmount;
    /** Presses of each inline button ("message id:data") the bots have received. */
    private final Map<String, Integer> buttonPresses = new HashMap<>();
    /**
     * Message ids come from one counter shared by every dialog. The real server numbers each
     * channel's and supergroup's messages on a sequence of their own.
     */
    private int lastMessageId;
    /**
     * One pts counter covers every dialog here. The real server keeps a separate pts for each
     * channel.
     */
    private int pts;

    public static StubServer forAccount(int account) {
        synchronized (servers) {
            StubServer s = servers.get(account);
            if (s == null) {
                s = new StubServer(Seed.JSON);
                servers.put(account, s);
            }
            return s;
        }
    }

    public StubServer(String seedJson) {
        try {
            load(new JSONObject(seedJson));
        } catch (JSONException e) {
            throw new IllegalArgumentException("bad seed", e);
        }
    }

    /** Server clock in seconds: the wall clock, moved on as the device's clock is (the launcher's wait: step). */
    public int now() {
        return (int) ((System.currentTimeMillis() + android.os.SystemClock.elapsedRealtime()) / 1000);
    }

    private void load(JSONObject seed) throws JSONException {
        int start = now();
        // the signed-in account is the seed's "self", unless -Dapp.account names another seeded user
        selfId = Long.getLong("app.account", seed.getLong("self"));
        JSONArray a = seed.getJSONArray("users");
        for (int i = 0; i < a.length(); i++) {
            JSONObject o = a.getJSONObject(i);
            UserRec u = new UserRec();
            u.id = o.getLong("id");
            u.firstName = o.optString("first_name", "");
            u.lastName = o.optString("last_name", "");
            u.username = o.optString("username", null);
            JSONArray names = o.optJSONArray("usernames");
            for (int j = 0; names != null && j < names.length(); j++) {
                JSONObject n = names.getJSONObject(j);
                u.usernames.add(new String[]{n.getString("username"), String.valueOf(n.optBoolean("active"))});
            }
            u.phone = o.optString("phone", null);
            u.photoId = o.optLong("photo_id");
            u.contact = o.optBoolean("contact");
            u.bot = o.optBoolean("bot");
            JSONArray inline = o.optJSONArray("inline_results");
            for (int j = 0; inline != null && j < inline.length(); j++) {
                u.inlineResults.add(inline.getString(j));
            }
            u.weather = o.optJSONArray("weather");
            users.put(u.id, u);
        }
        a = seed.getJSONArray("chats");
        for (int i = 0; i < a.length(); i++) {
            JSONObject o = a.getJSONObject(i);
            ChatRec c = new ChatRec();
            c.id = o.getLong("id");
            c.title = o.getString("title");
            c.username = o.optString("username", null);
            c.type = o.optString("type", "group");
            c.paidStars = o.optLong("paid_stars");
            JSONArray m = o.optJSONArray("members");
            for (int j = 0; m != null && j < m.length(); j++) {
                c.members.add(m.getLong(j));
            }
            JSONArray r = o.optJSONArray("join_requests");
            for (int j = 0; r != null && j < r.length(); j++) {
                JSONObject jo = r.getJSONObject(j);
                JoinRequest jr = new JoinRequest();
                jr.user = jo.getLong("user");
                jr.date = start - jo.optInt("ago");
                jr.about = jo.optString("about", "");
                c.joinRequests.add(jr);
            }
            chats.put(c.id, c);
        }
        a = seed.getJSONArray("messages");
        for (int i = 0; i < a.length(); i++) {
            JSONObject o = a.getJSONObject(i);
            MsgRec m = new MsgRec();
            m.id = ++lastMessageId;
            m.dialog = o.getLong("dialog");
            m.from = o.getLong("from");
            m.date = start - o.optInt("ago");
            m.text = o.getString("text");
            if (o.has("media")) {
                // a photo or video (its mime type) sent with the text as caption
                m.document = new TLRPC.TL_document();
                m.document.id = ((long) m.id << 20) | (m.dialog & 0xFFFFF);
                m.document.date = m.date;
                m.document.mime_type = o.getString("media");
                m.document.size = o.optLong("size");
            }
            JSONArray b = o.optJSONArray("buttons");
            for (int j = 0; b != null && j < b.length(); j++) {
                JSONObject w = b.getJSONObject(j).optJSONObject("wallet");
                m.buttons.add(new String[]{b.getJSONObject(j).getString("text"), b.getJSONObject(j).getString("data"), w == null ? null : w.toString()});
            }
            messages.add(m);
        }
        a = seed.optJSONArray("schedule");
        for (int i = 0; a != null && i < a.length(); i++) {
            schedule.add(a.getJSONObject(i));
        }
        a = seed.optJSONArray("quick_replies");
        for (int i = 0; a != null && i < a.length(); i++) {
            JSONObject o = a.getJSONObject(i);
            QuickReplyRec q = new QuickReplyRec();
            q.owner = o.getLong("owner");
            q.id = o.getInt("id");
            q.shortcut = o.getString("shortcut");
            JSONArray t = o.getJSONArray("messages");
            for (int j = 0; j < t.length(); j++) {
                q.texts.add(t.getString(j));
            }
            quickReplies.add(q);
        }
        a = seed.optJSONArray("subscriptions");
        for (int i = 0; a != null && i < a.length(); i++) {
            JSONObject o = a.getJSONObject(i);
            subscriptions.add(new Object[]{o.getLong("owner"), o.getString("id"), o.getLong("peer"), o.getLong("stars"),
                    o.optBoolean("canceled"), start + o.optInt("until_in")});
        }
        a = seed.optJSONArray("boosts");
        for (int i = 0; a != null && i < a.length(); i++) {
            JSONObject o = a.getJSONObject(i);
            boosts.add(new long[]{o.getInt("slot"), o.getLong("peer"), start - o.optInt("ago")});
        }
        a = seed.optJSONArray("polls");
        for (int i = 0; a != null && i < a.length(); i++) {
            loadPoll(a.getJSONObject(i), start);
        }
        a = seed.optJSONArray("prepaid_giveaways");
        for (int i = 0; a != null && i < a.length(); i++) {
            JSONObject o = a.getJSONObject(i);
            prepaidGiveaways.add(new long[]{o.getLong("id"), o.getLong("peer"), o.getInt("quantity"), o.getInt("months"), start - o.optInt("ago")});
        }
        a = seed.optJSONArray("stars_giveaway_options");
        for (int i = 0; a != null && i < a.length(); i++) {
            starsGiveawayOptions.add(a.getJSONObject(i));
        }
        a = seed.optJSONArray("gift_codes");
        for (int i = 0; a != null && i < a.length(); i++) {
            JSONObject o = a.getJSONObject(i);
            giftCodes.put(o.getString("slug"), new long[]{o.getLong("from"), o.optLong("to", -1),
                    o.optInt("giveaway_message"), start - o.optInt("ago")});
        }
        a = seed.optJSONArray("gifts");
        for (int i = 0; a != null && i < a.length(); i++) {
            JSONObject o = a.getJSONObject(i);
            GiftRec g = new GiftRec();
            g.slug = o.getString("slug");
            g.owner = o.getLong("owner");
            g.date = start - o.optInt("ago");
            if (o.has("pattern")) {
                g.pattern = files.addPattern(o.getInt("pattern"), g.date);
            }
            gifts.add(g);
        }
        a = seed.optJSONArray("plain_gifts");
        for (int i = 0; a != null && i < a.length(); i++) {
            JSONObject o = a.getJSONObject(i);
            PlainGiftRec p = new PlainGiftRec();
            p.id = o.getLong("id");
            p.title = o.getString("title");
            p.owner = o.getLong("owner");
            p.from = o.getLong("from");
            p.upgradePrepaid = o.optBoolean("upgrade_prepaid");
            JSONArray attrs = o.getJSONArray("attributes");
            for (int j = 0; j < attrs.length(); j++) {
                p.attributes.add(attrs.getString(j));
            }
            plainGifts.add(p);
        }
        a = seed.optJSONArray("collections");
        for (int i = 0; a != null && i < a.length(); i++) {
            JSONObject o = a.getJSONObject(i);
            CollectionRec c = new CollectionRec();
            c.peer = o.getLong("peer");
            c.id = o.getInt("id");
            c.title = o.getString("title");
            collections.add(c);
        }
        wallet.load(seed.optJSONObject("wallet"), start);
        giftShop.load(seed.optJSONObject("star_gifts"));
        share.load(seed.optJSONObject("share"), this);
        browser.load(seed.optJSONObject("browser"));
        forum.load(seed.optJSONArray("topics"));
        stories.load(seed.optJSONArray("stories"), start);
        stories.loadAlbums(seed.optJSONArray("story_albums"));
        JSONObject rel = seed.optJSONObject("release");
        if (rel != null) {
            releaseVersion = rel.optString("version", null);
            releaseText = rel.optString("text", "");
            releaseUrl = rel.optString("url", "");
        }
        JSONObject d = seed.optJSONObject("deposit");
        if (d != null) {
            depositAddress = d.optString("address", null);
            depositAmount = d.optLong("amount");
        }
    }

    /** What other members do after the server starts ("after" seconds): send, edit or delete a message in a dialog. */
    private final List<JSONObject> schedule = new ArrayList<>();

    /** The seconds after its start at which each step of the schedule is due. */
    public synchronized List<Integer> scheduleDelays() {
        List<Integer> delays = new ArrayList<>();
        for (JSONObject step : schedule) {
            delays.add(step.optInt("after"));
        }
        return delays;
    }

    /**
     * Plays one step of the schedule on the stored messages and gives the update the server pushes to the account:
     * a new message, an edit of the dialog's newest message with that text, or its deletion (null when it is gone).
     */
    public synchronized TLRPC.Updates playScheduled(int index) {
        JSONObject step = schedule.get(index);
        long dialog = step.optLong("dialog");
        TLRPC.TL_updates res = new TLRPC.TL_updates();
        MsgRec target = null;
        String old = step.has("edit") ? step.optString("edit") : step.optString("delete", null);
        for (MsgRec m : messages) {
            if (m.dialog == dialog && old != null && old.equals(m.text)) {
                target = m;
            }
        }
        if (step.has("send")) {
            target = new MsgRec();
            target.id = ++lastMessageId;
            target.dialog = dialog;
            target.from = step.optLong("from");
            target.date = now();
            target.text = step.optString("send");
            messages.add(target);
            TLRPC.TL_updateNewMessage update = new TLRPC.TL_updateNewMessage();
            update.message = toMessage(target);
            update.pts = ++pts;
            res.updates.add(update);
        } else if (target == null) {
            return null;
        } else if (step.has("edit")) {
            target.text = step.optString("text");
            TLRPC.TL_updateEditMessage update = new TLRPC.TL_updateEditMessage();
            update.message = toMessage(target);
            update.pts = ++pts;
            res.updates.add(update);
        } else {
            messages.remove(target);
            TLRPC.TL_updateDeleteMessages update = new TLRPC.TL_updateDeleteMessages();
            update.messages.add(target.id);
            update.pts = ++pts;
            res.updates.add(update);
        }
        addParticipants(java.util.Collections.singletonList(target), res.users, res.chats);
        res.date = now();
        return res;
    }

    /** Where the server pushes updates later (seconds from now, the update or null): set by the account's connection. */
    public volatile java.util.function.BiConsumer<Integer, java.util.function.Supplier<TLRPC.Updates>> pusher;

    /** A sent transfer goes through: the update pushed for it (null if it is not pending). */
    synchronized TLRPC.Updates completeTransfer(String id) {
        org.telegram.tgnet.tl.TL_wallet.updateTransactionStatus update = wallet.completeTransfer(id);
        if (update == null) {
            return null;
        }
        TLRPC.TL_updates res = new TLRPC.TL_updates();
        res.updates.add(update);
        res.date = now();
        return res;
    }

    /** Answers one request: the response object, or a TL_error. */
    public synchronized TLObject handle(TLObject req) {
        // a message whose self-destruct period (ttl_period) has ended is deleted
        int time = now();
        messages.removeIf(m -> m.ttl > 0 && m.date + m.ttl <= time);
        TLObject shop = giftShop.handle(req, this);
        if (shop != null) {
            return shop;
        }
        TLObject shared = share.handle(req, this, now());
        if (shared != null) {
            return shared;
        }
        TLObject file = files.handle(req);
        if (file != null) {
            return file;
        }
        TLObject web = browser.handle(req);
        if (web != null) {
            return web;
        }
        TLObject story = stories.handle(req, this);
        if (story != null) {
            return story;
        }
        if (req instanceof TLRPC.TL_messages_forwardMessages) {
            return forwardMessages((TLRPC.TL_messages_forwardMessages) req);
        }
        if (req instanceof TLRPC.TL_messages_getFullChat) {
            return getFullChat((TLRPC.TL_messages_getFullChat) req);
        }
        if (req instanceof TLRPC.TL_messages_search) {
            return search((TLRPC.TL_messages_search) req);
        } else if (req instanceof TLRPC.TL_messages_getHistory) {
            return getHistory((TLRPC.TL_messages_getHistory) req);
        } else if (req instanceof TLRPC.TL_photos_getUserPhotos) {
            return getUserPhotos((TLRPC.TL_photos_getUserPhotos) req);
        } else if (req instanceof TLRPC.TL_account_registerDevice) {
            return registerDevice((TLRPC.TL_account_registerDevice) req);
        } else if (req instanceof TLRPC.TL_messages_sendInlineBotResult) {
            // a picture bot's result ("bot:index") goes to the chat as a message with its title
            TLRPC.TL_messages_sendInlineBotResult inline = (TLRPC.TL_messages_sendInlineBotResult) req;
            String[] ref = inline.id == null ? new String[0] : inline.id.split(":");
            UserRec bot = ref.length == 2 ? users.get(Long.parseLong(ref[0])) : null;
            int index = ref.length == 2 ? Integer.parseInt(ref[1]) : -1;
            if (bot == null || index < 0 || index >= bot.inlineResults.size()) {
                return error(400, "RESULT_ID_INVALID");
            }
            // The result is sent as a plain text message from the account. The real server sends
            // the bot's media and marks the message as sent via the bot.
            TLRPC.TL_messages_sendMessage send = new TLRPC.TL_messages_sendMessage();
            send.peer = inline.peer;
            send.random_id = inline.random_id;
            send.message = bot.inlineResults.get(index);
            send.allow_paid_stars = inline.allow_paid_stars;
            return sendMessage(send);
        } else if (req instanceof org.telegram.tgnet.tl.TL_account.updateBirthday) {
            // the signed-in user's birthday, given back in the full profile
            org.telegram.tgnet.tl.TL_account.updateBirthday set = (org.telegram.tgnet.tl.TL_account.updateBirthday) req;
            birthdays.put(selfId(), (set.flags & 1) != 0 ? set.birthday : null);
            return new TLRPC.TL_boolTrue();
        } else if (req instanceof TLRPC.TL_messages_deleteMessages) {
            return deleteMessages((TLRPC.TL_messages_deleteMessages) req);
        } else if (req instanceof TLRPC.TL_messages_getBotCallbackAnswer) {
            return botCallbackAnswer((TLRPC.TL_messages_getBotCallbackAnswer) req);
        } else if (req instanceof TLRPC.TL_messages_sendMessage) {
            return sendMessage((TLRPC.TL_messages_sendMessage) req);
        } else if (req instanceof TLRPC.TL_messages_getQuickReplies) {
            return getQuickReplies();
        } else if (req instanceof TLRPC.TL_messages_sendQuickReplyMessages) {
            return sendQuickReply((TLRPC.TL_messages_sendQuickReplyMessages) req);
        } else if (req instanceof TL_stars.TL_getStarsSubscriptions) {
            return getStarsSubscriptions();
        } else if (req instanceof TL_stars.TL_changeStarsSubscription) {
            return changeStarsSubscription((TL_stars.TL_changeStarsSubscription) req);
        } else if (req instanceof TLRPC.TL_contacts_search) {
            return searchContacts((TLRPC.TL_contacts_search) req);
        } else if (req instanceof TLRPC.TL_messages_getChatInviteImporters) {
            return getImporters((TLRPC.TL_messages_getChatInviteImporters) req);
        } else if (req instanceof TLRPC.TL_messages_hideChatJoinRequest) {
            return hideJoinRequest((TLRPC.TL_messages_hideChatJoinRequest) req);
        } else if (req instanceof TLRPC.TL_payments_checkGiftCode) {
            return checkGiftCode((TLRPC.TL_payments_checkGiftCode) req);
        } else if (req instanceof TLRPC.TL_contacts_resolveUsername) {
            return resolveUsername((TLRPC.TL_contacts_resolveUsername) req);
        } else if (req instanceof TLRPC.TL_messages_getInlineBotResults) {
            return inlineBotResults((TLRPC.TL_messages_getInlineBotResults) req);
        } else if (req instanceof TLRPC.TL_payments_applyGiftCode) {
            return applyGiftCode((TLRPC.TL_payments_applyGiftCode) req);
        } else if (req instanceof org.telegram.tgnet.tl.TL_stories.TL_premium_getMyBoosts) {
            return myBoosts();
        } else if (req instanceof org.telegram.tgnet.tl.TL_stories.TL_premium_applyBoost) {
            return applyBoost((org.telegram.tgnet.tl.TL_stories.TL_premium_applyBoost) req);
        } else if (req instanceof TL_stars.TL_payments_getStarsGiveawayOptions) {
            return starsGiveawayOptions();
        } else if (req instanceof TLRPC.TL_payments_assignPlayMarketTransaction) {
            return assignStorePurchase((TLRPC.TL_payments_assignPlayMarketTransaction) req);
        } else if (req instanceof org.telegram.tgnet.tl.TL_stories.TL_premium_getBoostsStatus) {
            return boostsStatus((org.telegram.tgnet.tl.TL_stories.TL_premium_getBoostsStatus) req);
        } else if (req instanceof org.telegram.tgnet.tl.TL_stats.TL_getPollStats) {
            return pollStats((org.telegram.tgnet.tl.TL_stats.TL_getPollStats) req);
        } else if (req instanceof TL_stars.updateStarGiftCollection) {
            return updateCollection((TL_stars.updateStarGiftCollection) req);
        } else if (req instanceof TLRPC.TL_messages_sendMedia) {
            return sendMedia((TLRPC.TL_messages_sendMedia) req);
        } else if (req instanceof TLRPC.TL_users_getFullUser) {
            return getFullUser((TLRPC.TL_users_getFullUser) req);
        } else if (req instanceof TLRPC.TL_messages_migrateChat) {
            return migrateChat((TLRPC.TL_messages_migrateChat) req);
        } else if (req instanceof TLRPC.TL_channels_setDiscussionGroup) {
            return setDiscussionGroup((TLRPC.TL_channels_setDiscussionGroup) req);
        } else if (req instanceof TLRPC.TL_messages_getDialogs) {
            return getDialogs((TLRPC.TL_messages_getDialogs) req);
        } else if (req instanceof TLRPC.TL_help_getAppUpdate) {
            return appUpdate();
        } else if (req instanceof TL_stars.depositStarGift) {
            return depositGift((TL_stars.depositStarGift) req);
        } else if (req instanceof TL_stars.getUniqueStarGift) {
            TL_stars.TL_inputSavedStarGiftSlug ref = new TL_stars.TL_inputSavedStarGiftSlug();
            ref.slug = ((TL_stars.getUniqueStarGift) req).slug;
            TL_stars.TL_payments_uniqueStarGift res = new TL_stars.TL_payments_uniqueStarGift();
            res.gift = uniqueGift(ref);
            return res.gift == null ? error(400, "STARGIFT_SLUG_INVALID") : res;
        } else if (req instanceof TL_stars.getSavedStarGifts) {
            return savedGifts((TL_stars.getSavedStarGifts) req);
        } else if (req instanceof TL_stars.updateStarGiftPrice || req instanceof TL_stars.upgradeStarGift
                || req instanceof TL_stars.getStarGiftUpgradePreview || req instanceof TL_stars.getStarGiftCollections
                || req instanceof TLRPC.TL_messages_getMessages) {
            return starGiftRequest(req);
        } else if (req instanceof TLRPC.TL_channels_getForumTopics) {
            return forum.topics(((TLRPC.TL_channels_getForumTopics) req).channel.channel_id);
        } else if (req.getClass().getEnclosingClass() == org.telegram.tgnet.tl.TL_wallet.class) {
            TLObject res = wallet.handle(req, now(), gifts, selfId);
            if (req instanceof org.telegram.tgnet.tl.TL_wallet.sendTransfer && res instanceof org.telegram.tgnet.tl.TL_wallet.walletTransaction
                    && pusher != null) {
                String id = ((org.telegram.tgnet.tl.TL_wallet.walletTransaction) res).id;
                pusher.accept(WalletLedger.PENDING_SECONDS, () -> completeTransfer(id));
            }
            if (res != null) {
                return res;
            }
        }
        return error(400, "METHOD_INVALID");
    }

    private TLObject sendMedia(TLRPC.TL_messages_sendMedia req) {
        long did = dialogOf(req.peer);
        if (did == 0) {
            return error(400, "PEER_ID_INVALID");
        }
        if (did < 0 && !chats.get(-did).members.contains(selfId)) {
            return error(403, "CHAT_WRITE_FORBIDDEN");
        }
        if (req.file_name == null || req.file_name.isEmpty()) {
            return error(400, "MEDIA_EMPTY");
        }
        MsgRec m = new MsgRec();
        m.id = ++lastMessageId;
        m.dialog = did;
        m.from = selfId;
        m.date = now();
        m.text = req.message == null ? "" : req.message;
        m.document = new TLRPC.TL_document();
        m.document.id = ((long) m.id << 20) | (did & 0xFFFFF);
        m.document.date = m.date;
        m.document.mime_type = req.mime_type;
        m.document.size = req.size;
        m.document.file_name = req.file_name;
        messages.add(m);

        TLRPC.TL_updates res = new TLRPC.TL_updates();
        TLRPC.TL_updateMessageID idUpdate = new TLRPC.TL_updateMessageID();
        idUpdate.id = m.id;
        idUpdate.random_id = req.random_id;
        res.updates.add(idUpdate);
        TLRPC.TL_updateNewMessage newMessage = new TLRPC.TL_updateNewMessage();
        newMessage.message = toMessage(m);
        newMessage.pts = ++pts;
        res.updates.add(newMessage);
        List<MsgRec> one = new ArrayList<>();
        one.add(m);
        addParticipants(one, res.users, res.chats);
        res.date = m.date;
        return res;
    }

    private TLObject getFullUser(TLRPC.TL_users_getFullUser req) {
        long id = userOf(req.id);
        if (id == 0) {
            return error(400, "USER_ID_INVALID");
        }
        TLRPC.TL_users_userFull res = new TLRPC.TL_users_userFull();
        res.full_user = new TLRPC.UserFull();
        res.full_user.id = id;
        res.full_user.share_theme = share.themeOf(id);
        res.full_user.birthday = birthdays.get(id);
        res.full_user.wallet_card = id == selfId ? wallet.card : null;
        res.users.add(toUser(users.get(id)));
        return res;
    }

    private TLObject getFullChat(TLRPC.TL_messages_getFullChat req) {
        ChatRec c = chats.get(req.chat_id);
        if (c == null) {
            return error(400, "CHAT_ID_INVALID");
        }
        TLRPC.TL_messages_chatFull res = new TLRPC.TL_messages_chatFull();
        res.full_chat = new TLRPC.TL_chatFull();
        res.full_chat.id = c.id;
        res.full_chat.share_theme = share.themeOf(-c.id);
        res.chats.add(toChat(c));
        return res;
    }

    // ---- for ShareThemeServer ----

    long selfId() {
        return selfId;
    }

    String usernameOf(long userId) {
        UserRec u = users.get(userId);
        return u == null ? null : u.username;
    }

    long dialogOfPeer(TLRPC.InputPeer peer) {
        return dialogOf(peer);
    }

    /** Adds a message of the account to a dialog (for StarGiftShop: the note of a sent gift). */
    void postMessage(long dialog, String text) {
        MsgRec m = new MsgRec();
        m.id = ++lastMessageId;
        m.dialog = dialog;
        m.from = selfId;
        m.date = now();
        m.text = text;
        messages.add(m);
    }

    /** The unique gift a saved-gift reference names (by slug, or by owner and saved id = list position + 1). */
    TL_stars.TL_starGiftUnique uniqueGift(TL_stars.InputSavedStarGift ref) {
        for (int i = 0; i < gifts.size(); i++) {
            GiftRec g = gifts.get(i);
            boolean match = ref instanceof TL_stars.TL_inputSavedStarGiftSlug
                    ? g.slug.equals(((TL_stars.TL_inputSavedStarGiftSlug) ref).slug)
                    : ref instanceof TL_stars.TL_inputSavedStarGiftChat
                    && dialogOf(((TL_stars.TL_inputSavedStarGiftChat) ref).peer) == g.owner
                    && ((TL_stars.TL_inputSavedStarGiftChat) ref).saved_id == i + 1;
            if (match) {
                TL_stars.TL_starGiftUnique gift = new TL_stars.TL_starGiftUnique();
                gift.id = i + 1;
                gift.slug = g.slug;
                gift.title = g.slug;
                if (g.pattern != null) {
                    TL_stars.starGiftAttributePattern pattern = new TL_stars.starGiftAttributePattern();
                    pattern.document = g.pattern;
                    gift.attributes.add(pattern);
                }
                return gift;
            }
        }
        return null;
    }

    private static TLRPC.TL_error error(int code, String text) {
        return new TLRPC.TL_error(code, text);
    }

    // ---- peers ----

    /** Dialog id of an input peer (users positive, chats negative), or 0 if it names nothing known. */
    private long dialogOf(TLRPC.InputPeer peer) {
        long did = 0;
        if (peer instanceof TLRPC.TL_inputPeerSelf) {
            did = selfId;
        } else if (peer instanceof TLRPC.TL_inputPeerUser) {
            did = peer.user_id;
        } else if (peer instanceof TLRPC.TL_inputPeerChat) {
            did = -peer.chat_id;
        } else if (peer instanceof TLRPC.TL_inputPeerChannel) {
            did = -peer.channel_id;
        }
        // Only the id is checked; the peer's access_hash is never read. The real server refuses an
        // input peer whose access_hash does not match.
        if (did > 0 ? users.containsKey(did) : chats.containsKey(-did)) {
            return did;
        }
        return 0;
    }

    private long userOf(TLRPC.InputUser user) {
        if (user instanceof TLRPC.TL_inputUserSelf) {
            return selfId;
        }
        return user != null && users.containsKey(user.user_id) ? user.user_id : 0;
    }

    private TLRPC.Peer peerOf(long did) {
        TLRPC.Peer p;
        if (did > 0) {
            p = new TLRPC.TL_peerUser();
            p.user_id = did;
        } else if ("group".equals(chats.get(-did).type)) {
            p = new TLRPC.TL_peerChat();
            p.chat_id = -did;
        } else {
            p = new TLRPC.TL_peerChannel();
            p.channel_id = -did;
        }
        return p;
    }

    // ---- converters (fresh objects, so callers cannot change the stored state) ----

    private TLRPC.User toUser(UserRec r) {
        TLRPC.TL_user u = new TLRPC.TL_user();
        u.id = r.id;
        // The hash is computed from the id, so the same user has the same hash on every account.
        // The real server issues its own access hashes, which cannot be derived from the id.
        u.access_hash = r.id * 31;
        u.first_name = r.firstName;
        u.last_name = r.lastName;
        u.username = r.username;
        for (String[] n : r.usernames) {
            TLRPC.TL_username un = new TLRPC.TL_username();
            un.username = n[0];
            un.active = Boolean.parseBoolean(n[1]);
            u.usernames.add(un);
        }
        u.phone = r.phone;
        if (r.photoId != 0) {
            u.photo = new TLRPC.TL_userProfilePhoto();
            u.photo.photo_id = r.photoId;
        }
        u.self = r.id == selfId;
        u.contact = r.contact;
        u.bot = r.bot;
        return u;
    }

    /** A user's profile photos: the one the user has set (the stored data keeps one per user), with the user. */
    private TLObject getUserPhotos(TLRPC.TL_photos_getUserPhotos req) {
        UserRec r = users.get(userOf(req.user_id));
        if (r == null) {
            return error(400, "USER_ID_INVALID");
        }
        TLRPC.TL_photos_photos res = new TLRPC.TL_photos_photos();
        if (r.photoId != 0 && req.offset == 0 && req.limit > 0) {
            TLRPC.TL_photo photo = new TLRPC.TL_photo();
            photo.id = r.photoId;
            res.photos.add(photo);
        }
        res.count = r.photoId != 0 ? 1 : 0;
        res.users.add(toUser(r));
        return res;
    }

    /** A basic group becomes a new supergroup with the same title and members; the old one points to it. */
    private TLObject migrateChat(TLRPC.TL_messages_migrateChat req) {
        // The migration only changes the two chat records. The real server also adds a service
        // message about the migration to both the old and the new chat, and this stub adds
        // neither.
        ChatRec old = chats.get(req.chat_id);
        if (old == null || !"group".equals(old.type) || old.migratedTo != 0) {
            return error(400, "CHAT_ID_INVALID");
        }
        ChatRec c = new ChatRec();
        c.id = 1;
        for (long id : chats.keySet()) {
            c.id = Math.max(c.id, id + 1);
        }
        c.title = old.title;
        c.type = "supergroup";
        c.members.addAll(old.members);
        chats.put(c.id, c);
        old.migratedTo = c.id;
        TLRPC.TL_updates res = new TLRPC.TL_updates();
        res.chats.add(toChat(old));
        res.chats.add(toChat(c));
        res.date = now();
        return res;
    }

    /** Links a supergroup to a channel (group 0 unlinks the channel's group). */
    private TLObject setDiscussionGroup(TLRPC.TL_channels_setDiscussionGroup req) {
        ChatRec ch = chats.get(req.broadcast.channel_id);
        ChatRec g = req.group.channel_id == 0 ? null : chats.get(req.group.channel_id);
        if (ch == null || !"channel".equals(ch.type) || (req.group.channel_id != 0 && (g == null || !"supergroup".equals(g.type)))) {
            return error(400, "CHANNEL_INVALID");
        }
        ChatRec oldGroup = chats.get(ch.linked);
        if (oldGroup != null) {
            oldGroup.linked = 0;
        }
        ch.linked = g == null ? 0 : g.id;
        if (g != null) {
            g.linked = ch.id;
        }
        TLRPC.TL_updates res = new TLRPC.TL_updates();
        res.chats.add(toChat(ch));
        if (g != null) {
            res.chats.add(toChat(g));
        }
        if (oldGroup != null) {
            res.chats.add(toChat(oldGroup));
        }
        res.date = now();
        return res;
    }

    private TLRPC.Chat toChat(ChatRec r) {
        TLRPC.Chat c = "group".equals(r.type) ? new TLRPC.TL_chat() : new TLRPC.TL_channel();
        c.id = r.id;
        c.access_hash = r.id * 31;
        c.title = r.title;
        c.username = r.username;
        c.participants_count = r.members.size();
        c.megagroup = "supergroup".equals(r.type);
        c.broadcast = "channel".equals(r.type);
        c.linked_chat_id = r.linked;
        c.send_paid_messages_stars = r.paidStars;
        if (r.migratedTo != 0) {
            c.migrated_to = new TLRPC.TL_inputChannel();
            c.migrated_to.channel_id = r.migratedTo;
        }
        return c;
    }

    private TLRPC.Message toMessage(MsgRec r) {
        if (r.action != null) {
            TLRPC.TL_messageService service = new TLRPC.TL_messageService();
            service.id = r.id;
            service.out = r.from == selfId;
            service.peer_id = peerOf(r.dialog);
            service.from_id = peerOf(r.from);
            service.date = r.date;
            service.message = r.text;
            service.action = r.action;
            return service;
        }
        TLRPC.TL_message m = new TLRPC.TL_message();
        m.id = r.id;
        m.out = r.from == selfId;
        // In a private dialog the peer is the other user whichever side wrote the message.
        m.peer_id = peerOf(r.dialog);
        m.from_id = peerOf(r.from);
        m.date = r.date;
        m.message = r.text;
        if (r.document != null) {
            m.media = new TLRPC.TL_messageMediaDocument();
            m.media.document = r.document;
        }
        m.entities = new ArrayList<>(r.entities);
        m.reply_to_msg_id = r.replyTo;
        m.ttl_period = r.ttl;
        m.rich_message = r.rich;
        if (r.poll != null) {
            TLRPC.TL_messageMediaPoll media = new TLRPC.TL_messageMediaPoll();
            media.poll = new TLRPC.TL_poll();
            media.poll.id = r.poll.id;
            media.poll.question = r.poll.question;
            for (TLRPC.PollAnswer a : r.poll.answers) {
                TLRPC.PollAnswer answer = new TLRPC.PollAnswer();
                answer.text = a.text;
                media.poll.answers.add(answer);
            }
            m.media = media;
        }
        if (!r.buttons.isEmpty()) {
            m.reply_buttons = new ArrayList<>();
            for (String[] b : r.buttons) {
                org.telegram.tgnet.tl.TL_keyboard.KeyboardButtonProto button = new org.telegram.tgnet.tl.TL_keyboard.KeyboardButtonProto();
                button.text = b[0];
                button.data = b[1].getBytes(java.nio.charset.StandardCharsets.UTF_8);
                button.walletRequest = b[2];
                m.reply_buttons.add(button);
            }
        }
        return m;
    }

    private void addUser(long id, List<TLRPC.User> out, LinkedHashSet<Long> seen) {
        UserRec u = users.get(id);
        if (u != null && seen.add(id)) {
            out.add(toUser(u));
        }
    }

    /** Fills users and chats with everything the given messages refer to. */
    private void addParticipants(List<MsgRec> list, List<TLRPC.User> outUsers, List<TLRPC.Chat> outChats) {
        LinkedHashSet<Long> seen = new LinkedHashSet<>();
        for (MsgRec m : list) {
            addUser(m.from, outUsers, seen);
            if (m.dialog > 0) {
                addUser(m.dialog, outUsers, seen);
            } else if (seen.add(m.dialog)) {
                outChats.add(toChat(chats.get(-m.dialog)));
            }
        }
    }

    // ---- messages ----

    /** Messages of dialog did (any dialog if did is 0) that pass the filters, newest first. */
    private List<MsgRec> select(long did, String q, long from, int minDate, int maxDate, int offsetId, int maxId, int minId) {
        String query = q == null ? "" : q.toLowerCase(Locale.ROOT);
        List<MsgRec> out = new ArrayList<>();
        for (int i = messages.size() - 1; i >= 0; i--) {
            MsgRec m = messages.get(i);
            if ((did != 0 && m.dialog != did)
                    || (!query.isEmpty() && !m.text.toLowerCase(Locale.ROOT).contains(query))
                    || (from != 0 && m.from != from)
                    || (minDate != 0 && m.date < minDate)
                    || (maxDate != 0 && m.date > maxDate)
                    || (offsetId > 0 && m.id >= offsetId)
                    || (maxId > 0 && m.id >= maxId)
                    || (minId > 0 && m.id <= minId)) {
                continue;
            }
            out.add(m);
        }
        return out;
    }

    private TLRPC.messages_Messages page(List<MsgRec> found, int limit) {
        TLRPC.TL_messages_messages res = new TLRPC.TL_messages_messages();
        List<MsgRec> shown = found.subList(0, Math.min(found.size(), limit > 0 ? limit : 100));
        for (MsgRec m : shown) {
            res.messages.add(toMessage(m));
        }
        addParticipants(shown, res.users, res.chats);
        res.count = found.size();
        return res;
    }

    private TLObject search(TLRPC.TL_messages_search req) {
        long did = 0;
        if (req.peer != null && !(req.peer instanceof TLRPC.TL_inputPeerEmpty)) {
            did = dialogOf(req.peer);
            if (did == 0) {
                return error(400, "PEER_ID_INVALID");
            }
        }
        long from = 0;
        if (req.from_id != null && !(req.from_id instanceof TLRPC.TL_inputPeerEmpty)) {
            from = dialogOf(req.from_id);
            if (from <= 0) {
                return error(400, "FROM_PEER_INVALID");
            }
        }
        List<MsgRec> found = select(did, req.q, from, req.min_date, req.max_date, req.offset_id, req.max_id, req.min_id);
        // Only the photo-and-video filter is applied. Any other search filter is ignored, so the
        // search returns unfiltered matches where the real server would narrow them by kind.
        if (req.filter instanceof TLRPC.TL_inputMessagesFilterPhotoVideo) {
            found.removeIf(m -> m.document == null || !(m.document.mime_type.startsWith("image/") || m.document.mime_type.startsWith("video/")));
        }
        return page(found, req.limit);
    }

    /** Copies the messages into to_peer as new messages of the user (text and media), in id order. */
    private TLObject forwardMessages(TLRPC.TL_messages_forwardMessages req) {
        long from = dialogOf(req.from_peer);
        long to = dialogOf(req.to_peer);
        if (from == 0 || to == 0) {
            return error(400, "PEER_ID_INVALID");
        }
        if (to < 0 && !chats.get(-to).members.contains(selfId)) {
            return error(403, "CHAT_WRITE_FORBIDDEN");
        }
        TLRPC.TL_updates res = new TLRPC.TL_updates();
        List<MsgRec> sent = new ArrayList<>();
        for (MsgRec src : new ArrayList<>(messages)) {
            if (src.dialog != from || !req.id.contains(src.id)) {
                continue;
            }
            MsgRec m = new MsgRec();
            m.id = ++lastMessageId;
            m.dialog = to;
            m.from = selfId;
            m.date = now();
            m.text = src.text;
            m.document = src.document;
            messages.add(m);
            sent.add(m);
            TLRPC.TL_updateNewMessage newMessage = new TLRPC.TL_updateNewMessage();
            newMessage.message = toMessage(m);
            newMessage.pts = ++pts;
            res.updates.add(newMessage);
        }
        if (sent.isEmpty()) {
            return error(400, "MESSAGE_ID_INVALID");
        }
        addParticipants(sent, res.users, res.chats);
        res.date = now();
        return res;
    }

    private TLObject getHistory(TLRPC.TL_messages_getHistory req) {
        long did = dialogOf(req.peer);
        if (did == 0) {
            return error(400, "PEER_ID_INVALID");
        }
        if (req.add_offset < 0 && req.offset_id > 0) {
            // A negative add_offset starts the page that many messages newer than offset_id.
            List<MsgRec> all = select(did, null, 0, 0, req.offset_date, 0, req.max_id, req.min_id);
            int start = 0;
            while (start < all.size() && all.get(start).id >= req.offset_id) {
                start++;
            }
            return page(all.subList(Math.max(0, start + req.add_offset), all.size()), req.limit);
        }
        return page(select(did, null, 0, 0, req.offset_date, req.offset_id, req.max_id, req.min_id), req.limit);
    }

    /** One dialog per chat with messages, by its newest message, newest first. */
    private TLObject getDialogs(TLRPC.TL_messages_getDialogs req) {
        // The request's offset_date, offset_id and offset_peer are not read, so every call starts
        // again from the newest dialog. The real server uses them to page through the dialog list.
        // Each dialog gets only its id, with no unread counts.
        TLRPC.TL_messages_dialogs res = new TLRPC.TL_messages_dialogs();
        List<MsgRec> top = new ArrayList<>();
        LinkedHashSet<Long> seen = new LinkedHashSet<>();
        for (MsgRec m : select(0, null, 0, 0, 0, 0, 0, 0)) {
            if (seen.add(m.dialog) && (req.limit <= 0 || top.size() < req.limit)) {
                top.add(m);
                TLRPC.TL_dialog d = new TLRPC.TL_dialog();
                d.id = m.dialog;
                res.dialogs.add(d);
                res.messages.add(toMessage(m));
            }
        }
        addParticipants(top, res.users, res.chats);
        return res;
    }

    /** The users' birthdays (account.updateBirthday), by user id. */
    private final Map<Long, org.telegram.tgnet.tl.TL_account.TL_birthday> birthdays = new HashMap<>();

    /** The push token registered by this account and its type. */
    public String pushToken;
    public int pushTokenType;

    private TLObject registerDevice(TLRPC.TL_account_registerDevice req) {
        if (req.token == null || req.token.isEmpty()) {
            return error(400, "TOKEN_INVALID");
        }
        pushToken = req.token;
        pushTokenType = req.token_type;
        return new TLRPC.TL_boolTrue();
    }

    /** Deletes the given messages that are one's own or in a private chat; others are left. */
    private TLObject deleteMessages(TLRPC.TL_messages_deleteMessages req) {
        // The request's revoke choice is not read. A matching message is removed from the one
        // shared store, so it is gone for both sides. The real server deletes a message for the
        // other side only when revoke is asked for.
        if (req.id == null || req.id.isEmpty()) {
            return error(400, "MESSAGE_IDS_EMPTY");
        }
        int deleted = 0;
        for (int i = messages.size() - 1; i >= 0; i--) {
            MsgRec m = messages.get(i);
            if (req.id.contains(m.id) && (m.from == selfId || m.dialog > 0)) {
                messages.remove(i);
                deleted++;
            }
        }
        TLRPC.TL_messages_affectedMessages res = new TLRPC.TL_messages_affectedMessages();
        res.pts_count = deleted;
        pts += deleted;
        res.pts = pts;
        return res;
    }

    /**
     * The random_id is not checked for repeats and the text has no length limit. The real server
     * refuses a reused random_id (RANDOM_ID_DUPLICATE) and a text that is too long
     * (MESSAGE_TOO_LONG).
     */
    private TLObject sendMessage(TLRPC.TL_messages_sendMessage req) {
        long did = dialogOf(req.peer);
        if (did == 0) {
            return error(400, "PEER_ID_INVALID");
        }
        if (did < 0 && !chats.get(-did).members.contains(selfId)) {
            return error(403, "CHAT_WRITE_FORBIDDEN");
        }
        if (did < 0 && req.allow_paid_stars < chats.get(-did).paidStars) {
            return error(400, "ALLOW_PAYMENT_REQUIRED_" + chats.get(-did).paidStars);
        }
        if ((req.message == null || req.message.trim().isEmpty()) && (req.rich_message == null || req.rich_message.blocks.isEmpty())) {
            return error(400, "MESSAGE_EMPTY");
        }
        if (req.reply_to_msg_id != 0 && messages.stream().noneMatch(x -> x.dialog == did && x.id == req.reply_to_msg_id)) {
            return error(400, "REPLY_MESSAGE_ID_INVALID");
        }
        MsgRec m = new MsgRec();
        m.replyTo = req.reply_to_msg_id;
        m.ttl = req.ttl_period;
        m.rich = req.rich_message;
        m.id = ++lastMessageId;
        m.dialog = did;
        m.from = selfId;
        m.date = now();
        m.text = req.message;
        if (req.entities != null) {
            m.entities = new ArrayList<>(req.entities);
        }
        messages.add(m);

        TLRPC.TL_updates res = new TLRPC.TL_updates();
        TLRPC.TL_updateMessageID idUpdate = new TLRPC.TL_updateMessageID();
        idUpdate.id = m.id;
        idUpdate.random_id = req.random_id;
        res.updates.add(idUpdate);
        TLRPC.TL_updateNewMessage newMessage = new TLRPC.TL_updateNewMessage();
        newMessage.message = toMessage(m);
        newMessage.pts = ++pts;
        res.updates.add(newMessage);
        List<MsgRec> one = new ArrayList<>();
        one.add(m);
        addParticipants(one, res.users, res.chats);
        res.date = m.date;
        return res;
    }

    /** The signed-in user's star subscriptions, with their chats. */
    private TLObject getStarsSubscriptions() {
        TL_stars.TL_payments_starsStatus res = new TL_stars.TL_payments_starsStatus();
        for (Object[] s : subscriptions) {
            if ((long) s[0] != selfId) {
                continue;
            }
            TL_stars.TL_starsSubscription sub = new TL_stars.TL_starsSubscription();
            sub.id = (String) s[1];
            sub.peer = peerOf((long) s[2]);
            sub.amount = (long) s[3];
            sub.canceled = (boolean) s[4];
            sub.until_date = (int) s[5];
            res.subscriptions.add(sub);
            if ((long) s[2] < 0 && chats.containsKey(-(long) s[2])) {
                res.chats.add(toChat(chats.get(-(long) s[2])));
            }
        }
        return res;
    }

    /** Cancels or renews (canceled false) one of the user's subscriptions; no stars move until it renews. */
    private TLObject changeStarsSubscription(TL_stars.TL_changeStarsSubscription req) {
        for (Object[] s : subscriptions) {
            if ((long) s[0] == selfId && s[1].equals(req.subscription_id)) {
                if (req.canceled != null) {
                    s[4] = req.canceled;
                }
                return new TLRPC.TL_boolTrue();
            }
        }
        return error(400, "SUBSCRIPTION_ID_INVALID");
    }

    /** The signed-in user's quick-reply shortcuts. */
    private TLObject getQuickReplies() {
        TLRPC.TL_messages_quickReplies res = new TLRPC.TL_messages_quickReplies();
        for (QuickReplyRec q : quickReplies) {
            if (q.owner == selfId) {
                TLRPC.TL_quickReply r = new TLRPC.TL_quickReply();
                r.shortcut_id = q.id;
                r.shortcut = q.shortcut;
                r.count = q.texts.size();
                res.quick_replies.add(r);
            }
        }
        return res;
    }

    /** Sends the messages of one of the user's shortcuts to the peer, as sendMessage does with one text. */
    private TLObject sendQuickReply(TLRPC.TL_messages_sendQuickReplyMessages req) {
        QuickReplyRec q = quickReplies.stream().filter(x -> x.owner == selfId && x.id == req.shortcut_id).findFirst().orElse(null);
        if (q == null) {
            return error(400, "SHORTCUT_INVALID");
        }
        TLRPC.TL_updates res = new TLRPC.TL_updates();
        for (String text : q.texts) {
            TLRPC.TL_messages_sendMessage one = new TLRPC.TL_messages_sendMessage();
            one.peer = req.peer;
            one.message = text;
            TLObject sent = sendMessage(one);
            if (!(sent instanceof TLRPC.TL_updates)) {
                return sent;
            }
            res.updates.addAll(((TLRPC.TL_updates) sent).updates);
            res.users.addAll(((TLRPC.TL_updates) sent).users);
            res.chats.addAll(((TLRPC.TL_updates) sent).chats);
            res.date = ((TLRPC.TL_updates) sent).date;
        }
        return res;
    }

    /** The bot of the message counts the press of its button and answers with the button and the count. */
    private TLObject botCallbackAnswer(TLRPC.TL_messages_getBotCallbackAnswer req) {
        long did = dialogOf(req.peer);
        String data = req.data == null ? "" : new String(req.data, java.nio.charset.StandardCharsets.UTF_8);
        for (MsgRec m : messages) {
            if (m.dialog != did || m.id != req.msg_id || !users.containsKey(m.from) || !users.get(m.from).bot) {
                continue;
            }
            for (String[] b : m.buttons) {
                if (b[1].equals(data)) {
                    int count = buttonPresses.merge(m.id + ":" + data, 1, Integer::sum);
                    TLRPC.TL_messages_botCallbackAnswer res = new TLRPC.TL_messages_botCallbackAnswer();
                    res.alert = true;
                    res.message = b[0] + ": " + count;
                    return res;
                }
            }
            return error(400, "DATA_INVALID");
        }
        return error(400, "MESSAGE_ID_INVALID");
    }

    /** How often the inline button with data was pressed under message id. */
    public synchronized int buttonPresses(int messageId, String data) {
        return buttonPresses.getOrDefault(messageId + ":" + data, 0);
    }

    // ---- contacts ----

    private static boolean matches(String query, String... values) {
        for (String v : values) {
            if (v != null && v.toLowerCase(Locale.ROOT).contains(query)) {
                return true;
            }
        }
        return false;
    }

    private TLObject searchContacts(TLRPC.TL_contacts_search req) {
        String query = req.q == null ? "" : req.q.trim().toLowerCase(Locale.ROOT);
        if (query.startsWith("@")) {
            query = query.substring(1);
        }
        if (query.isEmpty()) {
            return error(400, "SEARCH_QUERY_EMPTY");
        }
        int limit = req.limit > 0 ? req.limit : 50;
        TLRPC.TL_contacts_found res = new TLRPC.TL_contacts_found();
        for (UserRec u : users.values()) {
            if (u.id == selfId || res.my_results.size() + res.results.size() >= limit) {
                continue;
            }
            String[] names = new String[3 + u.usernames.size()];
            names[0] = u.firstName;
            names[1] = u.lastName;
            names[2] = u.username;
            for (int i = 0; i < u.usernames.size(); i++) {
                names[3 + i] = u.usernames.get(i)[0];
            }
            // Contacts are found by name too; anyone else only by a public username.
            boolean mine = u.contact && matches(query, names);
            boolean public_ = !mine && (u.username != null || !u.usernames.isEmpty())
                    && matches(query, java.util.Arrays.copyOfRange(names, 2, names.length));
            if (mine || public_) {
                (mine ? res.my_results : res.results).add(peerOf(u.id));
                res.users.add(toUser(u));
            }
        }
        for (ChatRec c : chats.values()) {
            if (res.my_results.size() + res.results.size() >= limit) {
                break;
            }
            boolean mine = c.members.contains(selfId) && matches(query, c.title, c.username);
            boolean public_ = !mine && c.username != null && matches(query, c.title, c.username);
            if (mine || public_) {
                (mine ? res.my_results : res.results).add(peerOf(-c.id));
                res.chats.add(toChat(c));
            }
        }
        return res;
    }

    // ---- join requests ----

    private TLObject getImporters(TLRPC.TL_messages_getChatInviteImporters req) {
        long did = dialogOf(req.peer);
        if (did >= 0) {
            return error(400, "PEER_ID_INVALID");
        }
        ChatRec chat = chats.get(-did);
        String query = req.q == null ? "" : req.q.toLowerCase(Locale.ROOT);
        List<JoinRequest> found = new ArrayList<>();
        for (JoinRequest jr : chat.joinRequests) {
            UserRec u = users.get(jr.user);
            if (u != null && (query.isEmpty() || matches(query, u.firstName, u.lastName, u.username))) {
                found.add(jr);
            }
        }
        // Newest first; the page starts after (offset_date, offset_user).
        found.sort((x, y) -> x.date != y.date ? Integer.compare(y.date, x.date) : Long.compare(y.user, x.user));
        long offsetUser = req.offset_user == null ? 0 : req.offset_user.user_id;
        int start = 0;
        if (req.offset_date != 0 || offsetUser != 0) {
            while (start < found.size() && (found.get(start).date > req.offset_date
                    || (found.get(start).date == req.offset_date && found.get(start).user >= offsetUser))) {
                start++;
            }
        }
        TLRPC.TL_messages_chatInviteImporters res = new TLRPC.TL_messages_chatInviteImporters();
        res.count = found.size();
        int limit = req.limit > 0 ? req.limit : 50;
        for (int i = start; i < found.size() && res.importers.size() < limit; i++) {
            JoinRequest jr = found.get(i);
            TLRPC.TL_chatInviteImporter imp = new TLRPC.TL_chatInviteImporter();
            imp.requested = true;
            imp.user_id = jr.user;
            imp.date = jr.date;
            imp.about = jr.about;
            res.importers.add(imp);
            res.users.add(toUser(users.get(jr.user)));
        }
        return res;
    }

    private TLObject hideJoinRequest(TLRPC.TL_messages_hideChatJoinRequest req) {
        long did = dialogOf(req.peer);
        if (did >= 0) {
            return error(400, "PEER_ID_INVALID");
        }
        long userId = userOf(req.user_id);
        if (userId == 0) {
            return error(400, "USER_ID_INVALID");
        }
        ChatRec chat = chats.get(-did);
        JoinRequest pending = null;
        for (JoinRequest jr : chat.joinRequests) {
            if (jr.user == userId) {
                pending = jr;
                break;
            }
        }
        if (pending == null) {
            return error(400, "HIDE_REQUESTER_MISSING");
        }
        chat.joinRequests.remove(pending);
        if (req.approved) {
            chat.members.add(userId);
        }
        TLRPC.TL_updates res = new TLRPC.TL_updates();
        res.chats.add(toChat(chat));
        res.users.add(toUser(users.get(userId)));
        res.date = now();
        return res;
    }

    // ---- public usernames and inline bots ----

    private TLObject resolveUsername(TLRPC.TL_contacts_resolveUsername req) {
        for (UserRec u : users.values()) {
            boolean found = u.username != null && u.username.equalsIgnoreCase(req.username);
            for (String[] n : u.usernames) {
                found |= Boolean.parseBoolean(n[1]) && n[0].equalsIgnoreCase(req.username);
            }
            if (found) {
                TLRPC.TL_contacts_resolvedPeer res = new TLRPC.TL_contacts_resolvedPeer();
                res.peer = peerOf(u.id);
                res.users.add(toUser(u));
                return res;
            }
        }
        for (ChatRec c : chats.values()) {
            if (c.username != null && c.username.equalsIgnoreCase(req.username)) {
                TLRPC.TL_contacts_resolvedPeer res = new TLRPC.TL_contacts_resolvedPeer();
                res.peer = peerOf(-c.id);
                res.chats.add(toChat(c));
                return res;
            }
        }
        return error(400, "USERNAME_NOT_OCCUPIED");
    }

    /** The bot's results whose title has every word of the query; all of them at once (no next offset). */
    private TLObject inlineBotResults(TLRPC.TL_messages_getInlineBotResults req) {
        UserRec bot = users.get(userOf(req.bot));
        if (bot != null && bot.bot && bot.weather != null) {
            return weatherResults(bot.weather, req.query);
        }
        if (bot == null || !bot.bot || bot.inlineResults.isEmpty()) {
            return error(400, "BOT_INLINE_DISABLED");
        }
        TLRPC.TL_messages_botResults res = new TLRPC.TL_messages_botResults();
        String[] words = req.query == null ? new String[0] : req.query.toLowerCase(Locale.ROOT).trim().split("\\s+");
        for (int i = 0; i < bot.inlineResults.size(); i++) {
            String title = bot.inlineResults.get(i);
            boolean all = true;
            for (String w : words) {
                all &= title.toLowerCase(Locale.ROOT).contains(w);
            }
            if (all) {
                TLRPC.TL_botInlineMediaResult r = new TLRPC.TL_botInlineMediaResult();
                r.id = bot.id + ":" + i;
                r.type = "photo";
                r.title = title;
                res.results.add(r);
            }
        }
        res.next_offset = "";
        return res;
    }

    /**
     * A weather bot's answer: an article for each of its places whose name has every word of the
     * query (all of them for an empty one), titled with the place and described as the condition's
     * emoji and the temperature in Celsius, e.g. "\u2600\ufe0f 18.5°C".
     */
    private TLObject weatherResults(JSONArray places, String query) {
        TLRPC.TL_messages_botResults res = new TLRPC.TL_messages_botResults();
        String[] words = query == null ? new String[0] : query.toLowerCase(Locale.ROOT).trim().split("\\s+");
        for (int i = 0; i < places.length(); i++) {
            JSONObject place = places.optJSONObject(i);
            String name = place.optString("place");
            boolean all = true;
            for (String w : words) {
                all &= name.toLowerCase(Locale.ROOT).contains(w);
            }
            if (all) {
                String condition = place.optString("condition");
                String emoji = "sunny".equals(condition) ? "\u2600\ufe0f" : "cloudy".equals(condition) ? "\u2601\ufe0f"
                        : "rain".equals(condition) ? "\ud83c\udf27" : "snow".equals(condition) ? "\u2744\ufe0f" : "\ud83c\udf24";
                TLRPC.TL_botInlineResult r = new TLRPC.TL_botInlineResult();
                r.id = String.valueOf(i);
                r.type = "article";
                r.title = name;
                r.description = emoji + " " + place.optDouble("temperature") + "\u00b0C";
                res.results.add(r);
            }
        }
        res.next_offset = "";
        return res;
    }

    // ---- gift codes ----

    private TLObject checkGiftCode(TLRPC.TL_payments_checkGiftCode req) {
        long[] code = req.slug == null ? null : giftCodes.get(req.slug);
        if (code == null) {
            return error(400, "GIFT_SLUG_INVALID");
        }
        TLRPC.TL_payments_checkedGiftCode res = new TLRPC.TL_payments_checkedGiftCode();
        res.from_id = peerOf(code[0]);
        res.chats.add(toChat(chats.get(-code[0])));
        res.to_id = code[1];
        if (code[1] > 0) {
            res.users.add(toUser(users.get(code[1])));
        }
        res.giveaway_msg_id = (int) code[2];
        res.date = (int) code[3];
        return res;
    }

    /** The code goes to the user once (a code made out to another user is refused); the answer is Updates. */
    private TLObject applyGiftCode(TLRPC.TL_payments_applyGiftCode req) {
        long[] code = req.slug == null ? null : giftCodes.get(req.slug);
        if (code == null) {
            return error(400, "GIFT_SLUG_INVALID");
        }
        if (usedGiftCodes.contains(req.slug)) {
            return error(400, "GIFT_CODE_USED");
        }
        if (code[1] > 0 && code[1] != selfId) {
            return error(400, "GIFT_CODE_NOT_YOURS");
        }
        // The code is only marked as used and made out to the account; the user's premium status
        // does not change. The real server grants the code's Premium subscription to the user.
        usedGiftCodes.add(req.slug);
        code[1] = selfId;
        TLRPC.TL_updates res = new TLRPC.TL_updates();
        res.users.add(toUser(users.get(selfId)));
        res.date = now();
        return res;
    }

    // ---- boosts ----

    private TLObject myBoosts() {
        org.telegram.tgnet.tl.TL_stories.TL_premium_myBoosts res = new org.telegram.tgnet.tl.TL_stories.TL_premium_myBoosts();
        LinkedHashSet<Long> seen = new LinkedHashSet<>();
        for (long[] b : boosts) {
            org.telegram.tgnet.tl.TL_stories.TL_myBoost boost = new org.telegram.tgnet.tl.TL_stories.TL_myBoost();
            boost.slot = (int) b[0];
            boost.peer = peerOf(b[1]);
            boost.date = (int) b[2];
            boost.expires = (int) b[2] + 30 * 86400;
            res.my_boosts.add(boost);
            if (seen.add(b[1])) {
                res.chats.add(toChat(chats.get(-b[1])));
            }
        }
        return res;
    }

    private TLObject applyBoost(org.telegram.tgnet.tl.TL_stories.TL_premium_applyBoost req) {
        long did = dialogOf(req.peer);
        if (did >= 0) {
            return error(400, "PEER_ID_INVALID");
        }
        int moved = 0;
        for (long[] b : boosts) {
            if (req.slots.isEmpty() || req.slots.contains((int) b[0])) {
                b[1] = did;
                b[2] = now();
                moved++;
            }
        }
        if (moved == 0) {
            return error(400, "SLOTS_EMPTY");
        }
        return myBoosts();
    }

    /** premium.getBoostsStatus: the boosts the chat holds (the user's slots given to it); this stand-in counts one level per boost. */
    private TLObject boostsStatus(org.telegram.tgnet.tl.TL_stories.TL_premium_getBoostsStatus req) {
        long did = dialogOf(req.peer);
        if (did >= 0) {
            return error(400, "PEER_ID_INVALID");
        }
        org.telegram.tgnet.tl.TL_stories.TL_premium_boostsStatus res = new org.telegram.tgnet.tl.TL_stories.TL_premium_boostsStatus();
        for (long[] b : boosts) {
            if (b[1] == did) {
                res.boosts++;
            }
        }
        res.level = res.boosts;
        // and the giveaways paid for the chat in advance
        for (long[] g : prepaidGiveaways) {
            if (g[1] == did) {
                org.telegram.tgnet.tl.TL_stories.TL_prepaidGiveaway giveaway = new org.telegram.tgnet.tl.TL_stories.TL_prepaidGiveaway();
                giveaway.id = g[0];
                giveaway.quantity = (int) g[2];
                giveaway.months = (int) g[3];
                giveaway.date = (int) g[4];
                res.prepaid_giveaways.add(giveaway);
            }
        }
        return res;
    }

    /** Giveaways paid in advance: id, channel dialog id, winners, months, date. */
    private final List<long[]> prepaidGiveaways = new ArrayList<>();

    /** Stars giveaways on sale (stars, currency, amount, store_product). */
    private final List<JSONObject> starsGiveawayOptions = new ArrayList<>();
    /** Stars giveaways launched: channel dialog id, stars, message id. */
    private final List<long[]> starsGiveaways = new ArrayList<>();

    /** payments.getStarsGiveawayOptions: the options on sale. */
    private TLObject starsGiveawayOptions() {
        TL_stars.starsGiveawayOptions res = new TL_stars.starsGiveawayOptions();
        for (JSONObject o : starsGiveawayOptions) {
            TL_stars.TL_starsGiveawayOption option = new TL_stars.TL_starsGiveawayOption();
            option.stars = o.optLong("stars");
            option.currency = o.optString("currency");
            option.amount = o.optLong("amount");
            option.store_product = o.optString("store_product");
            res.objects.add(option);
        }
        return res;
    }

    /**
     * payments.assignPlayMarketTransaction: a store receipt for a stars giveaway at an option's price
     * launches it in the channel, announced there by a message of the channel.
     */
    private TLObject assignStorePurchase(TLRPC.TL_payments_assignPlayMarketTransaction req) {
        // The receipt only has to be present. It is never checked with the store, whereas the real
        // server verifies the purchase before it credits anything.
        if (req.receipt == null || req.receipt.data == null || req.receipt.data.isEmpty()) {
            return error(400, "RECEIPT_EMPTY");
        }
        if (!(req.purpose instanceof TLRPC.TL_inputStorePaymentStarsGiveaway)) {
            return error(400, "PURPOSE_INVALID");
        }
        TLRPC.TL_inputStorePaymentStarsGiveaway p = (TLRPC.TL_inputStorePaymentStarsGiveaway) req.purpose;
        long did = dialogOf(p.boost_peer);
        if (did >= 0 || "group".equals(chats.get(-did).type)) {
            return error(400, "PEER_ID_INVALID");
        }
        if (starsGiveawayOptions.stream().noneMatch(o -> o.optLong("stars") == p.stars
                && o.optString("currency").equals(p.currency) && o.optLong("amount") == p.amount)) {
            return error(400, "PRICE_INVALID");
        }
        MsgRec m = new MsgRec();
        m.id = ++lastMessageId;
        m.dialog = did;
        m.from = did;
        m.date = now();
        m.text = "Giveaway: " + p.stars + " stars";
        messages.add(m);
        starsGiveaways.add(new long[]{did, p.stars, m.id});
        TLRPC.TL_updates res = new TLRPC.TL_updates();
        TLRPC.TL_updateNewMessage update = new TLRPC.TL_updateNewMessage();
        update.message = toMessage(m);
        update.pts = ++pts;
        res.updates.add(update);
        addParticipants(java.util.Collections.singletonList(m), res.users, res.chats);
        res.date = m.date;
        return res;
    }

    // ---- polls ----

    /** A seeded poll message ("question", "answers", "votes" of {user, answer, ago}), after the other messages. */
    private void loadPoll(JSONObject o, int start) throws JSONException {
        MsgRec m = new MsgRec();
        m.id = ++lastMessageId;
        m.dialog = o.getLong("dialog");
        m.from = o.getLong("from");
        m.date = start - o.optInt("ago");
        m.text = "";
        m.poll = new TLRPC.TL_poll();
        m.poll.id = m.id;
        m.poll.question = o.getString("question");
        JSONArray answers = o.getJSONArray("answers");
        for (int j = 0; j < answers.length(); j++) {
            TLRPC.PollAnswer answer = new TLRPC.PollAnswer();
            answer.text = answers.getString(j);
            m.poll.answers.add(answer);
        }
        JSONArray votes = o.optJSONArray("votes");
        for (int j = 0; votes != null && j < votes.length(); j++) {
            JSONObject v = votes.getJSONObject(j);
            m.votes.add(new long[]{v.getLong("user"), v.getInt("answer"), start - v.optInt("ago")});
        }
        messages.add(m);
    }

    /**
     * stats.getPollStats: the votes of the poll per day and answer, as a chart ("columns" x (day, ms) and
     * y0.. per answer, "names" the answers). An error graph when nobody voted or the chat keeps no
     * statistics (a basic group).
     */
    private TLObject pollStats(org.telegram.tgnet.tl.TL_stats.TL_getPollStats req) {
        long did = dialogOf(req.peer);
        MsgRec poll = null;
        for (MsgRec m : messages) {
            if (did < 0 && m.dialog == did && m.id == req.msg_id && m.poll != null) {
                poll = m;
            }
        }
        if (poll == null) {
            return error(400, "MESSAGE_ID_INVALID");
        }
        org.telegram.tgnet.tl.TL_stats.TL_statsPollStats res = new org.telegram.tgnet.tl.TL_stats.TL_statsPollStats();
        if (poll.votes.isEmpty() || "group".equals(chats.get(-did).type)) {
            org.telegram.tgnet.tl.TL_stats.TL_statsGraphError graph = new org.telegram.tgnet.tl.TL_stats.TL_statsGraphError();
            graph.error = poll.votes.isEmpty() ? "NO_VOTES" : "STATS_UNAVAILABLE";
            res.votes_graph = graph;
            return res;
        }
        int count = poll.poll.answers.size();
        java.util.TreeMap<Long, int[]> days = new java.util.TreeMap<>();
        for (long[] v : poll.votes) {
            days.computeIfAbsent(v[2] / 86400 * 86400000L, day -> new int[count])[(int) v[1]]++;
        }
        try {
            JSONArray columns = new JSONArray();
            JSONArray x = new JSONArray().put("x");
            for (long day : days.keySet()) {
                x.put(day);
            }
            columns.put(x);
            JSONObject names = new JSONObject();
            for (int i = 0; i < count; i++) {
                JSONArray y = new JSONArray().put("y" + i);
                for (int[] perAnswer : days.values()) {
                    y.put(perAnswer[i]);
                }
                columns.put(y);
                names.put("y" + i, poll.poll.answers.get(i).text);
            }
            org.telegram.tgnet.tl.TL_stats.TL_statsGraph graph = new org.telegram.tgnet.tl.TL_stats.TL_statsGraph();
            graph.json = new JSONObject().put("columns", columns).put("names", names).toString();
            res.votes_graph = graph;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return res;
    }

    // ---- gifts ----

    private TLObject updateCollection(TL_stars.updateStarGiftCollection req) {
        long did = dialogOf(req.peer);
        if (did == 0) {
            return error(400, "PEER_ID_INVALID");
        }
        if (did != selfId) {
            return error(403, "PEER_ID_INVALID");
        }
        // Only the title can change. The real method can also add, remove and reorder the
        // collection's gifts.
        for (CollectionRec c : collections) {
            if (c.peer == did && c.id == req.collection_id) {
                if ((req.flags & 1) != 0) {
                    if (req.title == null || req.title.trim().isEmpty()) {
                        return error(400, "COLLECTION_TITLE_EMPTY");
                    }
                    c.title = req.title;
                }
                TL_stars.TL_starGiftCollection res = new TL_stars.TL_starGiftCollection();
                res.collection_id = c.id;
                res.title = c.title;
                return res;
            }
        }
        return error(400, "COLLECTION_ID_INVALID");
    }

    /** The release on offer, or no update when the server has none. */
    private TLObject appUpdate() {
        if (releaseVersion == null) {
            return new TLRPC.TL_help_noAppUpdate();
        }
        TLRPC.TL_help_appUpdate res = new TLRPC.TL_help_appUpdate();
        res.version = releaseVersion;
        res.text = releaseText;
        res.url = releaseUrl;
        return res;
    }

    /** Changes the release on offer (a new build published). */
    public synchronized void publishRelease(String version, String text, String url) {
        releaseVersion = version;
        releaseText = text;
        releaseUrl = url;
    }

    /** The unique gifts a peer owns, in seed order, each numbered by its position as uniqueGift does. */
    private TLObject savedGifts(TL_stars.getSavedStarGifts req) {
        // All of the peer's gifts come back at once. The request's offset and limit are not read,
        // though the real server pages by them.
        long did = dialogOf(req.peer);
        if (did == 0) {
            return error(400, "PEER_ID_INVALID");
        }
        TL_stars.TL_payments_savedStarGifts res = new TL_stars.TL_payments_savedStarGifts();
        for (GiftRec g : gifts) {
            if (g.owner == did) {
                TL_stars.TL_inputSavedStarGiftSlug ref = new TL_stars.TL_inputSavedStarGiftSlug();
                ref.slug = g.slug;
                TL_stars.TL_savedStarGift saved = new TL_stars.TL_savedStarGift();
                saved.gift = uniqueGift(ref);
                saved.saved_id = saved.gift.id;
                res.gifts.add(saved);
            }
        }
        for (PlainGiftRec p : plainGifts) {
            if (p.owner == did) {
                TL_stars.TL_savedStarGift saved = new TL_stars.TL_savedStarGift();
                saved.gift = new TL_stars.TL_starGift();
                saved.gift.id = p.id;
                saved.gift.title = p.title;
                saved.saved_id = p.id;
                saved.from_id = peerOf(p.from);
                res.gifts.add(saved);
            }
        }
        return res;
    }

    private TLObject depositGift(TL_stars.depositStarGift req) {
        long did = dialogOf(req.peer);
        if (did == 0) {
            return error(400, "PEER_ID_INVALID");
        }
        for (GiftRec g : gifts) {
            if (g.slug.equals(req.slug)) {
                if (g.owner != did) {
                    return error(403, "STARGIFT_OWNER_INVALID");
                }
                if (depositAddress == null) {
                    return error(400, "STARGIFT_DEPOSIT_UNAVAILABLE");
                }
                TL_stars.starGiftDepositPayload res = new TL_stars.starGiftDepositPayload();
                res.slug = g.slug;
                res.address = depositAddress;
                res.amount = depositAmount;
                return res;
            }
        }
        return error(400, "STARGIFT_SLUG_INVALID");
    }

    // ---- star gifts: resale, upgrade, upgrade preview, collections ----

    /** Seconds a unique gift must be held before it may be put on resale. */
    private static final int RESELL_HOLD = 7 * 86400;

    private TLObject starGiftRequest(TLObject req) {
        if (req instanceof TL_stars.updateStarGiftPrice) {
            TL_stars.updateStarGiftPrice r = (TL_stars.updateStarGiftPrice) req;
            TL_stars.TL_starGiftUnique unique = r.stargift == null ? null : uniqueGift(r.stargift);
            if (unique == null) {
                return error(400, "STARGIFT_SLUG_INVALID");
            }
            GiftRec g = gifts.get((int) unique.id - 1);
            if (g.owner != selfId) {
                return error(403, "STARGIFT_OWNER_INVALID");
            }
            if (r.resell_amount <= 0) {
                return error(400, "STARGIFT_RESELL_AMOUNT_INVALID");
            }
            int wait = g.date + RESELL_HOLD - now();
            if (wait > 0) {
                return error(400, "STARGIFT_RESELL_TOO_EARLY_" + wait);
            }
            g.resellStars = r.resell_amount;
            TLRPC.TL_updates res = new TLRPC.TL_updates();
            res.date = now();
            return res;
        } else if (req instanceof TL_stars.upgradeStarGift) {
            PlainGiftRec p = plainGift(((TL_stars.upgradeStarGift) req).stargift);
            if (p == null || p.owner != selfId) {
                return error(400, "STARGIFT_INVALID");
            }
            if (!p.upgradePrepaid) {
                return error(400, "PAYMENT_REQUIRED");
            }
            plainGifts.remove(p);
            GiftRec g = new GiftRec();
            g.slug = p.title + "-" + (gifts.size() + 1);
            g.owner = selfId;
            g.date = now();
            gifts.add(g);
            TL_stars.TL_inputSavedStarGiftSlug ref = new TL_stars.TL_inputSavedStarGiftSlug();
            ref.slug = g.slug;
            TLRPC.TL_messageActionStarGiftUnique action = new TLRPC.TL_messageActionStarGiftUnique();
            action.gift = uniqueGift(ref);
            action.upgrade = true;
            MsgRec m = new MsgRec();
            m.id = ++lastMessageId;
            m.dialog = p.from;
            m.from = selfId;
            m.date = now();
            m.text = "";
            m.action = action;
            messages.add(m);
            TLRPC.TL_updates res = new TLRPC.TL_updates();
            TLRPC.TL_updateNewMessage newMessage = new TLRPC.TL_updateNewMessage();
            newMessage.message = toMessage(m);
            newMessage.pts = ++pts;
            res.updates.add(newMessage);
            addParticipants(List.of(m), res.users, res.chats);
            res.date = m.date;
            return res;
        } else if (req instanceof TL_stars.getStarGiftUpgradePreview) {
            for (PlainGiftRec p : plainGifts) {
                if (p.id == ((TL_stars.getStarGiftUpgradePreview) req).gift_id) {
                    TL_stars.starGiftUpgradePreview res = new TL_stars.starGiftUpgradePreview();
                    for (int i = 0; i < p.attributes.size(); i++) {
                        TL_stars.StarGiftAttribute a = i == 0 ? new TL_stars.starGiftAttributeModel()
                                : i == 1 ? new TL_stars.starGiftAttributePattern() : new TL_stars.starGiftAttributeBackdrop();
                        a.name = p.attributes.get(i);
                        res.sample_attributes.add(a);
                    }
                    return res;
                }
            }
            return error(400, "STARGIFT_INVALID");
        } else if (req instanceof TL_stars.getStarGiftCollections) {
            long did = dialogOf(((TL_stars.getStarGiftCollections) req).peer);
            TL_stars.TL_starGiftCollections res = new TL_stars.TL_starGiftCollections();
            for (CollectionRec c : collections) {
                if (c.peer == did) {
                    TL_stars.TL_starGiftCollection one = new TL_stars.TL_starGiftCollection();
                    one.collection_id = c.id;
                    one.title = c.title;
                    res.collections.add(one);
                }
            }
            return res;
        }
        // messages.getMessages: the account's messages with these ids
        TLRPC.TL_messages_messages res = new TLRPC.TL_messages_messages();
        List<MsgRec> found = new ArrayList<>();
        for (MsgRec m : messages) {
            // Messages of channels and supergroups the account belongs to are returned here too.
            // With the real server this method covers only private chats and basic groups, and
            // channel messages need channels.getMessages.
            if (((TLRPC.TL_messages_getMessages) req).id.contains(m.id) && (m.dialog > 0 || chats.get(-m.dialog).members.contains(selfId))) {
                found.add(m);
                res.messages.add(toMessage(m));
            }
        }
        addParticipants(found, res.users, res.chats);
        res.count = res.messages.size();
        return res;
    }

    /** The not yet upgraded gift a saved-gift reference names (owner and saved id = the gift's id). */
    private PlainGiftRec plainGift(TL_stars.InputSavedStarGift ref) {
        for (PlainGiftRec p : plainGifts) {
            if (ref instanceof TL_stars.TL_inputSavedStarGiftChat && dialogOf(((TL_stars.TL_inputSavedStarGiftChat) ref).peer) == p.owner
                    && ((TL_stars.TL_inputSavedStarGiftChat) ref).saved_id == p.id) {
                return p;
            }
        }
        return null;
    }
}
