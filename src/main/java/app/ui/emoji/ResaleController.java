/*
 * Keeps one controller per pair of account and currency, created on first request and then reused
 * from a shared map.
 */
package app.ui.emoji;

import java.util.HashMap;

import org.telegram.tgnet.tl.TL_stars;
import org.telegram.ui.ResultListener;

import payments.CurrencyType;

/**
 * Buys gifts offered for resale, one controller per account and currency. No payment is made
 * here: open reports 3 (cancelled), so nothing counts as bought.
 */
public final class ResaleController {
    private static final HashMap<String, ResaleController> instances = new HashMap<>();

    public final int account;
    public final CurrencyType currency;
    public TL_stars.TL_starGiftUnique currentGift;

    private ResaleController(int account, CurrencyType currency) {
        this.account = account;
        this.currency = currency;
    }

    public static synchronized ResaleController getInstance(int account, CurrencyType currency) {
        // The key joins the account number and the currency's string form with a colon, so each
        // pair maps to one controller.
        String key = account + ":" + currency;
        ResaleController controller = instances.get(key);
        if (controller == null) {
            controller = new ResaleController(account, currency);
            instances.put(key, controller);
        }
        return controller;
    }

    public void open(TL_stars.TL_starGiftUnique gift, long userId, Object extra, boolean confirm, ResultListener listener) {
        // The gift is remembered even though the result reported is always 3; the userId, extra
        // and confirm arguments are not read.
        currentGift = gift;
        if (listener != null) {
            listener.onResult(3);
        }
    }
}
