package org.telegram.messenger;

import java.util.Currency;

import handlers.StoreProductCallback;

/** The store billing wrapper. Stand-in store: never ready, knows no product. */
public final class n1_2 {
    private static final n1_2 instance = new n1_2();

    public static n1_2 i() {
        return instance;
    }

    /** Whether the store connection is ready. */
    public boolean k() {
        return false;
    }

    /** Decimal digits of a currency's minor unit. */
    public int h(String currency) {
        try {
            return Math.max(0, Currency.getInstance(currency).getDefaultFractionDigits());
        } catch (RuntimeException e) {
            return 2;
        }
    }

    /** Looks a product up; the stand-in store answers that there is none. */
    public void d(String productId, StoreProductCallback callback) {
        callback.onResult(null);
    }

    /** The store's answer to a purchase: its receipt when paid, or a null receipt and its refusal. */
    public interface PurchaseAnswer {
        void onAnswer(String receipt, String refusal);
    }

    /** Answers purchases in place of the store; null in the app, set by tests alone. */
    public static java.util.function.BiConsumer<String, PurchaseAnswer> testStore;

    /** Buys a product: the stand-in store is never ready, so it refuses. */
    public void buy(String productId, PurchaseAnswer answer) {
        if (testStore != null) {
            testStore.accept(productId, answer);
            return;
        }
        answer.onAnswer(null, "Store not ready");
    }
}
