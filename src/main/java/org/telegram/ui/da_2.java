package org.telegram.ui;

import app.playback.SliderListener;

/**
 * The listener of an equalizer band slider: {@code c} the panel, {@code d} the value label,
 * {@code b} the band index, {@code e} the redraw runnables. The slider reads these fields itself.
 */
public final class da_2 implements SliderListener {

    public final Object c;
    public final Object d;
    public final int b;
    public final Object e;
    public final int kind;

    public da_2(Object panel, Object valueView, int index, Object redraw, int kind) {
        this.c = panel;
        this.d = valueView;
        this.b = index;
        this.e = redraw;
        this.kind = kind;
    }
}
