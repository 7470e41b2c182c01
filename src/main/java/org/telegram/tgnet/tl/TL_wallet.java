package org.telegram.tgnet.tl;

import java.util.ArrayList;

import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

/** Holder of the wallet protocol types. */
public class TL_wallet {

    /** A collectible held in the wallet: its on-chain address and the gift it stands for. */
    public static class nftItem extends TLObject {
        public String address;
        public TL_stars.StarGift gift;
    }

    /** Address of a transaction's other side. */
    public static class walletPeer extends TLObject {
        public String address;
    }

    public static class walletTransaction extends TLObject {
        public String id;
        public int date;
        public boolean incoming;
        public walletPeer peer;
        public String comment;
        public boolean comment_encrypted;
        /** Amount in nanotons. */
        public long amount;
        public String tx_hash;
        public String messageHash;
        public String gaslessMessageBodyHash;
        public String normalMessageBodyHash;

        /** Copies other's fields into this one; true if anything changed. */
        public boolean set(walletTransaction other) {
            boolean changed = !java.util.Objects.equals(id, other.id) || date != other.date
                    || incoming != other.incoming || !java.util.Objects.equals(comment, other.comment)
                    || !java.util.Objects.equals(tx_hash, other.tx_hash) || amount != other.amount
                    || comment_encrypted != other.comment_encrypted
                    || !java.util.Objects.equals(peer == null ? null : peer.address, other.peer == null ? null : other.peer.address)
                    || !java.util.Objects.equals(messageHash, other.messageHash)
                    || !java.util.Objects.equals(gaslessMessageBodyHash, other.gaslessMessageBodyHash)
                    || !java.util.Objects.equals(normalMessageBodyHash, other.normalMessageBodyHash);
            id = other.id;
            date = other.date;
            incoming = other.incoming;
            peer = other.peer;
            comment = other.comment;
            comment_encrypted = other.comment_encrypted;
            amount = other.amount;
            tx_hash = other.tx_hash;
            messageHash = other.messageHash;
            gaslessMessageBodyHash = other.gaslessMessageBodyHash;
            normalMessageBodyHash = other.normalMessageBodyHash;
            return changed;
        }
    }

    public static class walletTransactions extends TLObject {
        public ArrayList<walletTransaction> transactions = new ArrayList<>();
        public ArrayList<TLRPC.User> users = new ArrayList<>();
        public ArrayList<TLRPC.Chat> chats = new ArrayList<>();
        public String next_offset;
    }

    public static class getTransactions extends TLObject {
        public boolean inbound;
        public boolean outbound;
        public int limit;
        public String offset;
    }

    public static class existingBalance extends TLObject {
        public boolean has_balance;
        public String url;
    }

    public static abstract class WalletState extends TLObject {
    }

    public static class TL_walletState extends WalletState {
        public long balance;
        public String address;
    }

    /** Asks for the account's wallet: answered with a TL_walletState. */
    public static class getWalletState extends TLObject {
    }

    /** Asks whether the account holds a balance elsewhere: answered with an existingBalance. */
    public static class getExistingBalance extends TLObject {
    }

    /** Sends amount nanotons to to_address: answered with the new outgoing walletTransaction. */
    public static class sendTransfer extends TLObject {
        public String to_address;
        public long amount;
        public String comment;
        public String pin;
    }

    public static class nftItems extends TLObject {
        public ArrayList<nftItem> items = new ArrayList<>();
    }

    /** Lists the NFTs the wallet holds: answered with nftItems. */
    public static class getNfts extends TLObject {
    }

    /** Moves an NFT to to_address: answered with the walletTransaction. */
    public static class transferNft extends TLObject {
        public String address;
        public String to_address;
        public String pin;
    }

    public static class currencyRates extends TLObject {
        public ArrayList<currencyRate> rates = new ArrayList<>();
    }

    /** Lists the display currencies with their rates: answered with currencyRates. */
    public static class getCurrencyRates extends TLObject {
    }

    /** Opens a TON Connect session with a dApp: answered with a tonConnectSession. */
    public static class connectTonApp extends TLObject {
        public String app_url;
    }

    /** Asks for one transaction by id: answered with the walletTransaction as the server has it now. */
    public static class getTransaction extends TLObject {
        public String id;
    }

    /** Pushed when a sent transaction's status changed (it went through): its id. */
    public static class updateTransactionStatus extends TLRPC.Update {
        public String id;
    }

    /** Asks the TON Connect bridge for the next request of a connected dApp: answered with a tonConnectRequest. */
    public static class getTonConnectRequest extends TLObject {
        public String session_id;
    }

    /** A transfer a connected dApp asks the wallet for, valid until valid_until (unix time). */
    public static class tonConnectRequest extends TLObject {
        public String to_address;
        public long amount;
        public int valid_until;
    }

    public static class walletUserAddress extends TLObject {
        public long user_id;
        public String address;
        public byte[] public_key;
    }

    public static class tonConnectSession extends TLObject {
        public String id;
        public String app_url;
    }

    public static class currencyRate extends TLObject {
        public String currency;
        /** Value of one TON in this currency. */
        public double rate;
    }

    /** The wallet card shown on the profile: the wallet address it shows. */
    public static class card extends TLObject {
        public String address;
    }

    /** Keeps the account's wallet card: answered with boolTrue. */
    public static class setWalletCard extends TLObject {
        public card card;
    }
}
