package org.telegram.tgnet.tl;

import java.util.ArrayList;

import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

/** Holder of the star and gift protocol types. */
public class TL_stars {

    /** Asks for the stars giveaways that can be bought; answered by starsGiveawayOptions. */
    public static class TL_payments_getStarsGiveawayOptions extends TLObject {
    }

    /** The vector of stars giveaway options. */
    public static class starsGiveawayOptions extends TLObject {
        public ArrayList<TL_starsGiveawayOption> objects = new ArrayList<>();
    }

    public static abstract class StarGift extends TLObject {
        public long id;
        public String title;
        public String slug;
        public String gift_address;
        public long stars;
        public TLRPC.Document sticker;

        /** The sticker that shows this gift. */
        public TLRPC.Document getDocument() {
            return sticker;
        }
    }

    /** A regular gift bought for stars. */
    public static class TL_starGift extends StarGift {
    }

    /** An upgraded, numbered gift with its own slug and attributes. */
    public static class TL_starGiftUnique extends StarGift {
        public int num;
        public boolean resale_ton_only;
        public ArrayList<StarGiftAttribute> attributes = new ArrayList<>();

        @Override
        public TLRPC.Document getDocument() {
            for (StarGiftAttribute a : attributes) {
                if (a instanceof starGiftAttributeModel) {
                    return ((starGiftAttributeModel) a).document;
                }
            }
            return sticker;
        }
    }

    public static abstract class StarGiftAttribute extends TLObject {
        public String name;
    }

    public static class starGiftAttributeModel extends StarGiftAttribute {
        public TLRPC.Document document;
    }

    public static class starGiftAttributePattern extends StarGiftAttribute {
        public TLRPC.Document document;
    }

    public static class starGiftAttributeBackdrop extends StarGiftAttribute {
        public int backdrop_id;
        public int center_color;
    }

    public static class SavedStarGift extends TLObject {
        public int flags;
        public StarGift gift;
        public TLRPC.Peer from_id;
        public int date;
        public long saved_id;
        public boolean unsaved;
        public boolean pinned_to_top;
        public int can_craft_at;
    }

    public static class TL_savedStarGift extends SavedStarGift {
    }

    public static class TL_starGiftCollection extends TLObject {
        public int collection_id;
        public String title;
    }

    /** Renames a gift collection of a peer; bit 0 of flags marks title as present. */
    public static class updateStarGiftCollection extends TLObject {
        public int flags;
        public TLRPC.InputPeer peer;
        public int collection_id;
        public String title;
    }

    /** Asks where and for how much a unique gift (by slug) can be deposited. */
    public static class depositStarGift extends TLObject {
        public TLRPC.InputPeer peer;
        public String slug;
    }

    /** Asks for a unique gift by its slug (answered with a TL_payments_uniqueStarGift). */
    public static class getUniqueStarGift extends TLObject {
        public String slug;
    }

    /** Asks for the gifts a peer has saved on its profile. */
    public static class getSavedStarGifts extends TLObject {
        public TLRPC.InputPeer peer;
    }

    public static class TL_payments_savedStarGifts extends TLObject {
        public ArrayList<SavedStarGift> gifts = new ArrayList<>();
    }

    public static class starGiftDepositPayload extends TLObject {
        public String slug;
        public String address;
        public long amount;
    }

    public static class starGiftUpgradePreview extends TLObject {
        public ArrayList<StarGiftAttribute> sample_attributes = new ArrayList<>();
    }

    /** Puts a unique gift on resale for resell_amount stars. */
    public static class updateStarGiftPrice extends TLObject {
        public InputSavedStarGift stargift;
        public long resell_amount;
    }

    /** Turns a saved gift into a unique one; the server answers with the service message of the upgrade. */
    public static class upgradeStarGift extends TLObject {
        public InputSavedStarGift stargift;
    }

    /** Asks for sample attributes a gift may get when upgraded. */
    public static class getStarGiftUpgradePreview extends TLObject {
        public long gift_id;
    }

    /** Asks for the gift collections of a peer. */
    public static class getStarGiftCollections extends TLObject {
        public TLRPC.InputPeer peer;
    }

    public static class TL_starGiftCollections extends TLObject {
        public ArrayList<TL_starGiftCollection> collections = new ArrayList<>();
    }

    public static abstract class StarsTransaction extends TLObject {
        public String id;
        public long amount;
        public int date;
        public TLRPC.Peer peer;
        public String title;
    }

    public static class TL_starsTransaction extends StarsTransaction {
    }

    public static abstract class StarsSubscription extends TLObject {
        public String id;
        public TLRPC.Peer peer;
        public boolean canceled;
        /** Stars charged each period, and the date the paid period ends. */
        public long amount;
        public int until_date;
    }

    /** The account's star subscriptions. */
    public static class TL_getStarsSubscriptions extends TLObject {
        public TLRPC.InputPeer peer;
        public String offset = "";
    }

    public static class TL_payments_starsStatus extends TLObject {
        /** The stars balance. */
        public long balance;
        public ArrayList<StarsSubscription> subscriptions = new ArrayList<>();
        public ArrayList<TLRPC.Chat> chats = new ArrayList<>();
        public ArrayList<TLRPC.User> users = new ArrayList<>();
    }

    public static class TL_starsSubscription extends StarsSubscription {
    }

    /** Cancels or renews a star subscription of a peer. */
    public static class TL_changeStarsSubscription extends TLObject {
        public int flags;
        public TLRPC.InputPeer peer;
        public String subscription_id;
        public Boolean canceled;
    }

    public static class TL_payments_uniqueStarGift extends TLObject {
        public StarGift gift;
        public ArrayList<TLRPC.User> users = new ArrayList<>();
    }

    public static abstract class InputSavedStarGift extends TLObject {
    }

    public static class TL_inputSavedStarGiftSlug extends InputSavedStarGift {
        public String slug;
    }

    public static class TL_inputSavedStarGiftChat extends InputSavedStarGift {
        public TLRPC.InputPeer peer;
        public long saved_id;
    }

    /** Asks for the catalogue of gifts that can be bought for stars. */
    public static class getStarGifts extends TLObject {
        public int hash;
    }

    public static class TL_payments_starGifts extends TLObject {
        public ArrayList<StarGift> gifts = new ArrayList<>();
    }

    /** Asks for the stars balance of a peer. */
    public static class getStarsStatus extends TLObject {
        public TLRPC.InputPeer peer;
    }

    public static class TL_starsGiveawayOption extends TLObject {
        public long stars;
        public String currency;
        public long amount;
        public String store_product;
    }
}
