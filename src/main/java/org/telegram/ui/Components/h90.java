package org.telegram.ui.Components;

import java.util.regex.Pattern;

/** Text patterns of the file viewer. */
public final class h90 {
    public static final Pattern a = Pattern.compile("\\.(md|markdown|diff|patch)$", Pattern.CASE_INSENSITIVE);
}
