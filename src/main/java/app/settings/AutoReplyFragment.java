package app.settings;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import app.items.ItemsCallback;
import app.layout.LayoutParamsHelper;
import app.vrgclient.messenger.beta.R;

import java.util.ArrayList;

import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.q51;
import org.telegram.ui.Components.rx;
import org.telegram.ui.MenuItemListener;

public final class AutoReplyFragment extends BaseFragment {
    public q51 listView;
    public final ArrayList<TextWithId> ignoredItems = new ArrayList<>();

    public AutoReplyFragment() {
        super(null);
    }

    public static String truncatePreview(String text) {
        String clean = text.replace('\n', ' ').trim();
        return clean.length() > 22 ? clean.substring(0, 22) + "…" : clean;
    }

    @Override
    public final View createView(Context context) {
        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        actionBar.setAllowOverlayTitle(true);
        actionBar.setTitle("Автоответчик");
        actionBar.setActionBarMenuOnItemClick(new MenuItemListener(this, 21));
        FrameLayout page = new FrameLayout(context);
        page.setBackgroundColor(Theme.x0(null, Theme.a7, false));
        listView = new q51(this, new ItemsCallback(this, 29), new AutoReplyMenuAction(this, 0), null);
        page.addView(listView, LayoutParamsHelper.frame(-1, -1));
        fragmentView = page;
        return page;
    }

    public final void refreshList() {
        q51 lv = listView;
        if (lv != null && lv.g3 != null) {
            lv.g3.O(true);
        }
    }

    public final void showEditDialog(String title, String hint, String current, boolean numeric, AutoReplyMenuAction listener) {
        if (getParentActivity() == null) return;
        FrameLayout container = new FrameLayout(getParentActivity());
        EditText field = new EditText(getParentActivity());
        field.setHint(hint);
        field.setText(current == null ? "" : current);
        field.setSelection(field.getText().length());
        if (numeric) {
            field.setInputType(android.text.InputType.TYPE_CLASS_NUMBER);
        } else {
            field.setMinLines(3);
            field.setGravity(Gravity.TOP | Gravity.LEFT);
        }
        field.setTextColor(Theme.x0(null, Theme.j5, false));
        field.setHintTextColor(Theme.x0(null, Theme.y6, false));
        container.addView(field, LayoutParamsHelper.frameWithMargins(-1, -2, Gravity.TOP | Gravity.LEFT, 24, 8, 24, 8));
        AlertDialog.Builder b = new AlertDialog.Builder(getParentActivity());
        b.a.S = title;
        b.o(container);
        b.k("Сохранить", new rx(this, listener, field, 7));
        b.h("Отмена", null);
        b.p();
    }
}
