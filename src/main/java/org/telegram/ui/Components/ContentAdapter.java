package org.telegram.ui.Components;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.ActionBar.u6_2;

/**
 * The rows of a sheet's list, asked from a filler on every update. A row ({@link x41}) is a
 * ready view (its G is a View), a header (section title, shown only while showHeader is set), or
 * a text row (l, tapped: clickListener as a View.OnClickListener).
 */
public class ContentAdapter extends ContentListView {

    public interface Filler {
        void fill(ArrayList<x41> items, ContentAdapter adapter);
    }

    public final ik0 listView;
    public final Context context;
    public final int currentAccount;
    public final int classGuid;
    public final boolean dialog;
    public final Filler filler;
    public final u6_2 resourcesProvider;
    public final ArrayList<x41> items = new ArrayList<>();
    public boolean showHeader = true;

    public ContentAdapter(ik0 listView, Context context, int currentAccount, int classGuid, boolean dialog,
            Filler filler, u6_2 resourcesProvider) {
        this.listView = listView;
        this.context = context;
        this.currentAccount = currentAccount;
        this.classGuid = classGuid;
        this.dialog = dialog;
        this.filler = filler;
        this.resourcesProvider = resourcesProvider;
    }

    public void setShowHeader(boolean show) {
        showHeader = show;
        update();
    }

    /** Asks the filler for the rows again and shows them; a focused row view that stays keeps the focus. */
    public void update() {
        View focused = listView == null ? null : listView.findFocus();
        items.clear();
        if (filler != null) {
            ArrayList<x41> all = new ArrayList<>();
            filler.fill(all, this);
            for (x41 item : all) {
                if (showHeader || item.a != x41.TYPE_HEADER) {
                    items.add(item);
                }
            }
        }
        notifyDataSetChanged();
        if (focused != null && focused.isAttachedToWindow()) {
            focused.requestFocus();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** Each position gets its own view type, so a holder is made for the row at that position. */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public u4.b1_2 onCreateViewHolder(ViewGroup parent, int viewType) {
        x41 item = items.get(viewType);
        if (item.G instanceof View) {
            View view = (View) item.G;
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            return new u4.b1_2(view);
        }
        TextView text = new TextView(context);
        int pad = AndroidUtilities.dp(21);
        text.setPadding(pad, AndroidUtilities.dp(10), pad, AndroidUtilities.dp(10));
        text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, item.a == x41.TYPE_HEADER ? 15 : 16);
        if (item.a == x41.TYPE_HEADER) {
            text.setTypeface(Typeface.DEFAULT_BOLD);
            text.setTextColor(Theme.getColor(Theme.key_accent, resourcesProvider));
        } else {
            text.setTextColor(Theme.getColor(Theme.key_text, resourcesProvider));
        }
        return new u4.b1_2(text);
    }

    @Override
    public void onBindViewHolder(u4.b1_2 holder, int position) {
        x41 item = items.get(position);
        if (holder.a instanceof TextView && !(item.G instanceof View)) {
            ((TextView) holder.a).setText(item.l);
            if (item.clickListener instanceof View.OnClickListener) {
                holder.a.setOnClickListener((View.OnClickListener) item.clickListener);
            }
        }
    }
}
