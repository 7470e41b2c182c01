package org.telegram.ui.Components;

/** A custom keyboard; I0 is its held key. */
public class w40 {
    public f50 I0;
}
