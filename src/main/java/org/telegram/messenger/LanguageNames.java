package org.telegram.messenger;

import java.util.Locale;

/** Display names of the programming languages of code blocks. */
public class LanguageNames {

    /** The name shown for a language id: the id with its first letter in upper case. */
    public static String getDisplayName(String language) {
        if (language == null || language.isEmpty()) {
            return "";
        }
        return language.substring(0, 1).toUpperCase(Locale.ROOT) + language.substring(1);
    }
}
