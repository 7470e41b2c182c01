/* Stand-in for the desugared runtime's java.util.Objects. */
package j$.util;

public final class Objects {
    public static <T> T requireNonNull(T value) {
        return java.util.Objects.requireNonNull(value);
    }
}
