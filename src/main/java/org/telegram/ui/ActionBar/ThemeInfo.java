/*
 * Holds a built-in theme's name and dark flag; getKey returns the name, and both isDark and q
 * report whether the theme is dark.
 */
package org.telegram.ui.ActionBar;

/** A named built-in theme, light or dark. */
public class ThemeInfo {
    public final String name;
    public final boolean dark;

    public ThemeInfo(String name, boolean dark) {
        this.name = name;
        this.dark = dark;
    }

    public boolean isDark() {
        return dark;
    }

    public String getKey() {
        return name;
    }

    public boolean q() {
        return isDark();
    }
}
