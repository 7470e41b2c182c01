package org.telegram.ui.ActionBar;

/** A menu holding its tab bar q. */
public class r3_2 {
    public Object q;
}
