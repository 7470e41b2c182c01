package org.telegram.messenger;

/** Hears a purchase status. */
public interface StatusListener {
}
