package org.telegram.messenger;

/** Two-value callback. */
public interface w10 {

    void a(Object first, Object second);
}
