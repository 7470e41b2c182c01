/* Argument checks. */
package support;

/**
 * Null checks that hand back their argument, so a call can wrap an expression.
 */
public final class Preconditions {
    public static <T> T checkNotNull(T value) {
        if (value == null) throw new NullPointerException("null reference");
        return value;
    }

    public static <T> T checkNotNull(T value, Object message) {
        // The message text is built only when the check fails.
        if (value == null) throw new NullPointerException(String.valueOf(message));
        return value;
    }
}
