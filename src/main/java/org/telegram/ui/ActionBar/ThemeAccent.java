package org.telegram.ui.ActionBar;

/** An accent colour variant of a theme. */
public class ThemeAccent {
    public int id;
    public int accentColor;
}
