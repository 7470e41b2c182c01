package app.settings;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import app.boost.ui.TaggedDelegate;
import app.vrgclient.messenger.beta.R;

import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.Components.RowActionListener;
import org.telegram.ui.Components.q51;
import org.telegram.ui.Components.x41;

/**
 * Mode 0: support screen (links and donation addresses; rows handled by CallbackAdapter kind 2).
 * Mode 1: fake profile screen (local phone, username, bio and NFT gifts; rows handled by FakeProfileAction).
 */
public final class SupportFragment extends BaseFragment {
    /** Currency name and address of each donation row (ids 100 + index). */
    public static String[][] donationAddresses = new String[][]{
            {"TON", "ton-address.example"},
            {"USDT (TRC20)", "usdt-trc20-address.example"},
            {"BTC", "btc-address.example"},
            {"ETH", "eth-address.example"},
            {"LTC", "ltc-address.example"},
            {"TRX", "trx-address.example"},
    };

    public final int mode;
    public q51 listView;

    public SupportFragment(int mode, Bundle args) {
        super(args);
        this.mode = mode;
    }

    @Override
    public View createView(Context context) {
        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        actionBar.setAllowOverlayTitle(true);
        actionBar.setTitle(mode == 1 ? "Фейк-профиль" : "Поддержать VRG");
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                if (id == -1) finishFragment();
            }
        });
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(0xfff0f0f0);
        RowActionListener click = mode == 1 ? new FakeProfileAction(this, 0) : new CallbackAdapter(this, 2);
        listView = new q51(this, (items, adapter) -> buildItems(items), click, null);
        root.addView(listView, new FrameLayout.LayoutParams(-1, -1));
        fragmentView = root;
        return fragmentView;
    }

    private static x41 row(int id, int icon, String title, String value) {
        x41 item = value != null ? x41.d(id, icon, title, value) : x41.c(id, icon, title);
        item.id = id;
        return item;
    }

    private void buildItems(java.util.ArrayList<x41> items) {
        if (mode == 1) {
            String off = "оригинал";
            items.add(x41.u("Отображение только у вас"));
            items.add(row(1, R.drawable.msg_edit, "Номер телефона", nonEmpty(FakeProfileUtils.getPhone(), off)));
            items.add(row(2, R.drawable.msg_edit, "Юзернейм", nonEmpty(FakeProfileUtils.getUsername(), off)));
            items.add(row(3, R.drawable.msg_edit, "О себе", nonEmpty(FakeProfileUtils.getBio(), off)));
            items.add(row(5, R.drawable.menu_gift, "NFT-подарки",
                    nonEmpty(VrgSettings.getPrefs().getString("fake_profile_gifts", ""), "нет")));
            items.add(x41.D("Изменения видны только на этом устройстве."));
            items.add(row(4, R.drawable.msg_delete, "Сбросить фейк-профиль", null));
            return;
        }
        items.add(x41.u("Ссылки"));
        items.add(row(1, R.drawable.msg_shareout, "Boosty", null));
        items.add(row(2, R.drawable.msg_discussion, "Чат VRG", null));
        items.add(x41.D(null));
        items.add(x41.u("Криптовалюта"));
        for (int i = 0; i < donationAddresses.length; i++) {
            items.add(row(100 + i, R.drawable.wallet_card_diamond, donationAddresses[i][0], donationAddresses[i][1]));
        }
        items.add(x41.D("Нажмите на адрес, чтобы скопировать его."));
    }

    private static String nonEmpty(String value, String fallback) {
        return value == null || value.isEmpty() ? fallback : value;
    }

    /** An edit dialog; "Сохранить" hands the text to the saving delegate of the listener's kind. */
    public void showInputDialog(String title, String hint, String current, FakeProfileAction listener) {
        Activity activity = getParentActivity();
        if (activity == null) return;
        EditText input = new EditText(activity);
        input.setHint(hint);
        input.setText(current);
        input.setTextColor(Color.BLACK);
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setView(input)
                .setPositiveButton("Сохранить", (d, w) -> new TaggedDelegate(8, listener, input).onDialogButtonClick(null, w))
                .setNegativeButton("Отмена", null)
                .create();
        showDialog(dialog);
    }

    /** Rebuilds the rows so they show the saved values. */
    public void reloadCurrentView() {
        if (listView != null && listView.g3 != null) {
            listView.g3.O(true);
        }
    }
}
