package org.telegram.ui;

import org.telegram.ui.ActionBar.u6_2;

/** Binds list rows: a is the colours, b the list. */
public class rc_2 {
    public u6_2 a;
    public Object b;
}
