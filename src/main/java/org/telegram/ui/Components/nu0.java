package org.telegram.ui.Components;

/** A cell that shows a value and whether it is on; Q sets both. */
public class nu0 {
    public Object value;
    public boolean on;

    public void Q(Object value, boolean on) {
        this.value = value;
        this.on = on;
    }
}
