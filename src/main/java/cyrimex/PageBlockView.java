package cyrimex;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;

import org.telegram.tgnet.tl.TL_iv;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.ActionBar.u6_2;
import org.telegram.ui.Components.AnimatedFloat;
import org.telegram.ui.Components.CubicBezierInterpolator;

/**
 * A cell of the page editor showing one block. A collage or slideshow shows its items one at a
 * time (blocks, selectedIndex); other blocks show themselves. The cell can be expanded.
 */
public class PageBlockView extends FrameLayout {

    /** Paging position inside a collage or slideshow. */
    public static class Pager {
        public int position;
        public float offset;

        public void reset() {
            position = 0;
            offset = 0;
        }
    }

    public final u6_2 resourcesProvider;
    public IconType block;
    public PageItem item;
    public MessageRow row;
    /** Space before the content at the start side. */
    public int startInset;
    /** The shown blocks: a collage's or slideshow's items, else the block itself. */
    public final ArrayList<IconType> blocks = new ArrayList<>();
    public PageMediaHolder mediaHolder;
    public final Pager pager = new Pager();
    public int selectedIndex;
    public float scrollOffset;
    public final AnimatedFloat animator = new AnimatedFloat(this, 250, CubicBezierInterpolator.EASE_OUT);
    public boolean expanded;
    public boolean animating;
    /** Text of the shown block; made on the first resetViews. */
    public TextView textView;
    /** The block's editor on a page being written; shown in place of the text when set. */
    public android.view.View editorView;

    public PageBlockView(Context context) {
        this(context, null);
    }

    public PageBlockView(Context context, u6_2 resourcesProvider) {
        super(context);
        this.resourcesProvider = resourcesProvider;
    }

    /** Shows a block. */
    public void bindBlock(IconType block) {
        setBlock(block);
    }

    public void setBlock(IconType block) {
        this.block = block;
        blocks.clear();
        TL_iv.PageBlock b = block != null ? block.pageBlock : null;
        ArrayList<TL_iv.PageBlock> items = b instanceof TL_iv.pageBlockCollage ? ((TL_iv.pageBlockCollage) b).items
                : b instanceof TL_iv.pageBlockSlideshow ? ((TL_iv.pageBlockSlideshow) b).items : null;
        if (items != null) {
            for (TL_iv.PageBlock it : items) {
                blocks.add(new IconType(it));
            }
        } else if (block != null) {
            blocks.add(block);
        }
        updateColors();
    }

    public void setBlockPadding(int left, int top, int right, int bottom) {
        setPadding(left, top, right, bottom);
    }

    /** Shows the selected block's text. */
    public void resetViews() {
        if (editorView != null) {
            if (editorView.getParent() == null) {
                addView(editorView);
            }
            return;
        }
        if (textView == null) {
            textView = new TextView(getContext());
            addView(textView);
            updateColors();
        }
        IconType shown = selectedIndex < blocks.size() ? blocks.get(selectedIndex) : null;
        textView.setText(shown != null && shown.pageBlock != null ? BlockEditor.textOf(shown.pageBlock) : "");
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setAnimating(boolean animating) {
        this.animating = animating;
    }

    public void updateColors() {
        if (textView != null) textView.setTextColor(Theme.getColor(Theme.G6, resourcesProvider));
    }
}
