package org.telegram.ui.ActionBar;

/** A chat theme choice; a is set for the "no theme" entry. */
public class d4_2 {
    public boolean a;
    public ThemeInfo theme;
}
