package org.telegram.messenger;

/** Receives two values. */
public interface Callback2 {

    void run(Object first, Object second);
}
