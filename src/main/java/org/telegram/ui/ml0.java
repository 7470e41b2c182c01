package org.telegram.ui;

import java.util.ArrayList;

import org.telegram.messenger.aw;

/** A screen whose avatars and images open in the photo viewer. */
public class ml0 {
    public lk0 E1;
    public int T0;
    public Object j0;
    public Object e0;
    public Object f0;
    public Object g0;
    public Object h0;
    public Object i0_3;
    public aw k1;
    public aw m1;
    public aw n1;
    public final ArrayList<aw> j1 = new ArrayList<>();
    public final ArrayList<aw> l1 = new ArrayList<>();
}
