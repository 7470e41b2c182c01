package org.telegram.ui.Components;

/** Holder of an animation target; {@link #b} is the object it animates. */
public class gl0 {
    public Object b;

    public gl0(Object b) {
        this.b = b;
    }
}
