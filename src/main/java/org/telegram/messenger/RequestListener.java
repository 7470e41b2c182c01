package org.telegram.messenger;

/** Hears a request's answer. */
public interface RequestListener {
}
