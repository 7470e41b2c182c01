package org.telegram.ui.Components;

/** The dialog picker's callback when forwarding the media selection. */
public class pp0 {
    public final SharedMediaLayout layout;

    public pp0(SharedMediaLayout layout) {
        this.layout = layout;
    }
}
