/* Stand-in for a library's string-building helpers. */
package ha;

public final class d {
    /** Appends the number to the text: m(3, "at index ") is "at index 3". */
    public static String m(int value, String text) {
        return text + value;
    }

    /** Appends the number in groups of three split by the separator: o(12345, ',', sb) adds "12,345". */
    public static String o(int value, char separator, StringBuilder sb) {
        String digits = String.valueOf(Math.abs((long) value));
        if (value < 0) {
            sb.append('-');
        }
        for (int i = 0; i < digits.length(); i++) {
            if (i > 0 && (digits.length() - i) % 3 == 0) {
                sb.append(separator);
            }
            sb.append(digits.charAt(i));
        }
        return sb.toString();
    }
}
