package org.telegram.ui.Components;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.telegram.tgnet.TLObject;
import org.telegram.ui.ActionBar.u6_2;

/** Bulletin layout for an action done on several items: the first item and how many succeeded. */
public class aw0 extends FrameLayout {
    public final TLObject object;
    public final int count;
    public final int type;
    public final TextView textView;

    public aw0(Context context, TLObject object, int count, int type, Object extra, u6_2 resourcesProvider) {
        super(context);
        this.object = object;
        this.count = count;
        this.type = type;
        textView = new TextView(context);
        textView.setText(String.valueOf(count));
        addView(textView);
    }
}
