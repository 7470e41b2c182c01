package text;

/** String joining helpers. */
public final class Strings {
    /** concat(2, "key_") is "key_2". */
    public static String concat(int value, String prefix) {
        return prefix + value;
    }
}
