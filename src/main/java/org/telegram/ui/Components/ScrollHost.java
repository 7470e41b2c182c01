package org.telegram.ui.Components;

/** Hands an overlay view the state of the sheet it sits on. */
public class ScrollHost {
    public Object indicatorState;

    public ScrollHost(Object indicatorState) {
        this.indicatorState = indicatorState;
    }
}
