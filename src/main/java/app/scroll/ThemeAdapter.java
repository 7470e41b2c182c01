/*
 * Adapter over ThemeScrollView's sections: each position maps through mapPosition to a
 * SectionItem, a titled section's first position shows a SectionHeaderLayout (type 0), and every
 * other position shows a DocumentCircleView (type 1).
 */
package app.scroll;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.tgnet.TLRPC;

import u4.b1_2;
import u4.f0_2;
import u4.n0_2;

public final class ThemeAdapter extends f0_2 {
    public final ThemeScrollView list;

    public ThemeAdapter(ThemeScrollView sectionLayout) {
        super();
        this.list = sectionLayout;
    }

    @Override
    public final int b() {
        // The count comes from the list, which must keep it in step with sectionItems.
        return this.list.itemCount;
    }

    @Override
    public final int d(int i) {
        SectionItem sectionItem = (SectionItem) this.list.sectionItems.get(this.list.mapPosition(i));
        // Only the title row of a titled section is type 0; untitled sections are all type 1.
        return (sectionItem.title == null || i != sectionItem.firstPosition) ? 1 : 0;
    }

    @Override
    public final void t(b1_2 holder, int i) {
        SectionItem sectionItem = (SectionItem) this.list.sectionItems.get(this.list.mapPosition(i));
        if (holder.f == 0) {
            SectionHeaderLayout header = (SectionHeaderLayout) holder.a;
            // The action label appears only for type 2 sections outside compact mode.
            boolean showButton = !this.list.compact && sectionItem.type == 2;
            String str = sectionItem.title;
            TextView textView = header.actionView;
            header.titleView.setText(str != null ? str.replace('\n', ' ') : null);
            int color = header.theme.textColor;
            header.titleView.setTextColor(color);
            textView.setVisibility(showButton ? View.VISIBLE : View.GONE);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) header.titleView.getLayoutParams();
            // Leave room on the right for the action label when it is shown.
            int right = AndroidUtilities.dp(15.0f) + (!showButton ? 0 : AndroidUtilities.dp(6.0f) + AndroidUtilities.dp(20.0f) + ((int) Math.ceil(textView.getPaint().measureText(textView.getText().toString())) + AndroidUtilities.dp(12.0f)));
            // The right margin is dp(15), plus dp(38) and the label's rounded-up width when the
            // label is shown; at density 1 a 40.3 px label gives 15 + 38 + 41 = 94. Layout params
            // are set again only on a change, to avoid extra layout passes.
            if (layoutParams.rightMargin != right) {
                layoutParams.rightMargin = right;
                header.titleView.setLayoutParams(layoutParams);
                return;
            }
            return;
        }
        // Documents start after the header row; firstPosition 10 with a title makes position 13
        // document 2.
        TLRPC.Document document = (TLRPC.Document) sectionItem.documents.get((i - sectionItem.firstPosition) - (sectionItem.title == null ? 0 : 1));
        ((DocumentCircleView) holder.a).set(document);
    }

    @Override
    public final b1_2 x(ViewGroup viewGroup, int i) {
        View view;

        if (i == 0) {
            view = new SectionHeaderLayout(this.list, viewGroup.getContext());
            view.setLayoutParams(new n0_2(-1, AndroidUtilities.dp(44.0f)));
        } else {
            view = new DocumentCircleView(viewGroup.getContext(), this.list.accountId);
            view.setLayoutParams(new n0_2(-1, -2));
        }
        return new ThemeViewHolder(view);
    }
}
