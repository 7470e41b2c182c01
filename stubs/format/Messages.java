// Stand-in for a library's message formatting helper.
package format;

public final class Messages {
    public static String withValue(int value, String message) {
        return message + value;
    }
}
