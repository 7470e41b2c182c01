package app.settings;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.ClickCallback;

import org.telegram.ui.ActionBar.u6_2;
import org.telegram.ui.Components.ik0;
import org.telegram.ui.Components.l51;
import org.telegram.ui.Components.q51;
import org.telegram.ui.Components.w41;
import org.telegram.ui.Components.x41;

/**
 * Фабрика строки с переключателем: заголовок, подзаголовок и действие по нажатию на строку.
 */
public final class TextRowRenderer extends w41 {

    public static final int viewType = 0;

    static {
        h(new TextRowRenderer());
    }

    @Override
    public final View d(Context ctx, ik0 parent, int vt, u6_2 res) {
        return new SwitchRowView(ctx);
    }

    @Override
    public final void b(View view, x41 item, boolean divider, l51 adapter, q51 listView) {
        SwitchRowView row = (SwitchRowView) view;

        Object data = item.G;
        Runnable action = (data instanceof Runnable) ? (Runnable) data : null;
        CharSequence title = item.l;
        CharSequence subtitleTxt = item.m;
        String sub = subtitleTxt != null ? subtitleTxt.toString() : null;
        boolean checked = item.e;

        ImageView arrow = row.iconView;
        TextView subtitle = row.subtitleView;

        row.titleView.setText(title);
        row.toggleSwitch.c(checked, false);
        row.divider.setVisibility(divider ? View.VISIBLE : View.GONE);

        if (sub != null && !sub.isEmpty()) {
            subtitle.setVisibility(View.VISIBLE);
            subtitle.setText(sub);
        } else {
            subtitle.setVisibility(View.GONE);
        }
        // Нажатие обрабатывает вся строка, иконку не показываем.
        arrow.setVisibility(View.GONE);
        arrow.setOnClickListener(null);

        row.setOnClickListener(new ClickCallback(3, action));
    }
}
