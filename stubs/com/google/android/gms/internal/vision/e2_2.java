// Stand-in for a library's small helpers: h joins a number and a text, z interpolates linearly.
package com.google.android.gms.internal.vision;

public final class e2_2 {
    /** h(3, ":") is "3:". */
    public static String h(int value, String text) {
        return value + text;
    }

    /** a * b * c + d (a multiply-add, as in an overshooting ease-out curve). */
    public static float u(float a, float b, float c, float d) {
        return a * b * c + d;
    }

    /** (a * b + c) / d. */
    public static float x(float a, float b, float c, float d) {
        return (a * b + c) / d;
    }

    /** The value between from and to at fraction t (the fourth argument is unused). */
    public static float z(float from, float to, float t, float unused) {
        return from + (to - from) * t;
    }

    /** A builder starting with the text. */
    public static StringBuilder m(String text) {
        return new StringBuilder(text);
    }
}
