package app.boost.ui;

/**
 * Callback of the boost and gift-code flows: run gets the chosen premium gift-code option (or
 * null when a step finished without one), onResult gets the result of a finished request.
 */
public interface BoostCallback {
    void run(Object option);

    default void onResult(Object result) {
        run(result);
    }

    /** A request failed: the step ends without an option. */
    default void onError(org.telegram.tgnet.TLRPC.TL_error error) {
        run(null);
    }
}
