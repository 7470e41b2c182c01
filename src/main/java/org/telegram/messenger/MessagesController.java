package org.telegram.messenger;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.ConcurrentHashMap;

import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

/**
 * Per-account store of the users, chats, full profiles and loaded messages the app has received
 * from the server, with the account's limits and settings.
 */
public class MessagesController {

    /** Update mask: message cells must be redrawn (posted with NotificationCenter.q). */
    public static final int D8 = 1 << 15;
    /** Update mask: the saved deleted messages of a chat changed. */
    public static final int MESSAGES_DELETED = 1 << 16;

    private static final HashMap<Integer, MessagesController> instances = new HashMap<>();

    public final int currentAccount;
    /** Queue for work on the stored messages. */
    public final DispatchQueue a;
    /** This account's own settings (for account 0 the same file as the global main settings). */
    public final SharedPreferences f7;

    public int photoSizeLimit = 10 * 1024 * 1024;
    public int videoSizeLimit = 2000 * 1024 * 1024;
    public int ringtoneSizeMax = 300 * 1024;
    public int ringtoneDurationMax = 5;
    /** Longest message text, in code points. */
    public int maxLength = 4096;
    /** The account's settings; their preferences keep the account's input limits at hand. */
    public final Settings settings = new Settings(this);
    /** This account's message store. */
    public final org.telegram.SQLite.SQLiteDatabase database;

    private final ConcurrentHashMap<Long, TLRPC.User> users = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<Long, TLRPC.Chat> chats = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<Long, TLRPC.UserFull> fullUsers = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<Long, TLRPC.ChatFull> fullChats = new ConcurrentHashMap<>();
    /** This account's preferences (the same file as f7). */
    public final SharedPreferences sharedPrefs;
    /** The account's contact token for QR codes, and whether a new one is being fetched. */
    public TLRPC.TL_exportedContactToken contactToken;
    public boolean contactTokenLoading;
    /** Host of the public links of users and chats (host/username). */
    public String linkPrefix = "example.org";
    private final HashSet<Long> loadingFullUsers = new HashSet<>();
    /** Loaded messages by dialog id. */
    private final ConcurrentHashMap<Long, ArrayList<TLRPC.Message>> messages = new ConcurrentHashMap<>();
    private final StoriesState storiesState = new StoriesState();

    /** Which peers have stories not yet seen and whether stealth viewing is on. */
    public static class StoriesState {
        private final HashSet<Long> activeStories = new HashSet<>();
        private final HashMap<Long, Integer> stealthUntil = new HashMap<>();

        public synchronized boolean hasActiveStories(long dialogId) {
            return activeStories.contains(dialogId);
        }

        /** Turns stealth viewing of the dialog's stories on until the given unix time. */
        public synchronized void activateStealth(long dialogId, int untilSeconds) {
            stealthUntil.put(dialogId, untilSeconds);
        }

        public synchronized boolean isStealthActive(long dialogId) {
            Integer until = stealthUntil.get(dialogId);
            return until != null && until > System.currentTimeMillis() / 1000;
        }
    }

    private MessagesController(int account) {
        currentAccount = account;
        a = new DispatchQueue("storageQueue" + account);
        f7 = AppContextHolder.applicationContext.getSharedPreferences(account == 0 ? "mainconfig" : "mainconfig" + account, Context.MODE_PRIVATE);
        sharedPrefs = f7;
        database = new org.telegram.SQLite.SQLiteDatabase(new java.io.File(AppContextHolder.getFilesDir(), "cache4_" + account + ".db"),
            "CREATE TABLE IF NOT EXISTS messages_seq(mid INTEGER PRIMARY KEY, seq_in INTEGER, seq_out INTEGER)",
            "CREATE TABLE IF NOT EXISTS reactions(data BLOB, hash INTEGER, date INTEGER)",
            "CREATE TABLE IF NOT EXISTS params(id INTEGER PRIMARY KEY, seq INTEGER, pts INTEGER, date INTEGER, qts INTEGER, lsv INTEGER, sg INTEGER, pbytes BLOB)",
            "INSERT OR IGNORE INTO params VALUES(1, 0, 0, 0, 0, 0, 0, NULL)");
    }

    // The account's update state (also kept in the params table) and the updates waiting for it.
    public final ArrayList<TLRPC.Updates> queuedUpdates = new ArrayList<>();
    public final ArrayList<TLRPC.Updates> queuedSeqUpdates = new ArrayList<>();
    public int lastSeq;
    public int lastPts;
    public int lastDate;
    public int lastQts;
    private final UpdatesTracker updatesTracker = new UpdatesTracker();
    /** The chats list as the server last gave it (dialog ids, newest first); empty until loaded. */
    public final java.util.ArrayList<Long> dialogOrder = new java.util.ArrayList<>();
    /** Folder of each dialog moved with moveDialogToFolder (0 main list, 1 archive). */
    public final java.util.HashMap<Long, Integer> dialogFolders = new java.util.HashMap<>();
    /** The promoted dialog shown on top of the list, 0 if none. */
    public long specialDialogId;

    /** This account's storage (the database side of the controller). */
    public MessagesController getMessagesStorage() {
        return this;
    }

    public UpdatesTracker getUpdatesTracker() {
        return updatesTracker;
    }

    public static SharedPreferences getMainSettings() {
        return getGlobalMainSettings();
    }

    /** Reads the stored update state back from the params table. */
    public void reloadState() {
        android.database.Cursor c = database.getDatabase().rawQuery("SELECT seq, pts, date, qts FROM params WHERE id = 1", null);
        try {
            if (c.moveToFirst()) {
                lastSeq = c.getInt(0);
                lastPts = c.getInt(1);
                lastDate = c.getInt(2);
                lastQts = c.getInt(3);
            }
        } finally {
            c.close();
        }
    }

    public void setUpdatesState(int seq, int pts, int date, boolean save, int qts) {
        lastSeq = seq;
        lastPts = pts;
        lastDate = date;
        lastQts = qts;
        if (save) {
            org.telegram.SQLite.SQLitePreparedStatement state = database.executeFast("UPDATE params SET seq = ?, pts = ?, date = ?, qts = ? WHERE id = 1");
            state.bindInteger(1, seq);
            state.bindInteger(2, pts);
            state.bindInteger(3, date);
            state.bindInteger(4, qts);
            state.step();
            state.dispose();
        }
    }

    /** Takes an updates answer: its users and chats are stored and its date becomes the state's. */
    public void processUpdates(TLRPC.Updates updates, boolean fromQueue) {
        putUsers(updates.users, false);
        putChats(updates.chats, false);
        if (updates.date > lastDate) {
            lastDate = updates.date;
        }
        for (TLRPC.Update update : updates.updates) {
            if (update instanceof TLRPC.TL_updateNewMessage || update instanceof TLRPC.TL_updateEditMessage) {
                TLRPC.Message message = update instanceof TLRPC.TL_updateNewMessage
                        ? ((TLRPC.TL_updateNewMessage) update).message : ((TLRPC.TL_updateEditMessage) update).message;
                long dialogId = MessageObject.getDialogId(message);
                ArrayList<Integer> id = new ArrayList<>(java.util.Collections.singletonList(message.id));
                for (TLRPC.Message old : collectDeleted(dialogId, id, false, false, 0, 0)) {
                    // the earlier text of an edited message goes to the edit history (keep_edited)
                    if (update instanceof TLRPC.TL_updateEditMessage && !old.message.equals(message.message)) {
                        app.settings.MessageHistoryDb.getInstance().recordEdit(currentAccount, dialogId, old.message, old.id);
                    }
                }
                putMessages(dialogId, new ArrayList<>(java.util.Collections.singletonList(message)));
                NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.messagesReceived, dialogId);
                TLRPC.User from = getUser(dialogId);
                if (update instanceof TLRPC.TL_updateNewMessage && !message.out && from != null && !from.bot) {
                    String reply = app.settings.AutoReplyPrefs.replyTo(dialogId, message.message, System.currentTimeMillis());
                    if (reply != null) {
                        AccountController.getInstance(currentAccount).sendMessage(MessageSender.ofText(reply, dialogId, null, null, null, false, null, null, null, true, 0, 0, null, false));
                    }
                }
            } else if (update instanceof TLRPC.TL_updateDeleteMessages) {
                deleteMessages(((TLRPC.TL_updateDeleteMessages) update).messages);
            } else if (update instanceof org.telegram.tgnet.tl.TL_wallet.updateTransactionStatus) {
                org.telegram.ui.Wallet.WalletModel.getInstance(currentAccount).transactionUpdated(((org.telegram.tgnet.tl.TL_wallet.updateTransactionStatus) update).id);
            }
        }
    }

    /** Messages deleted on the server by others: each dialog's stored ones go through deleteMessages below. */
    private void deleteMessages(ArrayList<Integer> ids) {
        for (Long dialogId : new ArrayList<>(messages.keySet())) {
            ArrayList<TLRPC.Message> found = collectDeleted(dialogId, ids, false, false, 0, 0);
            if (found.isEmpty()) {
                continue;
            }
            deleteMessages(dialogId, ids, found);
        }
    }

    /**
     * Messages of a dialog deleted on the server (by others or here). With keep_deleted (keep_bots in a bot's chat)
     * the found ones stay in their chat and are recorded by DbWriteTask on MessageHistoryDb's worker; otherwise (or
     * with none of them stored here) they go.
     */
    public void deleteMessages(long dialogId, ArrayList ids, ArrayList<TLRPC.Message> found) {
        TLRPC.User user = getUser(dialogId);
        if (!found.isEmpty() && app.settings.VrgSettings.isKeepDeleted() && (user == null || !user.bot
                || app.settings.VrgSettings.getPrefs().getBoolean("keep_bots", true))) {
            app.settings.MessageHistoryDb db = app.settings.MessageHistoryDb.getInstance();
            long now = getConnectionsManager().getCurrentTime();
            for (TLRPC.Message m : found) {
                db.deletedKeys.add(app.settings.MessageHistoryDb.buildKey(currentAccount, m.id, dialogId));
                app.settings.MessageHistoryDb.worker.execute(new app.settings.DbWriteTask(db, currentAccount, dialogId, m.id, now, m.message));
            }
            NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.messagesReceived, dialogId);
        } else {
            removeMessages(dialogId, 0, ids, found);
        }
    }

    /** The dialog's kept deleted messages put back among the loaded ones (newest first), where they were. */
    public ArrayList<TLRPC.Message> withKeptDeleted(long dialogId, ArrayList<TLRPC.Message> loaded) {
        ArrayList<TLRPC.Message> all = new ArrayList<>(loaded);
        ArrayList<TLRPC.Message> stored = messages.get(dialogId);
        if (stored != null) {
            synchronized (stored) {
                for (TLRPC.Message m : stored) {
                    if (app.settings.MessageHistoryDb.getInstance().isMessageDeleted(currentAccount, new MessageObject(currentAccount, m))) {
                        all.removeIf(l -> l.id == m.id);
                        all.add(m);
                    }
                }
            }
        }
        all.sort((a, b) -> Integer.compare(b.id, a.id));
        return all;
    }

    public void handleError(Throwable t) {
        FileLog.e(t);
    }

    public boolean isSpecialDialog(long dialogId, boolean checkHidden) {
        return specialDialogId != 0 && specialDialogId == dialogId;
    }

    public void removeSpecialDialog() {
        specialDialogId = 0;
    }

    /**
     * Moves a dialog into folderId (1 archive, 0 main list). Gives 2 when it is the first dialog of
     * the archive, 1 for another archived one, 0 when it leaves the archive.
     */
    public int moveDialogToFolder(int folderId, int pinnedNum, long dialogId) {
        boolean archiveWasEmpty = !dialogFolders.containsValue(1);
        if (folderId == 0) {
            dialogFolders.remove(dialogId);
            return 0;
        }
        dialogFolders.put(dialogId, folderId);
        return archiveWasEmpty ? 2 : 1;
    }

    public void logError(Throwable t) {
        FileLog.e(t);
    }

    public ConnectionsManager getConnectionsManager() {
        return ConnectionsManager.getInstance(currentAccount);
    }

    public static class Settings {
        public final Preferences preferences = new Preferences();

        Settings(MessagesController controller) {
            preferences.fontCache = new AppResources(controller.maxLength);
        }
    }

    public static class Preferences {
        /** The account's {@link AppResources}. */
        public Object fontCache;
    }

    public static MessagesController getAccount(int account) {
        return getInstance(account);
    }

    public static MessagesController getInstance(int account) {
        synchronized (instances) {
            MessagesController controller = instances.get(account);
            if (controller == null) {
                controller = new MessagesController(account);
                instances.put(account, controller);
            }
            return controller;
        }
    }

    public static MessagesController forAccount(int account) {
        return getInstance(account);
    }

    public static MessagesController s1(int account) {
        return getInstance(account);
    }

    public static MessagesController c0(int account) {
        return getInstance(account);
    }

    public static SharedPreferences e1() {
        return getGlobalMainSettings();
    }

    public static SharedPreferences getGlobalMainSettings() {
        return AppContextHolder.applicationContext.getSharedPreferences("mainconfig", Context.MODE_PRIVATE);
    }

    // ---- users and chats ----

    /** The loaded user with this public username, or null. */
    public TLRPC.User getUserByUsername(String username) {
        for (TLRPC.User u : users.values()) {
            if (username.equalsIgnoreCase(u.username)) {
                return u;
            }
        }
        return null;
    }

    public TLRPC.User getUser(Long id) {
        return id == null ? null : users.get(id);
    }

    public TLRPC.User a2(Long id) {
        return getUser(id);
    }

    public TLRPC.Chat getChat(Long id) {
        return id == null ? null : chats.get(id);
    }

    public TLRPC.Chat M0(Long id) {
        return getChat(id);
    }

    private final rv savedDialogs = new rv();
    private final java.util.HashMap<Integer, TLRPC.EncryptedChat> encryptedChats = new java.util.HashMap<>();

    /** The saved-messages dialogs. */
    public rv G1() {
        return savedDialogs;
    }

    /** The stories of this account. */
    public org.telegram.ui.StoriesController P1() {
        return org.telegram.ui.StoriesController.getInstance(currentAccount);
    }

    /** Whether the account may post stories. */
    public boolean X4() {
        return f7.getBoolean("stories_enabled", true);
    }

    public TLRPC.EncryptedChat a1(int id) {
        return encryptedChats.get(id);
    }

    /** Whether forwarding from a bot user is restricted. */
    public boolean K2(TLRPC.User user) {
        return user != null && user.bot && f7.getBoolean("noforwards_bot_" + user.id, false);
    }

    /** Whether the chat does not allow forwarding its messages. */
    public boolean o2(TLRPC.Chat chat) {
        return chat != null && f7.getBoolean("noforwards_" + chat.id, false);
    }

    /** Stores a chat whose settings changed here (e.g. its autotranslation). */
    public void Q3(TLRPC.Chat chat, boolean fromCache) {
        putChat(chat, fromCache);
    }

    public void putUser(TLRPC.User user, boolean fromCache, boolean notify) {
        if (user != null) {
            users.put(user.id, user);
        }
    }

    public void Y3(ArrayList<TLRPC.User> list, boolean fromCache) {
        putUsers(list, fromCache);
    }

    /** Takes in an updates reply: the users and chats it carries become known. */
    public void O3(TLRPC.Updates updates, boolean fromQueue) {
        putUsers(updates.users, false);
        putChats(updates.chats, false);
    }

    public void putUsers(ArrayList<TLRPC.User> list, boolean fromCache) {
        if (list != null) {
            for (TLRPC.User user : list) {
                putUser(user, fromCache, false);
            }
        }
    }

    public void putChat(TLRPC.Chat chat, boolean fromCache) {
        if (chat != null) {
            chats.put(chat.id, chat);
        }
    }

    public void putChats(ArrayList<TLRPC.Chat> list, boolean fromCache) {
        if (list != null) {
            for (TLRPC.Chat chat : list) {
                putChat(chat, fromCache);
            }
        }
    }

    /** The user (positive id) or chat (negative id) of a dialog, or null if not known. */
    /** Ids of the dialogs this account knows: users as they are, chats negated. */
    public ArrayList<Long> getKnownDialogIds() {
        ArrayList<Long> ids = new ArrayList<>(users.keySet());
        for (Long chatId : chats.keySet()) {
            ids.add(-chatId);
        }
        return ids;
    }

    public TLObject getPeerObject(long dialogId) {
        return dialogId > 0 ? getUser(dialogId) : getChat(-dialogId);
    }

    /** The peer of a dialog: a user, a basic group or a channel. */
    public TLRPC.Peer getPeer(long dialogId) {
        TLRPC.Peer peer;
        if (dialogId > 0) {
            peer = new TLRPC.TL_peerUser();
            peer.user_id = dialogId;
        } else if (!ChatUtils.isChannel(getChat(-dialogId)) && getChat(-dialogId) != null) {
            peer = new TLRPC.TL_peerChat();
            peer.chat_id = -dialogId;
        } else {
            peer = new TLRPC.TL_peerChannel();
            peer.channel_id = -dialogId;
        }
        return peer;
    }

    public TLRPC.InputPeer getInputPeer(long dialogId) {
        TLRPC.InputPeer peer;
        if (dialogId > 0) {
            TLRPC.User user = getUser(dialogId);
            peer = new TLRPC.TL_inputPeerUser();
            peer.user_id = dialogId;
            peer.access_hash = user != null ? user.access_hash : 0;
        } else {
            TLRPC.Chat chat = getChat(-dialogId);
            if (chat != null && !ChatUtils.isChannel(chat)) {
                peer = new TLRPC.TL_inputPeerChat();
                peer.chat_id = -dialogId;
            } else {
                peer = new TLRPC.TL_inputPeerChannel();
                peer.channel_id = -dialogId;
                peer.access_hash = chat != null ? chat.access_hash : 0;
            }
        }
        return peer;
    }

    public TLRPC.InputPeer getInputPeerById(long dialogId) {
        return getInputPeer(dialogId);
    }

    public TLRPC.InputPeer j1(long dialogId) {
        return getInputPeer(dialogId);
    }

    public TLRPC.InputUser getInputUser(TLRPC.User user) {
        if (user == null) {
            return new TLRPC.TL_inputUserEmpty();
        }
        if (user.id == UserConfig.getInstance(currentAccount).getClientUserId()) {
            return new TLRPC.TL_inputUserSelf();
        }
        TLRPC.InputUser inputUser = new TLRPC.TL_inputUser();
        inputUser.user_id = user.id;
        inputUser.access_hash = user.access_hash;
        return inputUser;
    }

    public TLRPC.InputUser q1(TLRPC.User user) {
        return getInputUser(user);
    }

    // ---- full profiles ----

    public TLRPC.UserFull getUserInfo(long userId) {
        return fullUsers.get(userId);
    }

    public TLRPC.UserFull getUserFull(long userId) {
        return getUserInfo(userId);
    }

    public TLRPC.ChatFull getChatFull(long chatId) {
        return fullChats.get(chatId);
    }

    /** Stores a user's full profile; with notify, screens showing it are told. */
    public void updateUserFull(TLRPC.UserFull full, boolean notify) {
        fullUsers.put(full.id, full);
        if (notify) {
            NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.NOTIFY_USER_FULL_UPDATED, full.id, full);
        }
    }

    /** Stores a chat's full info; with notify, screens showing it are told. */
    public void updateChatFull(TLRPC.ChatFull full, boolean notify) {
        fullChats.put(full.id, full);
        if (notify) {
            NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.NOTIFY_CHAT_FULL_UPDATED, full);
        }
    }

    /** Reloads the user's full profile from the server. */
    public void updateUser(TLRPC.User user, boolean force, int classGuid) {
        loadUserInfo(user, force, classGuid);
    }

    /** Loads the chat's full info from the server; screens hear of it by NOTIFY_CHAT_FULL_UPDATED. */
    public void openChat(long chatId, String title, Object extra, boolean force, boolean fromCache, int classGuid) {
        TLRPC.TL_messages_getFullChat req = new TLRPC.TL_messages_getFullChat();
        req.chat_id = chatId;
        ConnectionsManager.getInstance(currentAccount).sendRequest(req, (response, error) -> {
            if (response instanceof TLRPC.TL_messages_chatFull) {
                TLRPC.TL_messages_chatFull res = (TLRPC.TL_messages_chatFull) response;
                putUsers(res.users, false);
                putChats(res.chats, false);
                if (res.full_chat != null) {
                    updateChatFull(res.full_chat, true);
                }
            }
        });
    }

    /** Asks the server for the user's full profile and stores it with the users it names. */
    public void loadUserInfo(TLRPC.User user, boolean force, int classGuid) {
        if (user == null) {
            return;
        }
        synchronized (loadingFullUsers) {
            if (!loadingFullUsers.add(user.id)) {
                return;
            }
        }
        TLRPC.TL_users_getFullUser req = new TLRPC.TL_users_getFullUser();
        req.id = getInputUser(user);
        ConnectionsManager.getInstance(currentAccount).sendRequest(req, (response, error) -> {
            synchronized (loadingFullUsers) {
                loadingFullUsers.remove(user.id);
            }
            if (response instanceof TLRPC.TL_users_userFull) {
                TLRPC.TL_users_userFull res = (TLRPC.TL_users_userFull) response;
                putUsers(res.users, false);
                putChats(res.chats, false);
                if (res.full_user != null) {
                    updateUserFull(res.full_user, true);
                }
            }
        });
    }

    /** Asks the server for the chats list: keeps its users and chats and its order (dialogOrder), then runs done. */
    public void loadDialogs(Runnable done) {
        ConnectionsManager.getInstance(currentAccount).sendRequest(new TLRPC.TL_messages_getDialogs(), (response, error) -> {
            if (response instanceof TLRPC.TL_messages_dialogs) {
                TLRPC.TL_messages_dialogs res = (TLRPC.TL_messages_dialogs) response;
                putUsers(res.users, false);
                putChats(res.chats, false);
                dialogOrder.clear();
                for (TLRPC.Dialog d : res.dialogs) {
                    dialogOrder.add(d.id);
                }
            }
            done.run();
        });
    }

    // ---- modes ----

    /** Whether the account hides its chat list (the "hidden mode" setting). */
    /** The dialog list must be ordered again (local pins changed): tells the list screens. */
    public void refreshDialogs(Object filter) {
        NotificationCenter.getInstance(currentAccount).post(new Object[]{filter}, NotificationCenter.q);
    }

    public boolean isHiddenMode() {
        return f7.getBoolean("hidden_mode", false);
    }

    public StoriesState getStoriesState() {
        return storiesState;
    }

    // ---- messages ----

    /** Stores loaded messages of a dialog, replacing earlier copies with the same id. */
    public void putMessages(long dialogId, ArrayList<TLRPC.Message> list) {
        if (list == null) {
            return;
        }
        ArrayList<TLRPC.Message> stored = messages.computeIfAbsent(dialogId, k -> new ArrayList<>());
        synchronized (stored) {
            for (TLRPC.Message message : list) {
                stored.removeIf(m -> m.id == message.id);
                stored.add(message);
            }
        }
    }

    /**
     * The stored messages of a dialog whose ids are in the list (Integer ids), i.e. what deleting
     * those ids would remove.
     */
    public ArrayList<TLRPC.Message> collectDeleted(long dialogId, ArrayList ids, boolean scheduled, boolean local, int topicId, int mode) {
        ArrayList<TLRPC.Message> found = new ArrayList<>();
        ArrayList<TLRPC.Message> stored = messages.get(dialogId);
        if (stored == null || ids == null) {
            return found;
        }
        synchronized (stored) {
            for (TLRPC.Message message : stored) {
                if (ids.contains(message.id)) {
                    found.add(message);
                }
            }
        }
        return found;
    }

    /** Drops the given messages of a dialog and tells the screens which ids went away. */
    public void removeMessages(long dialogId, long channelId, ArrayList ids, ArrayList<TLRPC.Message> collected) {
        ArrayList<TLRPC.Message> stored = messages.get(dialogId);
        if (stored != null && collected != null) {
            synchronized (stored) {
                stored.removeAll(collected);
            }
        }
        NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.messagesDeleted, ids, channelId > 0 ? channelId : 0L);
    }

    /**
     * Makes sure the chat is a supergroup: a basic group is migrated on the server first. The
     * callback gets the supergroup's id, or 0 when the migration failed.
     */
    public void T(android.app.Activity activity, long chatId, org.telegram.ui.ActionBar.BaseFragment fragment, yr callback, Object extra) {
        TLRPC.TL_messages_migrateChat req = new TLRPC.TL_messages_migrateChat();
        req.chat_id = chatId;
        getConnectionsManager().sendRequest(req, (response, error) -> {
            long newId = 0;
            if (response instanceof TLRPC.Updates) {
                putChats(((TLRPC.Updates) response).chats, false);
                for (TLRPC.Chat chat : ((TLRPC.Updates) response).chats) {
                    if (chat.id == chatId && chat.migrated_to != null) {
                        newId = chat.migrated_to.channel_id;
                    }
                }
            }
            callback.run(newId);
        });
    }

    /**
     * Links the supergroup of dialog groupDialogId to channel channelId as its discussion group,
     * then runs done when the server accepted it.
     */
    public void Q2(long groupDialogId, long channelId, boolean unlink, boolean notify, Runnable done) {
        TLRPC.TL_channels_setDiscussionGroup req = new TLRPC.TL_channels_setDiscussionGroup();
        req.broadcast = new TLRPC.TL_inputChannel();
        req.broadcast.channel_id = channelId;
        req.group = new TLRPC.TL_inputChannel();
        req.group.channel_id = unlink ? 0 : -groupDialogId;
        getConnectionsManager().sendRequest(req, (response, error) -> {
            if (response instanceof TLRPC.Updates) {
                putChats(((TLRPC.Updates) response).chats, false);
                if (done != null) {
                    done.run();
                }
            }
        });
    }

    /** Hosts whose downloads from the browser are confirmed first. */
    public final java.util.HashSet<String> confirmDownloadHosts = new java.util.HashSet<>();

    public boolean N2(String host) {
        return host != null && confirmDownloadHosts.contains(host);
    }

    /** Whether the browser may download without asking (saved setting). */
    public boolean L2(boolean fromBrowser) {
        return sharedPrefs.getBoolean(fromBrowser ? "browser_download_no_ask" : "download_no_ask", false);
    }

    /** A message's suggested post changed: kept with the message. */
    public void h(MessageObject message, TLRPC.SuggestedPost post) {
        message.suggestedPost = post;
    }
}
