// Stand-in for the media library's Assertions: p = checkState.
package b8;

public final class ac_2 {
    public static void p(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }
}
