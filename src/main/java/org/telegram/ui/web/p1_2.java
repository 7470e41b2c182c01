package org.telegram.ui.web;

/** The browser's settings sheet: the settings list; onChanged runs after a change. */
public class p1_2 extends WebSettingsActivity {
    public final Runnable onChanged;

    public p1_2(Runnable onChanged) {
        super(null);
        this.onChanged = onChanged;
    }

    @Override
    public void remove(String url) {
        super.remove(url);
        if (onChanged != null) {
            onChanged.run();
        }
    }
}
