package org.telegram.ui.Components;

/** A theme list item; c is 1 when it shows its night variant, else 0. */
public class fp {
    public int c;
}
