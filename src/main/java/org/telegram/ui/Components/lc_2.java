package org.telegram.ui.Components;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;

import org.telegram.ui.ActionBar.u6_2;

/** Link text helpers. */
public final class lc_2 {
    /** The label as a link that runs action when tapped. */
    public static CharSequence b(String label, Runnable action, u6_2 resourcesProvider, Object extra) {
        SpannableString s = new SpannableString(label);
        s.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                action.run();
            }
        }, 0, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return s;
    }
}
