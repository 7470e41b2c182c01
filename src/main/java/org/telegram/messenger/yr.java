package org.telegram.messenger;

/** A callback with one long value. */
public interface yr {
    void run(long value);
}
