// Stand-in for a Play billing internal value wrapper.
package com.google.android.gms.internal.play_billing;

public class x3_2 {
    private final Object value;

    public x3_2(Object value) {
        this.value = value;
    }

    public Object a() {
        return value;
    }
}
