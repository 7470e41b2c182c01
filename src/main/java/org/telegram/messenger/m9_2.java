package org.telegram.messenger;

import java.util.ArrayList;

import org.telegram.tgnet.tl.TL_stars;

/** A loaded gift list: d the gift it is about, h the gifts, f() true while still loading. */
public class m9_2 {
    public TL_stars.StarGift d;
    public ArrayList h;
    public boolean loading;

    public boolean f() {
        return loading;
    }
}
