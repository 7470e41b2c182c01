package org.telegram.messenger;

import java.util.ArrayList;

/** A group of list items. */
public class gp {
    public final ArrayList c = new ArrayList();
}
