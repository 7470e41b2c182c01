// Stand-in for the messenger server's star gift shop: the catalogue of gifts sold for stars, the
// account's stars balance, and the payment forms it hands out for a gift to a user, paid from that
// balance. Seeded from the "star_gifts" part of Seed; StubServer hands it the requests.
package server;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_stars;

final class StarGiftShop {
    /** The catalogue by gift id: title and price in stars. */
    private final Map<Long, JSONObject> catalogue = new LinkedHashMap<>();
    /** Payment forms handed out: form id to {gift id, receiving dialog id}. */
    private final Map<Long, long[]> forms = new HashMap<>();
    private long balance;
    private long lastFormId = 7000;

    void load(JSONObject seed) throws JSONException {
        if (seed == null) {
            return;
        }
        balance = seed.optLong("balance");
        JSONArray a = seed.optJSONArray("catalogue");
        for (int i = 0; a != null && i < a.length(); i++) {
            JSONObject o = a.getJSONObject(i);
            catalogue.put(o.getLong("id"), o);
        }
    }

    /** The answer to a gift shop request, or null when the request is not one. */
    TLObject handle(TLObject req, StubServer server) {
        if (req instanceof TL_stars.getStarGifts) {
            TL_stars.TL_payments_starGifts res = new TL_stars.TL_payments_starGifts();
            for (JSONObject o : catalogue.values()) {
                res.gifts.add(gift(o));
            }
            return res;
        } else if (req instanceof TL_stars.getStarsStatus) {
            TL_stars.TL_payments_starsStatus res = new TL_stars.TL_payments_starsStatus();
            res.balance = balance;
            return res;
        } else if (req instanceof TLRPC.TL_payments_getPaymentForm
                && ((TLRPC.TL_payments_getPaymentForm) req).invoice instanceof TLRPC.TL_inputInvoiceStarGift) {
            TLRPC.TL_inputInvoiceStarGift invoice = (TLRPC.TL_inputInvoiceStarGift) ((TLRPC.TL_payments_getPaymentForm) req).invoice;
            JSONObject o = catalogue.get(invoice.gift_id);
            long did = server.dialogOfPeer(invoice.peer);
            if (o == null) {
                return new TLRPC.TL_error(400, "STARGIFT_INVALID");
            }
            if (did <= 0) {
                return new TLRPC.TL_error(400, "PEER_ID_INVALID");
            }
            TLRPC.TL_payments_paymentFormStarGift form = new TLRPC.TL_payments_paymentFormStarGift();
            form.form_id = ++lastFormId;
            form.stars = o.optLong("stars");
            forms.put(form.form_id, new long[]{invoice.gift_id, did});
            return form;
        } else if (req instanceof TLRPC.TL_payments_sendStarsForm) {
            return pay((TLRPC.TL_payments_sendStarsForm) req, server);
        }
        return null;
    }

    /** Pays a form from the balance: the stars go, and the gift's note goes to the receiver's chat. */
    private TLObject pay(TLRPC.TL_payments_sendStarsForm req, StubServer server) {
        long[] form = forms.get(req.form_id);
        if (form == null || !(req.invoice instanceof TLRPC.TL_inputInvoiceStarGift)
                || ((TLRPC.TL_inputInvoiceStarGift) req.invoice).gift_id != form[0]) {
            return new TLRPC.TL_error(400, "FORM_ID_INVALID");
        }
        JSONObject o = catalogue.get(form[0]);
        long stars = o.optLong("stars");
        if (stars > balance) {
            return new TLRPC.TL_error(400, "BALANCE_TOO_LOW");
        }
        balance -= stars;
        forms.remove(req.form_id);
        server.postMessage(form[1], "\ud83c\udf81 " + o.optString("title") + " \u2605" + stars);
        TLRPC.TL_payments_paymentResult res = new TLRPC.TL_payments_paymentResult();
        res.updates = new TLRPC.TL_updates();
        return res;
    }

    private static TL_stars.TL_starGift gift(JSONObject o) {
        TL_stars.TL_starGift gift = new TL_stars.TL_starGift();
        gift.id = o.optLong("id");
        gift.title = o.optString("title");
        gift.stars = o.optLong("stars");
        return gift;
    }
}
