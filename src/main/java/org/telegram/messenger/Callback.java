package org.telegram.messenger;

/** Receives one value. */
public interface Callback {

    void run(Object value);
}
