package org.telegram.ui.ActionBar;

/** How {@link BaseFragment#showAsSheet} shows a fragment; {@code a}: the sheet opens at full height. */
public class h2_2 {
    public boolean a;
}
