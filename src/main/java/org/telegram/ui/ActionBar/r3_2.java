package org.telegram.ui.ActionBar;

import android.content.Context;
import android.widget.LinearLayout;

/** The strip of minimised web app tabs over a screen; q is its tab bar. A tab's click restores its sheet. */
public class r3_2 extends LinearLayout {
    public Object q;
    /** The screen the strip is in. */
    public final BaseFragment fragment;

    public r3_2(Context context, BaseFragment fragment) {
        super(context);
        this.fragment = fragment;
        v3_2 tabs = new v3_2();
        tabs.view = this;
        q = tabs;
        setOrientation(HORIZONTAL);
        setBackgroundColor(0xffe8eef3);
        for (m3_2 state : n3_2.getInstance().sheets) {
            addTab(state);
        }
        tabs.a(!tabs.a.tabs.isEmpty());
    }

    /** Adds the tab of a minimised sheet and opens the bar. */
    public void addTab(m3_2 state) {
        v3_2 tabs = (v3_2) q;
        tabs.a.tabs.add(state);
        u3_2 tab = new u3_2(getContext(), state);
        tab.setOnClickListener(v -> app.callback.WebAppSheet.restore(this, tab));
        addView(tab, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        tabs.a(true);
    }
}
