package org.telegram.ui;

/** A screen with an on/off choice P; m0 sets a choice on or off. */
public class lz {
    public Object P;
    public final java.util.HashMap<Object, Boolean> choices = new java.util.HashMap<>();

    public void m0(Object choice, boolean on) {
        choices.put(choice, on);
    }
}
