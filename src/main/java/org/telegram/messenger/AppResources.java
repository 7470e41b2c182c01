package org.telegram.messenger;

/** Limits of an account kept at hand for input fields: the longest message text. */
public class AppResources {
    public final int maxLength;

    public AppResources(int maxLength) {
        this.maxLength = maxLength;
    }
}
