package app.scroll;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.Components.lj0;

/**
 * The share sheet's emoji list: section title rows across the full width and emoji cells in a
 * grid of columns below each. Tapping a cell picks that emoji for the theme preview (or drops it
 * again). Also holds the small static draw helpers the sheet's views share.
 */
public class DrawUtils extends RecyclerView {
    public final int currentAccount;
    public final int accountId;
    public final ThemeHostHolder holder;
    public int textColor = 0xFFFFFFFF;
    public boolean compact;
    public int columns = 8;
    public boolean tabClicked;
    public EmojiTabBar tabs;
    public final RecyclerView listView = this;
    public final lj0 scrollHelper = new lj0(this);
    public final u4.r_2 layoutManager = new u4.r_2();
    /** The sections in order; sectionItems is the same list. */
    public final ArrayList<SectionItem> sections = new ArrayList<>();
    public final List<SectionItem> sectionItems = sections;
    public int itemCount;

    public DrawUtils(Activity activity, int account, ThemeHostHolder holder) {
        super(activity);
        this.currentAccount = account;
        this.accountId = account;
        this.holder = holder;
        setLayoutManager(layoutManager);
        setWillNotDraw(false);
    }

    public static void draw(Canvas canvas, Drawable drawable) {
        drawable.draw(canvas);
    }

    public static void drawDrawable(Canvas canvas, Drawable drawable) {
        drawable.draw(canvas);
    }

    /** Replaces the sections and numbers their rows; the adapter then rebuilds the list. */
    public void setSections(ArrayList<SectionItem> list) {
        sections.clear();
        sections.addAll(list);
        int position = 0;
        for (SectionItem section : sections) {
            section.firstPosition = position;
            section.position = position;
            position += (section.title != null ? 1 : 0) + section.documents.size();
        }
        itemCount = position;
        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
        if (tabs != null) {
            tabs.setSections(sections);
            // a tab tap also jumps the list to its section (ClickDispatcher kind 28)
            for (int i = 0; i < tabs.tabRow.getChildCount(); i++) {
                tabs.tabRow.getChildAt(i).setOnClickListener(new app.ui.click.ClickDispatcher(tabs, i, 28));
            }
        }
    }

    /** Index of the section that holds the adapter position. */
    public int mapPosition(int position) {
        for (int i = sections.size() - 1; i > 0; i--) {
            if (position >= sections.get(i).firstPosition) {
                return i;
            }
        }
        return 0;
    }

    /** Redraws the cells (a document became available). */
    public void refresh() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).invalidate();
        }
        invalidate();
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof DocumentCircleView) {
            child.setOnClickListener(v -> pick((DocumentCircleView) v));
        }
    }

    /** Adds the cell's emoji to the preview's picks, or removes it when it is picked already. */
    public void pick(DocumentCircleView cell) {
        StickerGridView grid = holder.host.stickerGrid;
        String key = cell.getKey();
        if (grid == null || key == null) {
            return;
        }
        if (!grid.recentKeys.remove(key)) {
            if (grid.recentKeys.size() >= StickerGridView.MAX_PICKED) {
                return;
            }
            grid.recentKeys.add(key);
            grid.documents.put(key, cell.document);
        }
        grid.reload();
        grid.refresh();
        invalidate();
        if (holder.host.backdropView != null) {
            holder.host.backdropView.invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int width = MeasureSpec.getSize(widthSpec);
        int cell = width / Math.max(1, columns);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean header = isHeader(child);
            child.measure(MeasureSpec.makeMeasureSpec(header ? width : cell, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(header ? AndroidUtilities.dp(44) : cell, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, MeasureSpec.getSize(heightSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int cell = width / Math.max(1, columns);
        int x = 0;
        int y = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (isHeader(child)) {
                if (x > 0) {
                    y += cell;
                    x = 0;
                }
                child.layout(0, y, width, y + child.getMeasuredHeight());
                y += child.getMeasuredHeight();
            } else {
                if (x + cell > width) {
                    x = 0;
                    y += cell;
                }
                child.layout(x, y, x + cell, y + cell);
                x += cell;
            }
        }
    }

    private boolean isHeader(View child) {
        return child instanceof SectionHeaderLayout;
    }
}
