/*
 * Builds a header row: a single-line title on the left, coloured from theme.textColor, and a
 * pill-shaped action button on the right. Both views are created once in the constructor and
 * exposed as final fields, so callers change their text or state without rebuilding the row. The
 * button's click listener is a t0_2 built from this header and 15.
 */
package app.scroll;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.telegram.ui.Components.LayoutHelper;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;

public final class SectionHeaderLayout extends FrameLayout {

    public final ThemeScrollView theme;

    /**
     * Кнопка действия в правой части заголовка.
     */
    public final TextView actionView;

    /**
     * Текст заголовка секции.
     */
    public final TextView titleView;

    /**
     * Создает строку заголовка секции.
     *
     * <p>Заголовок растягивается на всю ширину, кнопка прижата вправо.</p>
     */
    public SectionHeaderLayout(ThemeScrollView theme, Context context) {
        super(context);
        this.theme = theme;
        TextView view;
        TextView view2;

        // Левая часть показывает имя текущей секции.
        view2 = new TextView(context);
        titleView = view2;
        view2.setTextColor(theme.textColor);
        titleView.setTextSize(1, 15);
        titleView.setTypeface(AndroidUtilities.o());
        titleView.setSingleLine();
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setGravity(16);
        // The title ellipsizes at the end instead of wrapping. The action view is added
        // afterwards, so the FrameLayout draws it on top wherever the two overlap.
        addView(titleView, LayoutHelper.d(-1, (float) -1, 51, 15.0f, 8.0f, 15.0f, 0.0f));

        // Кнопка получает собственный background.
        view = new TextView(context);
        actionView = view;
        view.setTextColor(-1);
        actionView.setTextSize(1, 13.0f);
        actionView.setTypeface(AndroidUtilities.o());
        actionView.setGravity(17);
        // Only horizontal padding is set; the height of the button comes from the layout params it
        // is added with.
        actionView.setPadding(AndroidUtilities.L(10.0f), 0, AndroidUtilities.L(10.0f), 0);
        actionView.setText(LocaleController.M0(2131743876, null));

        // Скругленный полупрозрачный фон кнопки.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(0x24FFFFFF);
        // The radius argument 13 is half of the height value 26 passed to pf_2.d below, which
        // makes the ends of the button fully round.
        drawable.setCornerRadius((float) AndroidUtilities.L(13.0f));
        actionView.setBackground(drawable);
        actionView.setOnClickListener(new org.telegram.ui.Components.voip.t0_2(this, 15));

        // Кнопка прижата вправо по центру строки и имеет высоту 26dp.
        addView(actionView, LayoutHelper.d(-2, 26.0f, 21, 0.0f, 4.0f, 12.0f, 0.0f));
    }
}
