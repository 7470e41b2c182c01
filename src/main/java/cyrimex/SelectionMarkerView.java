/*
 * Draws a 1dp bar over the middle half of the content area in a row fixed at 12dp tall, first
 * painting a wider rounded highlight when the row's position falls inside the selection range.
 * onDraw and k derive the same bounds from rtl and startInset, so k reports exactly the highlight
 * rectangle. addColorKeys lists the two keys that updateColors reads, and e just forces a redraw.
 */
package cyrimex;

import static org.telegram.messenger.AndroidUtilities.dp;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.recyclerview.widget.RecyclerView;

import util.RectHelper;

import java.util.ArrayList;
import java.util.HashSet;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.ActionBar.p6_2;
import org.telegram.ui.ActionBar.u6_2;
import org.telegram.ui.Cells.TextSelectionHelper;
import org.telegram.ui.Cells.i9_2;

/**
 * Draws a thin bar across the middle half of its width and highlights it
 * while its row lies inside the current text selection.
 */
public final class SelectionMarkerView extends PageBlockView implements i9_2, p6_2 {

    public SelectionHolder selectionHolder;
    public final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final u6_2 theme;

    public SelectionMarkerView(Context context, u6_2 theme) {
        super(context);
        this.theme = theme;
        // Clears the will-not-draw flag so onDraw runs; updateColors then colors both paints
        // before the first draw.
        setWillNotDraw(false);
        updateColors();
    }

    @Override
    public void addColorKeys(HashSet keys) {
        keys.add(Theme.jl);
        keys.add(Theme.ig);
    }

    @Override
    public void k(ArrayList out) {
        // With width 400, startInset 40 and rtl false: left is 40, contentWidth 360 and the bar
        // 130..310, and the added rectangle is 12dp wider on each side.
        int left = rtl ? 0 : startInset;
        int contentWidth = getContentWidth() - left;
        int barLeft = left + contentWidth / 4;
        int barRight = getContentWidth() - contentWidth / 4;
        out.add(RectHelper.create(barLeft - dp(12), 0, barRight + dp(12), dp(12)));
    }

    public boolean rtl;

    /**
     * With rtl the inset comes off the right edge instead, so width 400 and inset 40 give content
     * 0..360 and a bar of 90..270.
     */
    public int getContentWidth() {
        return getMeasuredWidth() - (rtl ? startInset : 0);
    }

    public MessageRow getRow() {
        return row;
    }

    @Override
    public void onDraw(Canvas canvas) {
        int left = rtl ? 0 : startInset;
        int contentWidth = getContentWidth() - left;
        int barLeft = left + contentWidth / 4;
        int barRight = getContentWidth() - contentWidth / 4;

        SelectionHolder holder = selectionHolder;
        if (holder != null) {
            TextSelectionHelper tsh = holder.host.getTextSelectionHelper();
            if (tsh != null && tsh.x() && getParent() instanceof RecyclerView) {
                int position = RecyclerView.R(this);
                // The range check is inclusive at both ends, and a negative position never
                // highlights.
                if (position >= 0 && position >= tsh.p0 && position <= tsh.s0) {
                    canvas.drawRoundRect(barLeft - dp(12), 0, barRight + dp(12), dp(12),
                            dp(6), dp(6), highlightPaint);
                }
            }
        }

        // Centers the 1dp bar vertically in the 12dp row.
        float top = (dp(12) - dp(1)) / 2.0f;
        AndroidUtilities.P.set(barLeft, top, barRight, dp(1) + top);
        canvas.drawRoundRect(AndroidUtilities.P, dp(0.5f), dp(0.5f), barPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), dp(12));
    }

    @Override
    public void e(int action) {
        invalidate();
    }

    @Override
    public void updateColors() {
        barPaint.setColor(Theme.getColor(Theme.jl, theme));
        highlightPaint.setColor(Theme.getColor(Theme.ig, theme));
    }
}
