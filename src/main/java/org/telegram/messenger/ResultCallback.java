package org.telegram.messenger;

/** Receives a result and an error (or a second value), either of which may be null. */
public interface ResultCallback {

    void onResult(Object result, Object error);

    default void complete(Boolean success, Object value) {
        onResult(success, value);
    }

    default void run(Object result) {
        onResult(result, null);
    }
}
