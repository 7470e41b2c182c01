/*
 * Builds a vertical, centred empty-state stack of two text views: d, a 20dp black title, above e,
 * a 14dp grey description; callers set their text. setAnimateLayoutChange decides whether adding,
 * removing or hiding children animates.
 */
package org.telegram.ui.Components;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.telegram.ui.ActionBar.u6_2;

/**
 * Empty-state view of a list: a title {@link #d} and a description {@link #e}, centred; the type
 * tells which picture the messenger shows above them.
 */
public class yv0 extends LinearLayout {
    public final TextView d;
    public final TextView e;
    public final int type;

    public yv0(Context context, View progressView, int type, u6_2 resourcesProvider) {
        super(context);
        this.type = type;
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        d = new TextView(context);
        d.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
        d.setTextColor(Color.BLACK);
        d.setGravity(Gravity.CENTER);
        e = new TextView(context);
        e.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        e.setTextColor(Color.GRAY);
        e.setGravity(Gravity.CENTER);
        // Both children wrap their content and the container's centre gravity places the pair in
        // the middle of whatever space the view gets.
        addView(d, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(e, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setAnimateLayoutChange(boolean animate) {
        // A null transition turns animation off; each true call installs a new default
        // LayoutTransition.
        setLayoutTransition(animate ? new android.animation.LayoutTransition() : null);
    }
}
