package org.telegram.tgnet;

import java.util.ArrayList;

/** Holder of the protocol types: users, chats, messages, peers, requests and their replies. */
public class TLRPC {

    // ---- errors ----

    public static class TL_error extends TLObject {
        public int code;
        public String text;

        public TL_error() {
        }

        public TL_error(int code, String text) {
            this.code = code;
            this.text = text;
        }
    }

    // ---- peers ----

    public static abstract class Peer extends TLObject {
        public long user_id;
        public long chat_id;
        public long channel_id;
    }

    public static class TL_peerUser extends Peer {
    }

    public static class TL_peerChat extends Peer {
    }

    public static class TL_peerChannel extends Peer {
    }

    public static abstract class InputPeer extends TLObject {
        public long user_id;
        public long chat_id;
        public long channel_id;
        public long access_hash;
    }

    public static class TL_inputPeerEmpty extends InputPeer {
    }

    public static class TL_inputPeerSelf extends InputPeer {
    }

    public static class TL_inputPeerUser extends InputPeer {
    }

    public static class TL_inputPeerChat extends InputPeer {
    }

    public static class TL_inputPeerChannel extends InputPeer {
    }

    public static abstract class InputUser extends TLObject {
        public long user_id;
        public long access_hash;
    }

    public static class TL_inputUserEmpty extends InputUser {
    }

    public static class TL_inputUserSelf extends InputUser {
    }

    public static class TL_inputUser extends InputUser {
    }

    // ---- users and chats ----

    public static class TL_username extends TLObject {
        public String username;
        public boolean active;
        public boolean editable;
    }

    public static abstract class UserProfilePhoto extends TLObject {
        public long photo_id;
    }

    public static class TL_userProfilePhoto extends UserProfilePhoto {
    }

    public static abstract class User extends TLObject {
        public long id;
        public long access_hash;
        public String first_name;
        public String last_name;
        public String username;
        public ArrayList<TL_username> usernames = new ArrayList<>();
        public String phone;
        public UserProfilePhoto photo;
        public boolean self;
        public boolean contact;
        public boolean bot;
    }

    public static class TL_user extends User {
    }

    public static abstract class Chat extends TLObject {
        public long id;
        public long access_hash;
        public int flags;
        public String title;
        public String username;
        public int participants_count;
        public int level;
        public boolean megagroup;
        public boolean broadcast;
        /** For a basic group turned into a supergroup: the new channel. */
        public InputChannel migrated_to;
        /** The discussion group of a channel, or the channel of a discussion group (0 if none). */
        public long linked_chat_id;
        /** Whether the channel's messages are translated for its readers. */
        public boolean autotranslation;
        /** Stars each message sent to the chat costs (0: free). */
        public long send_paid_messages_stars;
    }

    public static abstract class InputChannel extends TLObject {
        public long channel_id;
        public long access_hash;
    }

    public static class TL_inputChannel extends InputChannel {
    }

    /** A basic group. */
    public static class TL_chat extends Chat {
    }

    /** A channel or supergroup. */
    public static class TL_channel extends Chat {
    }

    // ---- messages ----

    public static abstract class MessageEntity extends TLObject {
        public int offset;
        public int length;
    }

    public static class TL_messageEntityCustomEmoji extends MessageEntity {
        public long document_id;
    }

    public static abstract class Message extends TLObject {
        public int id;
        public int flags;
        public boolean out;
        public Peer peer_id;
        public Peer from_id;
        public int date;
        public String message;
        public ArrayList<MessageEntity> entities = new ArrayList<>();
        public MessageMedia media;
        public MessageAction action;
        /** Local path of the file being sent with this message. */
        public String attachPath;
        /** The page blocks of a rich message, or null for plain messages. */
        public org.telegram.tgnet.tl.TL_iv.RichMessage rich_message;
        /** Id of the message this one replies to, 0 for none. */
        public int reply_to_msg_id;
        /** Seconds after which the message deletes itself, 0 for never. */
        public int ttl_period;
        /** The inline keyboard buttons under the message (callback buttons), or null. */
        public ArrayList<org.telegram.tgnet.tl.TL_keyboard.KeyboardButtonProto> reply_buttons;
    }

    /** Presses an inline callback button of a bot's message: the bot answers. */
    public static class TL_messages_getBotCallbackAnswer extends TLObject {
        public InputPeer peer;
        public int msg_id;
        public byte[] data;
    }

    /** A bot's answer to a button press: a text shown as a notice, or as an alert. */
    public static class TL_messages_botCallbackAnswer extends TLObject {
        public boolean alert;
        public String message;
    }

    public static class TL_message extends Message {
    }

    public static class TL_messageEmpty extends Message {
    }

    public static abstract class MessagesFilter extends TLObject {
    }

    public static class TL_inputMessagesFilterEmpty extends MessagesFilter {
    }

    /** Only messages with a photo or a video (the shared media of a dialog). */
    public static class TL_inputMessagesFilterPhotoVideo extends MessagesFilter {
    }

    /** Forwards messages id of from_peer to to_peer; the answer is Updates with the new messages. */
    public static class TL_messages_forwardMessages extends TLObject {
        public InputPeer from_peer;
        public ArrayList<Integer> id = new ArrayList<>();
        public ArrayList<Long> random_id = new ArrayList<>();
        public InputPeer to_peer;
    }

    public static abstract class messages_Messages extends TLObject {
        public ArrayList<Message> messages = new ArrayList<>();
        public ArrayList<Chat> chats = new ArrayList<>();
        public ArrayList<User> users = new ArrayList<>();
        public int count;
    }

    public static class TL_messages_messages extends messages_Messages {
    }

    /** Fetches messages of the account by id. */
    public static class TL_messages_getMessages extends TLObject {
        public ArrayList<Integer> id = new ArrayList<>();
    }

    /** Finds messages of one dialog whose text contains q, newest first, older than offset_id. */
    public static class TL_messages_search extends TLObject {
        public int flags;
        public InputPeer peer;
        public String q = "";
        public InputPeer from_id;
        public MessagesFilter filter;
        public int min_date;
        public int max_date;
        public int offset_id;
        public int add_offset;
        public int limit;
        public int max_id;
        public int min_id;
        public long hash;
    }

    /** History of one dialog, newest first, older than offset_id. */
    public static class TL_messages_getHistory extends TLObject {
        public InputPeer peer;
        public int offset_id;
        public int offset_date;
        public int add_offset;
        public int limit;
        public int max_id;
        public int min_id;
        public long hash;
    }

    /** Registers a device push token of a type (2: none, the app polls instead). */
    public static class TL_account_registerDevice extends TLObject {
        public int token_type;
        public String token;
    }

    /** Deletes messages by id (revoke: for everyone). */
    public static class TL_messages_deleteMessages extends TLObject {
        public int flags;
        public boolean revoke;
        public ArrayList<Integer> id = new ArrayList<>();
    }

    /** How many messages a change touched, and the state after it. */
    public static class TL_messages_affectedMessages extends TLObject {
        public int pts;
        public int pts_count;
    }

    public static class TL_messages_sendMessage extends TLObject {
        public int flags;
        public InputPeer peer;
        public String message;
        public long random_id;
        public ArrayList<MessageEntity> entities = new ArrayList<>();
        public int reply_to_msg_id;
        public int ttl_period;
        public org.telegram.tgnet.tl.TL_iv.RichMessage rich_message;
        /** Stars the sender agrees to pay for the message (flags bit 21); 0 none. */
        public long allow_paid_stars;
    }

    /** Sends a bot's inline result to a chat. */
    public static class TL_messages_sendInlineBotResult extends TLObject {
        public int flags;
        public InputPeer peer;
        public long random_id;
        public long query_id;
        public String id;
        public boolean silent;
        public int schedule_date;
        public long allow_paid_stars;
    }

    /** Sends a file from the device as a document message, with an optional caption. */
    public static class TL_messages_sendMedia extends TLObject {
        public InputPeer peer;
        public String message = "";
        public long random_id;
        public String file_name;
        public String mime_type;
        public long size;
    }

    // ---- updates ----

    public static abstract class Update extends TLObject {
    }

    public static class TL_updateNewMessage extends Update {
        public Message message;
        public int pts;
    }

    /** A message was edited: its new version. */
    public static class TL_updateEditMessage extends Update {
        public Message message;
        public int pts;
    }

    /** Messages were deleted: their ids. */
    public static class TL_updateDeleteMessages extends Update {
        public ArrayList<Integer> messages = new ArrayList<>();
        public int pts;
    }

    public static class TL_updateMessageID extends Update {
        public int id;
        public long random_id;
    }

    public static abstract class Updates extends TLObject {
        public ArrayList<Update> updates = new ArrayList<>();
        public ArrayList<User> users = new ArrayList<>();
        public ArrayList<Chat> chats = new ArrayList<>();
        public int date;
    }

    public static class TL_updates extends Updates {
    }

    // ---- documents ----

    public static abstract class Document extends TLObject {
        public static final int constructor = 0x1d0c0001;

        public long id;
        public long access_hash;
        public byte[] file_reference = new byte[0];
        public int date;
        public String mime_type;
        public long size;
        public int dc_id;
        /** The sent file's name (its file-name attribute), or null. */
        public String file_name;

        public static Document TLdeserialize(SerializedData stream, int constructor, boolean exception) {
            if (constructor != Document.constructor) {
                if (exception) {
                    throw new RuntimeException("can't parse Document " + constructor);
                }
                return null;
            }
            TL_document d = new TL_document();
            d.id = stream.readInt64(exception);
            d.access_hash = stream.readInt64(exception);
            d.file_reference = stream.readByteArray(exception);
            d.date = stream.readInt32(exception);
            d.mime_type = stream.readString(exception);
            d.size = stream.readInt64(exception);
            d.dc_id = stream.readInt32(exception);
            return d;
        }

        @Override
        public void serializeToStream(SerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt64(id);
            stream.writeInt64(access_hash);
            stream.writeByteArray(file_reference);
            stream.writeInt32(date);
            stream.writeString(mime_type);
            stream.writeInt64(size);
            stream.writeInt32(dc_id);
        }
    }

    public static class TL_document extends Document {
    }

    /** A document's file on the server. */
    public static class TL_inputDocumentFileLocation extends TLObject {
        public long id;
    }

    /** Asks for the bytes of a file. */
    public static class TL_upload_getFile extends TLObject {
        public TL_inputDocumentFileLocation location;
    }

    public static class TL_upload_file extends TLObject {
        public byte[] bytes;
    }

    // ---- contacts ----

    public static class TL_contacts_search extends TLObject {
        public String q = "";
        public int limit;
    }

    public static class TL_contacts_found extends TLObject {
        public ArrayList<Peer> my_results = new ArrayList<>();
        public ArrayList<Peer> results = new ArrayList<>();
        public ArrayList<Chat> chats = new ArrayList<>();
        public ArrayList<User> users = new ArrayList<>();
    }

    // ---- join requests ----

    public static class TL_chatInviteImporter extends TLObject {
        public boolean requested;
        public long user_id;
        public int date;
        public String about;
    }

    public static class TL_messages_chatInviteImporters extends TLObject {
        public int count;
        public ArrayList<TL_chatInviteImporter> importers = new ArrayList<>();
        public ArrayList<User> users = new ArrayList<>();
    }

    /** Pending join requests of a chat (requested) whose user name contains q, newest first. */
    public static class TL_messages_getChatInviteImporters extends TLObject {
        public int flags;
        public boolean requested;
        public InputPeer peer;
        public String q;
        public int offset_date;
        public InputUser offset_user;
        public int limit;
    }

    /** Approves or declines one pending join request of a chat. */
    public static class TL_messages_hideChatJoinRequest extends TLObject {
        public int flags;
        public boolean approved;
        public InputPeer peer;
        public InputUser user_id;
    }

    // ---- payments, gift codes, premium ----

    /** payments.checkGiftCode: what a gift code link gives, from whom, to whom. */
    public static class TL_payments_checkGiftCode extends TLObject {
        public String slug;
    }

    /** Uses a gift code for the current user; the answer is Updates. */
    public static class TL_payments_applyGiftCode extends TLObject {
        public String slug;
    }

    public static class TL_payments_checkedGiftCode extends TLObject {
        public int flags;
        public Peer from_id;
        public int giveaway_msg_id;
        public long to_id = -1;
        public int date;
        public ArrayList<Chat> chats = new ArrayList<>();
        public ArrayList<User> users = new ArrayList<>();
    }

    public static class TL_payments_paymentFormStarGift extends TLObject {
        public long form_id;
        /** The price in stars. */
        public long stars;
        public ArrayList<User> users = new ArrayList<>();
    }

    /** A star gift to a peer, as an invoice. */
    public static class TL_inputInvoiceStarGift extends InputInvoice {
        public InputPeer peer;
        public long gift_id;
    }

    public static class TL_payments_getPaymentForm extends TLObject {
        public InputInvoice invoice;
    }

    /** Pays a payment form from the stars balance. */
    public static class TL_payments_sendStarsForm extends TLObject {
        public long form_id;
        public InputInvoice invoice;
    }

    public static class TL_payments_paymentResult extends TLObject {
        public Updates updates;
    }

    public static class TL_premiumGiftOption extends TLObject {
        public String currency;
        public long amount;
        public String bot_url;
        public String store_product;
    }

    public static class TL_premiumGiftCodeOption extends TLObject {
        public int users;
        public String store_product;
        public String currency;
        public long amount;
    }

    public static abstract class InputStorePaymentPurpose extends TLObject {
    }

    public static class TL_inputStorePaymentGiftPremium extends InputStorePaymentPurpose {
        public InputUser user_id;
        public String currency;
        public long amount;
    }

    public static class TL_payments_canPurchaseStore extends TLObject {
        public InputStorePaymentPurpose purpose;
    }

    /** A stars giveaway in a channel, bought through the store. */
    public static class TL_inputStorePaymentStarsGiveaway extends InputStorePaymentPurpose {
        public long stars;
        public InputPeer boost_peer;
        public String currency;
        public long amount;
    }

    public static class TL_dataJSON extends TLObject {
        public String data;
    }

    /** Hands the server a store purchase's receipt, which then does what the purpose names. */
    public static class TL_payments_assignPlayMarketTransaction extends TLObject {
        public TL_dataJSON receipt;
        public InputStorePaymentPurpose purpose;
    }

    public static abstract class InputCheckPasswordSRP extends TLObject {
    }

    public static class TL_inputCheckPasswordSRP extends InputCheckPasswordSRP {
    }

    // ---- types the rest of the app names (used outside the first-compiled files) ----

    public static abstract class MessageMedia extends TLObject {
        public int flags;
        public Document document;
    }

    public static class TL_messageMediaDocument extends MessageMedia {
    }

    /** A poll: its question and answers. */
    public static class TL_poll extends TLObject {
        public long id;
        public String question;
        public ArrayList<PollAnswer> answers = new ArrayList<>();
    }

    public static class TL_messageMediaPoll extends MessageMedia {
        public TL_poll poll;
    }

    public static abstract class MessageExtendedMedia extends TLObject {
    }

    public static class PollAnswer extends TLObject {
        public String text;
    }

    public static class TodoItem extends TLObject {
        public int id;
        public String title;
    }

    public static abstract class Reaction extends TLObject {
    }

    /** A custom emoji (by its document id) used as a reaction or a picked theme emoji. */
    public static class TL_reactionCustomEmoji extends Reaction {
        public long document_id;

        @Override
        public void serializeToStream(SerializedData stream) {
            stream.writeInt32(0x8935fc73);
            stream.writeInt64(document_id);
        }
    }

    public static class ReactionCount extends TLObject {
        public int count;
    }

    public static class TL_messageEntityBold extends MessageEntity {
    }

    public static class TL_messageEntityItalic extends MessageEntity {
    }

    public static class TL_messageEntityUnderline extends MessageEntity {
    }

    public static class TL_messageEntityStrike extends MessageEntity {
    }

    public static class TL_messageEntityCode extends MessageEntity {
    }

    public static class TL_messageEntitySpoiler extends MessageEntity {
    }

    public static class TL_messageEntityTextUrl extends MessageEntity {
        public String url;
    }

    public static abstract class Photo extends TLObject {
        public long id;
        public int date;
    }

    public static class TL_photo extends Photo {
    }

    public static abstract class MessageAction extends TLObject {
        public Photo photo;
    }

    public static class TL_messageActionStarGift extends MessageAction {
        public org.telegram.tgnet.tl.TL_stars.StarGift gift;
        public int upgrade_msg_id;
    }

    public static class TL_messageActionStarGiftUnique extends MessageAction {
        public org.telegram.tgnet.tl.TL_stars.StarGift gift;
        public boolean upgrade;
    }

    public static class TL_messageService extends Message {
    }

    public static abstract class WebPage extends TLObject {
        public long id;
        public String url;
        public String title;
        public org.telegram.tgnet.tl.TL_iv.Page cached_page;
    }

    public static class TL_webPage extends WebPage {
    }

    /** Asks for a web page's preview (with its instant-view page); the answer is TL_messages_webPage. */
    public static class TL_messages_getWebPage extends TLObject {
        public String url;
        public int hash;
    }

    public static class TL_messages_webPage extends TLObject {
        public WebPage webpage;
        public ArrayList<Chat> chats = new ArrayList<>();
        public ArrayList<User> users = new ArrayList<>();
    }

    /** Finds the user or chat with a public username; the answer is TL_contacts_resolvedPeer. */
    public static class TL_contacts_resolveUsername extends TLObject {
        public String username;
    }

    public static class TL_contacts_resolvedPeer extends TLObject {
        public Peer peer;
        public ArrayList<Chat> chats = new ArrayList<>();
        public ArrayList<User> users = new ArrayList<>();
    }

    /** Asks which client release is current; source names the client's build channel. */
    public static class TL_help_getAppUpdate extends TLObject {
        public String source;
    }

    public static abstract class help_AppUpdate extends TLObject {
    }

    /** The current release: its version and what it changes. */
    public static class TL_help_appUpdate extends help_AppUpdate {
        public String version;
        public String text;
        public String url;
    }

    public static class TL_help_noAppUpdate extends help_AppUpdate {
    }

    public static class TL_help_country extends TLObject {
        public String default_name;
        public String name;
    }

    public static abstract class WallPaper extends TLObject {
        public long id;
        public String slug;
    }

    public static abstract class InputFile extends TLObject {
        public long id;
        public String name;
    }

    public static abstract class BotInlineResult extends TLObject {
        public String id;
        public String type;
        public String title;
        public String description;
    }

    public static class TL_botInlineMediaResult extends BotInlineResult {
    }

    /** A result an inline bot made up itself (an article: title and description). */
    public static class TL_botInlineResult extends BotInlineResult {
    }

    /** Asks an inline bot for its results for query (from offset) in peer. */
    public static class TL_messages_getInlineBotResults extends TLObject {
        public InputUser bot;
        public InputPeer peer;
        public String query;
        public String offset;
    }

    public static class TL_messages_botResults extends TLObject {
        public ArrayList<BotInlineResult> results = new ArrayList<>();
        public String next_offset;
        public ArrayList<User> users = new ArrayList<>();
    }

    public static class SuggestedPost extends TLObject {
        public int flags;
        public long stars_amount;
        public int schedule_date;
    }

    public static class UserFull extends TLObject {
        public long id;
        public String about;
        public ShareTheme share_theme;
        public org.telegram.tgnet.tl.TL_wallet.card wallet_card;
        /** The user's birthday, or null when not given. */
        public org.telegram.tgnet.tl.TL_account.TL_birthday birthday;
    }

    /** Asks for the full profile of one user (TL_inputUserSelf: the signed-in user). */
    public static class TL_users_getFullUser extends TLObject {
        public InputUser id;
    }

    public static class TL_users_userFull extends TLObject {
        public UserFull full_user;
        public ArrayList<Chat> chats = new ArrayList<>();
        public ArrayList<User> users = new ArrayList<>();
    }

    public static abstract class ChatFull extends TLObject {
        public long id;
        public String about;
        public ShareTheme share_theme;
    }

    public static class TL_chatFull extends ChatFull {
    }

    /** Asks for the full info of a chat or channel (by chat id). */
    public static class TL_messages_getFullChat extends TLObject {
        public long chat_id;
    }

    public static class TL_messages_chatFull extends TLObject {
        public ChatFull full_chat;
        public ArrayList<Chat> chats = new ArrayList<>();
        public ArrayList<User> users = new ArrayList<>();
    }

    public static class TL_channels_sendAsPeers extends TLObject {
        public ArrayList<Chat> chats = new ArrayList<>();
        public ArrayList<User> users = new ArrayList<>();
    }

    public static class TL_forumTopic extends TLObject {
        public int id;
        public String title;
        /** The RGB colour of the topic's icon. */
        public int icon_color;
    }

    /** Asks for the topics of a forum supergroup. */
    public static class TL_channels_getForumTopics extends TLObject {
        public InputChannel channel;
    }

    public static class TL_messages_forumTopics extends TLObject {
        public ArrayList<TL_forumTopic> topics = new ArrayList<>();
    }

    public static class TL_theme extends TLObject {
        public long id;
        public String slug;
        public String title;
    }

    public static class TL_messages_getStickers extends TLObject {
        public String emoticon;
        public long hash;
    }

    public static class TL_messages_getQuickReplies extends TLObject {
        public long hash;
    }

    public static class TL_quickReply extends TLObject {
        public int shortcut_id;
        public String shortcut;
        public int top_message;
        public int count;
    }

    public static class TL_messages_quickReplies extends TLObject {
        public ArrayList<TL_quickReply> quick_replies = new ArrayList<>();
    }

    public static class TL_messages_sendQuickReplyMessages extends TLObject {
        public InputPeer peer;
        public int shortcut_id;
        public ArrayList<Integer> id = new ArrayList<>();
        public ArrayList<Long> random_id = new ArrayList<>();
    }

    public static abstract class InputInvoice extends TLObject {
    }

    public static class TL_inputInvoiceSlug extends InputInvoice {
        public String slug;
    }

    public static class TL_inputInvoiceStars extends InputInvoice {
        public InputStorePaymentPurpose purpose;
    }

    public static class TL_availableReaction extends TLObject {
        public String reaction;
        public String title;

        @Override
        public void serializeToStream(SerializedData stream) {
            stream.writeString(reaction);
            stream.writeString(title);
        }
    }

    public static abstract class updates_Difference extends TLObject {
        public int pts;
        public ArrayList<Chat> chats = new ArrayList<>();
        public ArrayList<User> users = new ArrayList<>();
    }

    public static abstract class photos_Photos extends TLObject {
        public ArrayList<Photo> photos = new ArrayList<>();
        public ArrayList<User> users = new ArrayList<>();
        public int count;
    }

    public static class TL_photos_photos extends photos_Photos {
    }

    /** Asks for a user's profile photos, newest first (limit at most, from offset). */
    public static class TL_photos_getUserPhotos extends TLObject {
        public InputUser user_id;
        public int offset;
        public long max_id;
        public int limit;
    }

    public static abstract class Dialog extends TLObject {
        public long id;
        public int pinnedNum;
        public boolean pinned;
    }

    public static class TL_dialog extends Dialog {
    }

    /** The chats list: one dialog per chat that has messages, newest first (at most limit, 0 = all). */
    public static class TL_messages_getDialogs extends TLObject {
        public int limit;
    }

    public static class TL_messages_dialogs extends TLObject {
        public ArrayList<Dialog> dialogs = new ArrayList<>();
        public ArrayList<Message> messages = new ArrayList<>();
        public ArrayList<Chat> chats = new ArrayList<>();
        public ArrayList<User> users = new ArrayList<>();
    }

    /** A folder shown as one row of the chats list (folder 1: the archive). */
    public static class TL_dialogFolder extends Dialog {
        public int folder_id;
    }

    public static abstract class EncryptedChat extends TLObject {
        public int id;
        public long user_id;
    }

    public static class GlobalPrivacySettings extends TLObject {
        public int flags;
        /** Stars the user charges non-contacts per message (0: free). */
        public long noncontact_peers_paid_stars;
    }

    // share themes (chat themes chosen by one side and shown to both)

    public static abstract class ShareTheme extends TLObject {
    }

    public static class TL_shareThemeDefault extends ShareTheme {
        @Override
        public void serializeToStream(SerializedData stream) {
            stream.writeInt32(0x1d0c0010);
        }
    }

    public static class TL_shareThemeGift extends ShareTheme {
        public org.telegram.tgnet.tl.TL_stars.StarGift stargift;

        @Override
        public void serializeToStream(SerializedData stream) {
            stream.writeInt32(0x1d0c0011);
            stream.writeInt64(stargift != null ? stargift.id : 0);
        }
    }

    public static class TL_shareThemeEmojiBackdrop extends ShareTheme {
        public int flags;
        public long backdrop_id;
        public ArrayList<Reaction> emojis = new ArrayList<>();

        @Override
        public void serializeToStream(SerializedData stream) {
            stream.writeInt32(0x1d0c0012);
            stream.writeInt32(flags);
            if ((flags & 1) != 0) {
                stream.writeInt64(backdrop_id);
            }
            if ((flags & 2) != 0) {
                stream.writeInt32(emojis.size());
                for (Reaction r : emojis) {
                    r.serializeToStream(stream);
                }
            }
        }
    }

    public static abstract class ShareThemeBackdrops extends TLObject {
        public static ShareThemeBackdrops TLdeserialize(SerializedData stream, int constructor, boolean exception) {
            if (constructor != TL_shareThemeBackdrops.constructor) {
                if (exception) {
                    throw new RuntimeException("can't parse ShareThemeBackdrops " + constructor);
                }
                return null;
            }
            TL_shareThemeBackdrops b = new TL_shareThemeBackdrops();
            b.hash = stream.readInt64(exception);
            int n = stream.readInt32(exception);
            for (int i = 0; i < n; i++) {
                b.backdrops.add(stream.readInt64(exception));
            }
            return b;
        }
    }

    public static class TL_shareThemeBackdrops extends ShareThemeBackdrops {
        public static final int constructor = 0x1d0c0002;

        public long hash;
        public ArrayList<Long> backdrops = new ArrayList<>();

        @Override
        public void serializeToStream(SerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt64(hash);
            stream.writeInt32(backdrops.size());
            for (long b : backdrops) {
                stream.writeInt64(b);
            }
        }
    }

    public static class TL_inputShareThemeGift extends ShareTheme {
        public org.telegram.tgnet.tl.TL_stars.InputSavedStarGift stargift;
    }

    public static class TL_messages_setShareTheme extends TLObject {
        public InputPeer peer;
        public ShareTheme theme;
    }

    public static class TL_exportedContactToken extends TLObject {
        public String url;
        public int expires;
    }

    public static class TL_contacts_exportContactToken extends TLObject {
    }

    public static class TL_exportedNoPaidMessagesToken extends TLObject {
        public String token;
        public String url;
        public int expires;
    }

    public static abstract class Bool extends TLObject {
    }

    public static class TL_boolTrue extends Bool {
    }

    public static class TL_boolFalse extends Bool {
    }

    /** Turns a basic group into a supergroup; answered with Updates holding both chats. */
    public static class TL_messages_migrateChat extends TLObject {
        public long chat_id;
    }

    /** Links a supergroup to a channel as its discussion group (an empty group unlinks). */
    public static class TL_channels_setDiscussionGroup extends TLObject {
        public InputChannel broadcast;
        public InputChannel group;
    }

    public static class TL_account_getGlobalPrivacySettings extends TLObject {
    }

    /** Asks for the share-theme backdrop list (hash: of the copy held, 0 for none). */
    public static class TL_messages_getShareThemeBackdrops extends TLObject {
        public long hash;
    }

    /** Asks for the custom emoji sets offered for share themes. */
    public static class TL_messages_getEmojiSets extends TLObject {
    }

    public static class TL_emojiSet extends TLObject {
        public long id;
        public String title;
        public ArrayList<Document> documents = new ArrayList<>();
    }

    public static class TL_messages_emojiSets extends TLObject {
        public ArrayList<TL_emojiSet> sets = new ArrayList<>();
    }

    public static class TL_contacts_exportNoPaidMessagesToken extends TLObject {
        public boolean revoke;
        public boolean temporary;
    }
}
