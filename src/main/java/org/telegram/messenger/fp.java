package org.telegram.messenger;

/** An item of a list group. */
public class fp {
    public String title;
}
