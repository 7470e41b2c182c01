/*
 * Shows a horizontally scrolling strip of EmojiTabIcon views in a t71 row, rebuilt by setSections
 * with one icon per SectionItem. A click on an icon calls selectTab, which records selectedIndex
 * and scrolls the icon into view with a margin. draw can add two layers around the normal drawing.
 * Before the children, when highlight is set, it draws a pill filled with the grid view's
 * background colour and outlined in a palette colour. After the children, when sectionsDrawer is
 * set, it draws its backdrop's glass shape over the same pill area. Both pills are offset by
 * getScrollX, so they stay fixed while the row scrolls.
 */
package app.scroll;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.t71;

/**
 * Горизонтальная панель табов секций.
 */
public final class EmojiTabBar extends HorizontalScrollView {

    /**
     * Подсвеченный таб панели категорий.
     *
     * <p>Значение -1 означает, что активный таб еще не выбран.</p>
     */
    public int selectedIndex = -1;

    /**
     * Ряд иконок табов.
     */
    public final t71 tabRow;

    /**
     * Сбрасывается в NaN при переходе без анимации и при смене секций.
     */
    public float pendingScrollX = Float.NaN;

    /**
     * Полупрозрачная белая краска.
     */
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public pf.d highlight;

    public SectionIndicatorDrawer sectionsDrawer;

    public final ThemeScrollView theme;

    /**
     * Создает горизонтальный список табов.
     *
     * @param theme родительский view панели
     * @param context контекст view
     */
    public EmojiTabBar(ThemeScrollView theme, Context context) {
        super(context);
        this.theme = theme;

        setHorizontalScrollBarEnabled(false);
        setOverScrollMode(View.OVER_SCROLL_NEVER);
        // fillViewport stretches a row narrower than the bar to the bar's full width.
        setFillViewport(true);

        // Включает вызов draw для отрисовки подложки.
        setWillNotDraw(false);

        // Дочерние иконки создаются заново при setSections.
        tabRow = new t71(22, context, this);
        tabRow.setOrientation(LinearLayout.HORIZONTAL);
        tabRow.setGravity(Gravity.CENTER_VERTICAL);
        tabRow.setPadding(AndroidUtilities.L(3), 0, AndroidUtilities.L(3), 0);
        addView(tabRow, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));

        paint.setColor(0x5CFFFFFF);
    }

    /**
     * Выбирает таб и прокручивает панель так, чтобы он был виден.
     *
     * @param index позиция таба, которую нужно показать
     * @param animated плавно ли прокрутить к табу
     */
    public final void selectTab(int index, boolean animated) {
        // Неверный или уже выбранный индекс игнорируется.
        if (index == selectedIndex || index < 0 || index >= tabRow.getChildCount()) return;

        // Indices outside 0..childCount-1 and the current index return earlier, so clicking the
        // selected tab again does not scroll.
        selectedIndex = index;
        // pendingScrollX is only ever cleared here, never set.
        if (!animated) pendingScrollX = Float.NaN;
        View v = tabRow.getChildAt(index);

        // Таб прокручивается в видимую область с отступом 30dp.
        int childLeft = v.getLeft() - AndroidUtilities.L(30);
        // Worked example: a child spanning 500..602 with L(30) = 90, scrollX 0 and width 600 gives
        // childLeft 410, which is not left of the view, and childRight 692 > 600, so the bar
        // scrolls to 92.
        int childRight = v.getRight() + AndroidUtilities.L(30);
        if (childLeft < getScrollX()) {
            if (animated) smoothScrollTo(childLeft, 0);
            else scrollTo(childLeft, 0);
        } else if (childRight > getScrollX() + getWidth()) {
            if (animated) smoothScrollTo(childRight - getWidth(), 0);
            else scrollTo(childRight - getWidth(), 0);
        }

        // The row is invalidated so it redraws for the new selection.
        tabRow.invalidate();
    }

    @Override
    public final void draw(Canvas canvas) {
        // Подложка рисуется под иконками табов.
        if (highlight != null) {
            float sl = getScrollX();
            float sr = getScrollX() + getWidth();
            float sb = getHeight();
            // highlight.b must hold a TabBarBackdrop and highlight.c an EmojiTabBar; anything else
            // fails the cast.
            TabBarBackdrop eff = (TabBarBackdrop) highlight.b;
            View tabBar = (EmojiTabBar) highlight.c;

            if (eff.backgroundSource != null && eff.gridView != null) {
                // Bounds are in this view's scrolled coordinates. Adding getScrollX keeps the pill
                // under the visible part of the strip instead of at the row's start.
                eff.tabBounds.set(
                        sl + eff.horizontalInset,
                        0 + eff.topInset,
                        sr - eff.horizontalInset,
                        sb - eff.bottomInset
                );
                canvas.save();
                eff.clipPath.rewind();
                eff.clipPath.addRoundRect(eff.tabBounds, eff.tabBounds.height() / 2, eff.tabBounds.height() / 2, Path.Direction.CW);
                // Clipping to the pill limits the rectangle fill below to the rounded shape.
                canvas.clipPath(eff.clipPath);
                tabBar.getLocationOnScreen(eff.tabBarLocation);
                eff.gridView.getLocationOnScreen(eff.gridLocation);

                // The scale is floored at 0.01 so that 1 / s cannot divide by zero.
                float s = Math.max(0.01f, tabBar.getScaleX());

                // Фон рисуется в координатах без масштаба панели.
                canvas.translate(sl, 0);
                canvas.scale(1f / s, 1f / s);

                // The bounds are shifted to the translated origin and multiplied by s, so after
                // canvas.scale(1 / s) they land back on tabBounds. For example, s 0.5 and a left
                // edge 10 past sl gives 5, which is drawn at 5 / 0.5 = 10.
                eff.scaledBounds.set(
                        (eff.tabBounds.left - sl) * s,
                        (eff.tabBounds.top - 0) * s,
                        (eff.tabBounds.right - sl) * s,
                        (eff.tabBounds.bottom - 0) * s
                );

                eff.gridView.backgroundPaint.setColor(eff.gridView.getBackgroundColor());

                canvas.drawRect(
                        eff.scaledBounds,
                        eff.gridView.backgroundPaint
                );

                // The restore drops the clip, translate and scale, so the outline is drawn in
                // plain view coordinates.
                canvas.restore();

                // The border paint is created on the first draw and reused afterwards.
                if (eff.borderPaint == null) {
                    eff.borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                }

                // Without a palette the outline uses a fixed fallback colour.
                eff.borderPaint.setColor(eff.gridView.palette != null ? eff.gridView.palette.tabBarColor : 0x33FFFFFF);
                canvas.drawRoundRect(
                        eff.tabBounds,
                        eff.tabBounds.height() / 2f,
                        eff.tabBounds.height() / 2f,
                        eff.borderPaint
                );
            }
        }
        // The tab icons are drawn between the highlight pill and the glass layer.
        super.draw(canvas);

        // Верхний слой рисуется поверх иконок табов.
        if (sectionsDrawer != null) {
            float sl = getScrollX();
            float sr = getScrollX() + getWidth();
            float sb = getHeight();
            TabBarBackdrop eff = sectionsDrawer.backdrop;
            eff.glassBounds.set(
                    sl + eff.horizontalInset,
                    0 + eff.topInset,
                    sr - eff.horizontalInset,
                    sb - eff.bottomInset
            );
            // The glass gets half the pill height, the same value the highlight used as its corner
            // radius.
            eff.glass.draw(
                    eff.glassBounds.height() / 2f,
                    1f,
                    0,
                    canvas,
                    eff.glassBounds
            );
        }
    }

    /**
     * Пересоздает ряд табов для переданных секций.
     *
     * @param sections секции текущего представления панели
     */
    public void setSections(ArrayList<SectionItem> sections) {
        // Старые табы удаляются.
        tabRow.removeAllViews();
        // Each call builds fresh icon views. A type 2 section uses documents.get(0), so its
        // documents list must not be empty.
        for (int i = 0; i < sections.size(); i++) {
            SectionItem section = sections.get(i);

            // Для секций типа 2 иконкой служит первый документ секции.
            View tabIcon = new EmojiTabIcon(theme, getContext(), section.type, section.type == 2 ? (TLRPC.Document) section.documents.get(0) : null);
            // pos is copied for each iteration, so every listener selects its own index.
            final int pos = i;
            tabIcon.setOnClickListener(v -> {
                selectTab(pos, true);
            });
            tabIcon.setContentDescription(section.title);
            tabRow.addView(tabIcon, new LinearLayout.LayoutParams(
                    AndroidUtilities.L(34),
                    AndroidUtilities.L(30)
            ));
        }

        // Resetting selectedIndex after the rebuild stops the next selectTab on an old index from
        // being ignored as already selected.
        selectedIndex = -1;
        pendingScrollX = Float.NaN;
    }
}
