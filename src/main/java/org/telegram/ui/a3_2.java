package org.telegram.ui;

import android.content.Context;
import android.widget.TextView;

/** The title bar over a web app: its title, expanded flag and light/dark look. */
public class a3_2 extends TextView {
    public boolean expanded;
    public boolean dark;

    public a3_2(Context context) {
        super(context);
    }

    public void a(String title, boolean expanded) {
        setText(title);
        this.expanded = expanded;
    }

    public void b(boolean dark, boolean animated) {
        this.dark = dark;
        setTextColor(dark ? 0xffffffff : 0xff000000);
    }
}
