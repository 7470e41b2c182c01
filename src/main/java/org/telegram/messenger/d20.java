package org.telegram.messenger;

/** One-value callback. */
public interface d20 {

    void a(Object value);
}
