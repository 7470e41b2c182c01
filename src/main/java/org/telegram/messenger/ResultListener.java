package org.telegram.messenger;

/** Receives one result value. */
public interface ResultListener {

    void onResult(Object result);
}
