package org.telegram.ui.Components;

/** A pending result: b is the future its worker completes. */
public class s51 {
    public final Object b;

    public s51(Object b) {
        this.b = b;
    }
}
