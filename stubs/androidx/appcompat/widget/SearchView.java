// Stand-in for the support library's SearchView (fields keep the renamed library's names): a search
// plate (I) holding the text field (G), iconified by default (g0), and a drop-down anchor (O) whose
// layout-change listener lines the suggestions drop-down up with the field.
package androidx.appcompat.widget;

import android.content.Context;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public class SearchView extends LinearLayout {
    public final AutoCompleteTextView G;
    public final View O;
    public final FrameLayout I;
    public boolean g0 = true;

    public SearchView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        I = new FrameLayout(context);
        G = new AutoCompleteTextView(context);
        I.addView(G, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        addView(I, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        O = new View(context);
        addView(O, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        O.setId(View.generateViewId());
        G.setDropDownAnchor(O.getId());
    }

    public void setIconifiedByDefault(boolean iconified) {
        g0 = iconified;
    }
}
