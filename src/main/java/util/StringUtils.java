package util;

/** Small text helpers. */
public final class StringUtils {

    private StringUtils() {
    }

    /** Joins the parts with nothing in between; a null part adds nothing. */
    public static String join(String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            if (part != null) {
                sb.append(part);
            }
        }
        return sb.toString();
    }
}
