/*
 * One shared instance does the formatting. It first strips every non-digit, then splits off the
 * country code and groups the remaining digits.
 */
package app.phone;

/**
 * Formats international phone numbers for display: "+" and the country code, then the rest in
 * groups (3-3-2-2 for the 7 and 1 codes, 3-3-4 for others).
 */
public final class PhoneFormat {
    private static final PhoneFormat instance = new PhoneFormat();

    public static PhoneFormat getInstance() {
        return instance;
    }

    public String format(String phone) {
        if (phone == null) return "";
        StringBuilder digits = new StringBuilder();
        for (int i = 0; i < phone.length(); i++) {
            char c = phone.charAt(i);
            if (c >= '0' && c <= '9') digits.append(c);
        }
        // With fewer than four digits, the input comes back exactly as given.
        if (digits.length() < 4) return phone;
        String d = digits.toString();
        // The code is 1 digit long for numbers starting with 7 or 1, 3 digits when there are more
        // than 11 digits, and 2 otherwise. For example, "+7 (912) 345-67-89" becomes "+7 912 345
        // 67 89".
        int ccLen = (d.charAt(0) == '7' || d.charAt(0) == '1') ? 1 : (d.length() > 11 ? 3 : 2);
        int[] groups = ccLen == 1 ? new int[]{3, 3, 2, 2} : new int[]{3, 3, 4};
        StringBuilder out = new StringBuilder("+").append(d, 0, ccLen);
        int pos = ccLen;
        for (int g : groups) {
            if (pos >= d.length()) break;
            int end = Math.min(d.length(), pos + g);
            out.append(' ').append(d, pos, end);
            pos = end;
        }
        // Digits left over after the groups are appended to the last group without a space.
        if (pos < d.length()) out.append(d.substring(pos));
        return out.toString();
    }
}
