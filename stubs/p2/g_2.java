/*
 * Stand-in for the encoders library's static descriptor helpers: l and o are the descriptor
 * steps (as a9.a_2.s and a9.a_2.g), t builds the finished descriptor into its list of field tags.
 */
package p2;

import java.util.List;

public final class g_2 {
    public static a9.a_2 l(Class<?> property, Object value) {
        return a9.a_2.s(property, value);
    }

    public static a9.a_2 o(Object descriptor, int tag) {
        return a9.a_2.g(descriptor, tag);
    }

    public static List<Integer> t(Object descriptor) {
        return ((a9.a_2) descriptor).tags;
    }
}
