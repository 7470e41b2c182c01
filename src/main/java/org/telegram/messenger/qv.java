package org.telegram.messenger;

/** A saved-messages dialog: a is its dialog id. */
public class qv {
    public final long a;

    public qv(long a) {
        this.a = a;
    }
}
