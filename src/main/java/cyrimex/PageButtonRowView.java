/*
 * Shows an editable row of page buttons taken from a button row block. The row holds up to eight
 * buttons in a horizontal scroll strip with a round add button at the right, or a centered add
 * label when the block has no buttons. rebuildButtons recreates the button views and picks which
 * views are visible; onMeasure then shares the width among the buttons and sets one fixed height.
 */
package cyrimex;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.vrgclient.messenger.beta.R;


import java.util.ArrayList;
import java.util.HashSet;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.SharedConfig;
import org.telegram.messenger.FileLog;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.PageButtonLayout;
import org.telegram.tgnet.tl.TL_iv;
import org.telegram.ui.ActionBar.p6_2;
import org.telegram.ui.ActionBar.u6_2;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.ActionBar.ThemeColorBinder;
import org.telegram.ui.Components.LayoutHelper;

public final class PageButtonRowView extends PageBlockView implements p6_2 {

    public final u6_2 resourcesProvider;
    /**
     * Holds one view per button, in the same order as the container's children and the block's
     * buttons; onMeasure reads it, so it must be rebuilt together with the container.
     */
    public final ArrayList buttonViews = new ArrayList();
    public final tasks.DispatchRunnable updateRunnable = new tasks.DispatchRunnable(this, 17);
    public final int sourceIndex;
    public PageButtonCallback callback;
    public final IconButton addButton;
    public final TextView labelView;
    public final HorizontalScrollView scrollView;
    public final LinearLayout buttonContainer;
    /**
     * Holds the last accent and background colors applied to the label; both start at 0, so the
     * first updateColors normally repaints.
     */
    public int lastTextColor;
    public int lastBackgroundColor;

    public PageButtonRowView(int blockIndex, Context context, u6_2 resourcesProvider) {
        super(context);
        sourceIndex = blockIndex;
        this.resourcesProvider = resourcesProvider;
        // The 16dp side padding and 4dp vertical padding are subtracted from the width and added
        // to the height in onMeasure.
        setBlockPadding(AndroidUtilities.dp(16.0F), AndroidUtilities.dp(4.0F), AndroidUtilities.dp(16.0F), AndroidUtilities.dp(4.0F));
        scrollView = new HorizontalScrollView(getContext());
        scrollView.setHorizontalScrollBarEnabled(false);
        buttonContainer = new LinearLayout(getContext());
        // Orientation 0 is horizontal; the container wraps its width, so the scroll view can
        // scroll once the buttons overflow.
        buttonContainer.setOrientation(0);
        scrollView.addView(buttonContainer, new FrameLayout.LayoutParams(-2, -1));
        addView(scrollView, LayoutHelper.createFrame(-1, -1, 23));
        addButton = new IconButton(R.drawable.msg_add, getContext(), this.resourcesProvider);
        addButton.gravity = 19;
        addButton.updateColors();
        addButton.setSelected(true);
        addButton.setContentDescription(LocaleController.getString(2131754486, null));
        addButton.setOnClickListener(new ButtonClickListener(this, 0));
        // The 38dp add button sits centered vertically at the right edge; onMeasure reserves 45dp
        // for it, its width plus the 7dp gap, as a right margin on the scroll view.
        addView(addButton, LayoutHelper.createFrame(38, 38, 21));
        labelView = new TextView(getContext());
        labelView.setText(LocaleController.getString(2131746012, null));
        labelView.setTextSize(1, 14.0F);
        labelView.setTypeface(AndroidUtilities.getTypeface());
        labelView.setGravity(17);
        labelView.setCompoundDrawablePadding(AndroidUtilities.dp(7.0F));
        labelView.setPadding(AndroidUtilities.dp(15.0F), 0, AndroidUtilities.dp(15.0F), 0);
        labelView.setOnClickListener(new ButtonClickListener(this, 1));
        addView(labelView, LayoutHelper.createFrame(-2, 38, 17));
        int labelColor = Theme.getColor(Theme.key_accent, this.resourcesProvider);
        int backgroundColor = Theme.blendOver(Theme.getColor(Theme.key_background, this.resourcesProvider), Theme.withAlpha(0.1F, labelColor));
        ThemeColorBinder.bindTextColor(labelView, Theme.key_accent, this.resourcesProvider);
        // A corner radius of 19dp, half the 38dp height, gives the label pill-shaped ends. The
        // normal state blends 10% accent over the background, and the pressed state uses 16%
        // accent.
        labelView.setBackground(Theme.createSelectorDrawable(backgroundColor, Theme.withAlpha(0.16F, labelColor), AndroidUtilities.dp(19.0F), AndroidUtilities.dp(19.0F)));
        // mutate keeps the tint applied below from reaching other users of the same drawable
        // resource.
        Drawable addIcon = getContext().getResources().getDrawable(R.drawable.msg_add).mutate();
        ThemeColorBinder.bindDrawableColor(this, addIcon, Theme.key_accent, this.resourcesProvider, PorterDuff.Mode.SRC_IN);
        labelView.setCompoundDrawablesRelativeWithIntrinsicBounds(addIcon, (Drawable)null, (Drawable)null, (Drawable)null);
    }

    /**
     * Hit test in screen coordinates with inclusive edges: a 100px wide view at screen x 50
     * accepts x from 50 to 150. A view that is not VISIBLE never matches.
     */
    public static boolean isPointInView(View view, float x, float y) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        } else {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            int left = location[0];
            if (x >= left && x <= left + view.getWidth()) {
                int top = location[1];
                return y >= top && y <= top + view.getHeight();
            } else {
                return false;
            }
        }
    }

    @Override
    public final void addColorKeys(HashSet keys) {
        keys.add(Theme.key_background);
    }

    /** A page cell's views are its buttons. */
    @Override
    public void resetViews() {
        rebuildButtons();
    }

    public final void rebuildButtons() {
        ViewGroup container = buttonContainer;
        container.removeAllViews();
        buttonViews.clear();
        PageItem entry = item;
        // A missing item, or one whose block is not a button row, yields zero buttons and the
        // label-only state.
        TL_iv.pageBlockButtonRow buttonBlock = entry != null && entry.block instanceof TL_iv.pageBlockButtonRow ? (TL_iv.pageBlockButtonRow)entry.block : null;
        int count = buttonBlock != null && buttonBlock.buttons != null ? buttonBlock.buttons.size() : 0;

        for(int i = 0; i < count; ++i) {
            PageButtonItem buttonView = new PageButtonItem(this, this.getContext(), buttonBlock.buttons.get(i), i);
            buttonViews.add(buttonView);
            // Every button after the first gets a 7dp left margin, the same gap that onMeasure
            // subtracts for each pair of buttons.
            container.addView(buttonView, LayoutHelper.createLinear(-2, -1, 16, i == 0 ? 0 : 7, 0, 0, 0));
        }

        // Eight buttons is the cap: at eight the add button hides while the strip stays, and with
        // none only the label shows.
        boolean showAddButton = count < 8;
        scrollView.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        labelView.setVisibility(count == 0 ? View.VISIBLE : View.GONE);
        addButton.setVisibility(count > 0 && showAddButton ? View.VISIBLE : View.GONE);
        requestLayout();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int buttonCount = buttonViews.size();
        int addButtonWidth = 0;
        // The 45dp reservation follows the add button's visibility rule in rebuildButtons: it
        // applies only for one to seven buttons.
        if (buttonCount > 0 && buttonCount < 8) {
            addButtonWidth = AndroidUtilities.dp(45.0F);
        }

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)scrollView.getLayoutParams();
        // The layout params are reassigned only when the margin changes, because setLayoutParams
        // requests another layout pass.
        if (params.rightMargin != addButtonWidth) {
            params.rightMargin = addButtonWidth;
            scrollView.setLayoutParams(params);
        }

        if (buttonCount > 0) {
            int availableWidth = Math.max(0, width - getPaddingLeft() - getPaddingRight() - addButtonWidth);
            int widths[] = null;
            if (buttonCount != 0) {
                int gap = AndroidUtilities.dp(7.0F);
                // The gaps come off first: with three buttons, two 7dp gaps are removed before the
                // widths are shared.
                availableWidth = Math.max(0, availableWidth - gap * (buttonCount - 1));
                widths = new int[buttonCount];
                int totalWidth = 0;

                for(int i = 0; i < buttonCount; ++i) {
                    PageButtonItem buttonView = (PageButtonItem)buttonViews.get(i);
                    int preferredWidth = Math.max(AndroidUtilities.dp(34.0F), buttonView.content.getPreferredWidth());
                    widths[i] = preferredWidth;
                    totalWidth += preferredWidth;
                }

                if (totalWidth <= availableWidth) {
                    // Buttons wider than an even share keep their width; the rest split the remaining space evenly
                    boolean[] fixed = new boolean[buttonCount];
                    int remaining = buttonCount;
                    boolean changed = true;

                    // Repeats until no button exceeds an even share of what is left. Example: 300
                    // available with widths 50, 200 and 40 gives a share of 100, so 200 is fixed
                    // and 100 is left for two buttons; the new share of 50 fixes nothing, and the
                    // loop stops.
                    while(changed && remaining > 0) {
                        changed = false;
                        int minWidth = availableWidth / remaining;

                        for(int i = 0; i < buttonCount; ++i) {
                            if (!fixed[i] && widths[i] > minWidth) {
                                fixed[i] = true;
                                availableWidth -= widths[i];
                                --remaining;
                                changed = true;
                            }
                        }
                    }

                    if (remaining > 0) {
                        // Leftover pixels go one each to the first unfixed buttons, so 101 over
                        // two gives 51 and 50; the example above ends as 50, 200, 50.
                        int base = availableWidth / remaining;
                        int extra = availableWidth - remaining * base;

                        for(int i = 0; i < buttonCount; ++i) {
                            if (!fixed[i]) {
                                widths[i] = base + (extra-- > 0 ? 1 : 0);
                            }
                        }
                    }
                } else {
                    // Too wide: shrink buttons towards their minimum width in proportion to their slack
                    int shrinkCapacity = 0;

                    for(int i = 0; i < buttonCount; ++i) {
                        int currentWidth = widths[i];
                        int minWidth = Math.max(AndroidUtilities.dp(34.0F), ((PageButtonItem)buttonViews.get(i)).content.getMinWidth());
                        // The capacity is the total slack between each button's width and its
                        // minimum, where the minimum is also at least 34dp.
                        shrinkCapacity += currentWidth - minWidth;
                    }

                    // With no slack, every button drops to its minimum, and the strip stays wider
                    // than the space and scrolls horizontally.
                    if (shrinkCapacity <= 0) {
                        for(int i = 0; i < buttonCount; ++i) {
                            PageButtonItem buttonView = (PageButtonItem)buttonViews.get(i);
                            widths[i] = Math.max(AndroidUtilities.dp(34.0F), buttonView.content.getMinWidth());
                        }
                    } else {
                        // Shrinks only by the overflow, or by all the slack if that is smaller; in
                        // the second case the strip still overflows.
                        int shrinkTarget = Math.min(totalWidth - availableWidth, shrinkCapacity);
                        int used = 0;

                        for(int i = 0; i < buttonCount; ++i) {
                            PageButtonItem buttonView = (PageButtonItem)buttonViews.get(i);
                            int shrinkable = widths[i] - Math.max(AndroidUtilities.dp(34.0F), buttonView.content.getMinWidth());
                            // Each button's share is proportional to its slack, computed in long
                            // so the product cannot overflow int. The last button takes what
                            // remains of the target, still capped by its slack on the next line.
                            // Example: a target of 30 with slacks 20 and 40 gives 10 and 20.
                            int shrinkBy = i == buttonCount - 1 ? shrinkTarget - used : (int)((long)shrinkTarget * (long)shrinkable / (long)shrinkCapacity);
                            shrinkBy = Math.min(shrinkBy, shrinkable);
                            widths[i] -= shrinkBy;
                            used += shrinkBy;
                        }
                    }
                }

                for(int i = 0; i < buttonCount; ++i) {
                    PageButtonItem buttonView = (PageButtonItem)buttonViews.get(i);
                    // Final widths are clamped to 34dp and stored in the button's content and in
                    // its layout params; the params are reset only when they differ.
                    int desiredWidth = Math.max(AndroidUtilities.dp(34.0F), widths[i]);
                    PageButtonLayout buttonContent = buttonView.content;
                    buttonContent.width = desiredWidth;
                    android.widget.LinearLayout.LayoutParams buttonParams = (android.widget.LinearLayout.LayoutParams)buttonView.getLayoutParams();
                    if (buttonParams != null && buttonParams.width != buttonContent.width) {
                        buttonParams.width = buttonContent.width;
                        buttonView.setLayoutParams(buttonParams);
                    }
                }
            }
        }

        // Row height is the first button's content height plus 8dp; with no buttons it is
        // AppConfig.fontSize plus 18, in dp, plus 8dp.
        int contentHeight = buttonCount > 0 ? ((PageButtonItem)buttonViews.get(0)).content.getHeight() + AndroidUtilities.dp(8.0F) : AndroidUtilities.dp((float)(SharedConfig.fontSize + 18)) + AndroidUtilities.dp(8.0F);
        int totalHeight = contentHeight + getPaddingTop() + getPaddingBottom();
        // Children are measured with the exact width and the padded height, so the scroll view,
        // add button and label match the row.
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(totalHeight, MeasureSpec.EXACTLY));
        setMeasuredDimension(width, totalHeight);
    }

    @Override
    public final void updateColors() {
        // The add button refreshes its colors on every call; the label repaints only when a color
        // changed.
        addButton.updateColors();
        int label = Theme.getColor(Theme.key_accent, resourcesProvider);
        int bg = Theme.getColor(Theme.key_background, resourcesProvider);
        if (label != lastTextColor || bg != lastBackgroundColor) {
            lastTextColor = label;
            lastBackgroundColor = bg;
            Drawable background = labelView.getBackground();
            // Both selector states are recolored with the same blend as in the constructor: 10%
            // accent over the background, and 16% accent when pressed.
            Theme.setSelectorDrawableColor(background, Theme.blendOver(bg, Theme.withAlpha(0.1F, label)), false);
            Theme.setSelectorDrawableColor(background, Theme.withAlpha(0.16F, label), true);
            labelView.invalidate();
            // Any pending updateRunnable is dropped before reposting, so a burst of color changes
            // leaves one run, 100 ms after the last change.
            removeCallbacks(updateRunnable);
            postDelayed(updateRunnable, 100L);
            try {
                // Only a RoundedBackgroundDrawable background is recolored; any failure is logged
                // instead of escaping updateColors.
                if (getBackground() instanceof RoundedBackgroundDrawable) {
                    ((RoundedBackgroundDrawable)getBackground()).setColor(Theme.getColor(Theme.key_background, resourcesProvider));
                }
            } catch (Exception ex) {
                FileLog.e(ex);
            }
        }
    }
}
