package org.telegram.messenger;

/** Receives a result and an error (or a second value), either of which may be null. */
public interface ResultCallback {

    /** Implementations override this one or the one-value form below. */
    default void onResult(Object result, Object error) {
        onResult(result);
    }

    /** The value alone (callers that have no error to report). */
    default void onResult(Object result) {
    }

    default void complete(Boolean success, Object value) {
        onResult(success, value);
    }

    default void run(Object result) {
        onResult(result, null);
    }
}
