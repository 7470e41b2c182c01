package app.settings;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;

import app.vrgclient.messenger.beta.R;

import org.telegram.ui.ActionBar.u6_2;
import org.telegram.ui.Components.ItemsBuilder;
import org.telegram.ui.Components.ik0;
import org.telegram.ui.Components.l51;
import org.telegram.ui.Components.q51;
import org.telegram.ui.Components.w41;
import org.telegram.ui.Components.x41;

/**
 * Row builder of the VRG settings entry screen: the header, then the main rows whose ids
 * CallbackAdapter kind 1 routes (1–14, 20–22).
 */
public final class ChatViewCallback implements ItemsBuilder {
    public final VrgSettingsFragment fragment;
    public final int kind;

    public ChatViewCallback(VrgSettingsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    /** Shows the fragment's current header layout (held in the item's payload) as a list row. */
    public static final class HeaderRowFactory extends w41 {
        static {
            h(new HeaderRowFactory());
        }

        @Override
        public View d(Context context, ik0 parent, int viewType, u6_2 resourcesProvider) {
            return new FrameLayout(context);
        }

        @Override
        public void b(View view, x41 item, boolean divider, l51 adapter, q51 listView) {
            FrameLayout frame = (FrameLayout) view;
            frame.removeAllViews();
            View header = ((VrgSettingsFragment) item.G).headerLayout;
            if (header == null) return;
            if (header.getParent() instanceof ViewGroup) {
                ((ViewGroup) header.getParent()).removeView(header);
            }
            frame.addView(header, new FrameLayout.LayoutParams(-1, -2));
        }
    }

    private static x41 row(int id, int icon, String title) {
        x41 item = x41.c(id, icon, title);
        item.id = id;
        return item;
    }

    @Override
    public void build(ArrayList<x41> items, l51 adapter) {
        x41 header = x41.L(HeaderRowFactory.class);
        header.G = fragment;
        items.add(header);

        items.add(x41.u("Функции"));
        items.add(row(1, R.drawable.wallet_card_diamond, "VRG+"));
        items.add(row(2, R.drawable.msg_stories_stealth2, "Призрак"));
        items.add(row(3, R.drawable.msg_delete, "Удалённые сообщения"));
        items.add(row(4, R.drawable.msg_edit, "Оформление"));
        items.add(row(5, R.drawable.msg_settings_old, "Удобство"));
        items.add(row(6, R.drawable.msg_secret, "Защита и пароли"));
        items.add(row(8, R.drawable.msg_unmute, "Изменение голоса"));
        items.add(row(20, R.drawable.msg_archive, "Боковое меню"));
        items.add(row(21, R.drawable.msg_openprofile, "Фейк-профиль"));
        items.add(row(22, R.drawable.msg_message, "Автоответчик"));
        items.add(x41.D(null));

        items.add(x41.u("Музыка"));
        items.add(row(7, R.drawable.msg_filled_data_music, "VRG Music"));
        items.add(row(9, R.drawable.msg_filled_data_music, "Плеер"));
        items.add(x41.D(null));

        items.add(x41.u("О клиенте"));
        items.add(row(10, R.drawable.msg_channel, "Канал VRG"));
        items.add(row(11, R.drawable.msg_shareout, "Сайт VRG"));
        items.add(row(14, R.drawable.msg_shareout, "GitHub"));
        items.add(row(12, R.drawable.menu_gift, "Поддержать VRG"));
        items.add(row(13, R.drawable.msg_download, "Проверить обновления"));
        items.add(x41.D(null));
    }
}
