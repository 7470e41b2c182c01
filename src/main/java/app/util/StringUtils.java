package app.util;

/** Small string builders used for preference keys and messages. */
public final class StringUtils {

    /** The prefix followed by the value, e.g. ("ghost_chat_", 42) gives "ghost_chat_42". */
    /** Maps value from [0, inMax] onto [outMin, outMax]. */
    public static float remap(float value, float inMax, float outMin, float outMax) {
        return outMin + (outMax - outMin) * (value / inMax);
    }

    public static String concat(long value, String prefix) {
        return prefix + value;
    }

    public static String concat(StringBuilder start, String middle, String end) {
        return start.append(middle).append(end).toString();
    }

    public static String concat(String start, String middle, String end) {
        return start + middle + end;
    }

    public static String join(String first, String separator, String second) {
        return first + separator + second;
    }

    /** "<addedLabel><added><skippedLabel><skipped>". */
    public static String concatCounts(int added, int skipped, String addedLabel, String skippedLabel) {
        return addedLabel + added + skippedLabel + skipped;
    }
}
