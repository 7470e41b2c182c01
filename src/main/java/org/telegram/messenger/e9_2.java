package org.telegram.messenger;

/** Told when something opens (true) or closes (false). */
public interface e9_2 {
    void s(boolean opened);
}
