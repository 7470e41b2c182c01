/* Stand-in for a library math helper: a clamps a value into [min, max]. */
package b8;

public final class yd_2 {
    public static float a(float value, float min, float max) {
        return value < min ? min : Math.min(value, max);
    }
}
