package org.telegram.messenger;

/** A callback with one boolean value. */
public interface vr {
    void k(boolean value);
}
