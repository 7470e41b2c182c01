// Stand-in for the wallet backend behind the messenger server: the account's wallet address, its
// balance, its PIN, its transactions and the display-currency rates, seeded from Seed, plus the NFTs
// (the account's gifts), a sent transfer that goes through a few seconds later (pushed as an update), and the TON Connect bridge: a seeded dApp's request is delivered, once, to the
// session that connects to it. Requests are answered from and applied to this state.
package server;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_stars;
import org.telegram.tgnet.tl.TL_wallet;

final class WalletLedger {

    private static final Pattern ADDRESS = Pattern.compile("[A-Za-z0-9_-]{48}");

    static final class TxRec {
        String id;
        int date;
        boolean incoming;
        String peer;
        long amount;
        String comment;
        /** A sent transfer not yet gone through: unlisted and without a hash until completeTransfer. */
        boolean pending;
    }

    /** How long a sent transfer stays pending before it goes through (seconds). */
    static final int PENDING_SECONDS = 5;

    String address;
    long balance;
    private String pin;
    private int lastTx;
    private int lastSession;
    /** Newest first. */
    final List<TxRec> transactions = new ArrayList<>();
    final List<TL_wallet.currencyRate> rates = new ArrayList<>();
    /** The account's wallet card (null until set up). */
    TL_wallet.card card;
    /** The dApps that ask for a transfer once connected (url, to, amount, valid_for seconds). */
    private final java.util.Map<String, JSONObject> tonApps = new java.util.HashMap<>();
    /** The bridge's undelivered request of each session. */
    private final java.util.Map<String, TL_wallet.tonConnectRequest> tonRequests = new java.util.HashMap<>();

    void load(JSONObject w, int start) throws JSONException {
        if (w == null) {
            return;
        }
        address = w.getString("address");
        balance = w.getLong("balance");
        pin = w.optString("pin", null);
        JSONArray r = w.optJSONArray("rates");
        for (int i = 0; r != null && i < r.length(); i++) {
            TL_wallet.currencyRate rate = new TL_wallet.currencyRate();
            rate.currency = r.getJSONObject(i).getString("currency");
            rate.rate = r.getJSONObject(i).getDouble("rate");
            rates.add(rate);
        }
        JSONArray apps = w.optJSONArray("ton_apps");
        for (int i = 0; apps != null && i < apps.length(); i++) {
            tonApps.put(apps.getJSONObject(i).getString("url"), apps.getJSONObject(i));
        }
        JSONArray t = w.optJSONArray("transactions");
        for (int i = 0; t != null && i < t.length(); i++) {
            JSONObject o = t.getJSONObject(i);
            TxRec tx = new TxRec();
            tx.id = "tx" + (++lastTx);
            tx.date = start - o.optInt("ago");
            tx.incoming = o.optBoolean("incoming");
            tx.peer = o.getString("peer");
            tx.amount = o.getLong("amount");
            tx.comment = o.optString("comment", "");
            transactions.add(tx);
        }
        transactions.sort((a, b) -> Integer.compare(b.date, a.date));
    }

    TLObject handle(TLObject req, int now, List<StubServer.GiftRec> gifts, long self) {
        if (address == null) {
            return error("WALLET_NOT_FOUND");
        }
        if (req instanceof TL_wallet.getTransactions) {
            return getTransactions((TL_wallet.getTransactions) req);
        } else if (req instanceof TL_wallet.getWalletState) {
            TL_wallet.TL_walletState res = new TL_wallet.TL_walletState();
            res.balance = balance;
            res.address = address;
            return res;
        } else if (req instanceof TL_wallet.getExistingBalance) {
            TL_wallet.existingBalance res = new TL_wallet.existingBalance();
            res.has_balance = balance > 0;
            res.url = res.has_balance ? "ton://transfer/" + address : null;
            return res;
        } else if (req instanceof TL_wallet.sendTransfer) {
            TL_wallet.sendTransfer s = (TL_wallet.sendTransfer) req;
            if (pin != null && !pin.equals(s.pin)) {
                return error("PIN_INVALID");
            }
            if (s.to_address == null || !ADDRESS.matcher(s.to_address).matches()) {
                return error("ADDRESS_INVALID");
            }
            if (s.amount <= 0) {
                return error("AMOUNT_INVALID");
            }
            if (s.amount > balance) {
                return error("BALANCE_TOO_LOW");
            }
            balance -= s.amount;
            TxRec sent = record(now, s.to_address, s.amount, s.comment);
            sent.pending = true;
            return toTL(sent);
        } else if (req instanceof TL_wallet.getNfts) {
            TL_wallet.nftItems res = new TL_wallet.nftItems();
            for (StubServer.GiftRec g : gifts) {
                if (g.owner == self) {
                    res.items.add(nft(g));
                }
            }
            return res;
        } else if (req instanceof TL_wallet.transferNft) {
            TL_wallet.transferNft t = (TL_wallet.transferNft) req;
            if (pin != null && !pin.equals(t.pin)) {
                return error("PIN_INVALID");
            }
            if (t.to_address == null || !ADDRESS.matcher(t.to_address).matches()) {
                return error("ADDRESS_INVALID");
            }
            for (StubServer.GiftRec g : gifts) {
                if (g.owner == self && nftAddress(g).equals(t.address)) {
                    g.owner = 0;
                    return toTL(record(now, t.to_address, 0, g.slug));
                }
            }
            return error("NFT_INVALID");
        } else if (req instanceof TL_wallet.getCurrencyRates) {
            TL_wallet.currencyRates res = new TL_wallet.currencyRates();
            res.rates.addAll(rates);
            return res;
        } else if (req instanceof TL_wallet.connectTonApp) {
            TL_wallet.connectTonApp c = (TL_wallet.connectTonApp) req;
            if (c.app_url == null || !c.app_url.startsWith("https://")) {
                return error("APP_URL_INVALID");
            }
            TL_wallet.tonConnectSession res = new TL_wallet.tonConnectSession();
            res.id = "session" + (++lastSession);
            res.app_url = c.app_url;
            JSONObject app = tonApps.get(c.app_url);
            if (app != null) {
                TL_wallet.tonConnectRequest r = new TL_wallet.tonConnectRequest();
                r.to_address = app.optString("to");
                r.amount = app.optLong("amount");
                r.valid_until = now + app.optInt("valid_for");
                tonRequests.put(res.id, r);
            }
            return res;
        } else if (req instanceof TL_wallet.setWalletCard) {
            TL_wallet.card c = ((TL_wallet.setWalletCard) req).card;
            if (c == null || c.address == null || !ADDRESS.matcher(c.address).matches()) {
                return error("ADDRESS_INVALID");
            }
            card = c;
            return new TLRPC.TL_boolTrue();
        } else if (req instanceof TL_wallet.getTransaction) {
            for (TxRec tx : transactions) {
                if (tx.id.equals(((TL_wallet.getTransaction) req).id)) {
                    return toTL(tx);
                }
            }
            return error("TRANSACTION_NOT_FOUND");
        } else if (req instanceof TL_wallet.getTonConnectRequest) {
            TL_wallet.tonConnectRequest r = tonRequests.remove(((TL_wallet.getTonConnectRequest) req).session_id);
            return r != null ? r : error("REQUEST_NOT_FOUND");
        }
        return null;
    }

    /** A pending transfer goes through: the update pushed for it, or null if there is none pending with that id. */
    TL_wallet.updateTransactionStatus completeTransfer(String id) {
        for (TxRec tx : transactions) {
            if (tx.id.equals(id) && tx.pending) {
                tx.pending = false;
                TL_wallet.updateTransactionStatus update = new TL_wallet.updateTransactionStatus();
                update.id = id;
                return update;
            }
        }
        return null;
    }

    private TxRec record(int now, String peer, long amount, String comment) {
        TxRec tx = new TxRec();
        tx.id = "tx" + (++lastTx);
        tx.date = now;
        tx.peer = peer;
        tx.amount = amount;
        tx.comment = comment == null ? "" : comment;
        transactions.add(0, tx);
        return tx;
    }

    private TL_wallet.walletTransactions getTransactions(TL_wallet.getTransactions req) {
        int from = 0;
        if (req.offset != null && !req.offset.isEmpty()) {
            try {
                from = Integer.parseInt(req.offset);
            } catch (NumberFormatException e) {
                from = transactions.size();
            }
        }
        TL_wallet.walletTransactions res = new TL_wallet.walletTransactions();
        int limit = req.limit <= 0 ? 10 : req.limit;
        int i = from;
        for (; i < transactions.size() && res.transactions.size() < limit; i++) {
            TxRec tx = transactions.get(i);
            // a pending transfer is listed once it has gone through
            if (!tx.pending && (tx.incoming ? req.inbound : req.outbound)) {
                res.transactions.add(toTL(tx));
            }
        }
        res.next_offset = i < transactions.size() ? String.valueOf(i) : "";
        return res;
    }

    static String nftAddress(StubServer.GiftRec g) {
        String a = "EQNft" + g.slug.replaceAll("[^A-Za-z0-9]", "");
        StringBuilder sb = new StringBuilder(a);
        while (sb.length() < 48) {
            sb.append('0');
        }
        return sb.substring(0, 48);
    }

    private static TL_wallet.nftItem nft(StubServer.GiftRec g) {
        TL_wallet.nftItem item = new TL_wallet.nftItem();
        item.address = nftAddress(g);
        TL_stars.TL_starGiftUnique gift = new TL_stars.TL_starGiftUnique();
        gift.slug = g.slug;
        gift.title = g.slug.replaceAll("-\\d+$", "");
        gift.gift_address = item.address;
        item.gift = gift;
        return item;
    }

    private static TL_wallet.walletTransaction toTL(TxRec r) {
        TL_wallet.walletTransaction tx = new TL_wallet.walletTransaction();
        tx.id = r.id;
        tx.date = r.date;
        tx.incoming = r.incoming;
        tx.amount = r.amount;
        tx.comment = r.comment;
        tx.peer = new TL_wallet.walletPeer();
        tx.peer.address = r.peer;
        tx.tx_hash = r.pending ? null : Integer.toHexString((r.id + r.date).hashCode());
        return tx;
    }

    private static TLRPC.TL_error error(String text) {
        TLRPC.TL_error e = new TLRPC.TL_error();
        e.code = 400;
        e.text = text;
        return e;
    }
}
