package app.settings;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;
import org.telegram.ui.Components.RowActionListener;
import org.telegram.ui.Components.x41;

public final class AutoReplyMenuAction implements RowActionListener {
    public final int kind;
    public final AutoReplyFragment fragment;

    public AutoReplyMenuAction(AutoReplyFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void j(Object itemObj, Object viewObj, Number positionNum, Serializable xObj, Serializable yObj) {
        final x41 item = (x41) itemObj;
        final AutoReplyFragment f = fragment;
        final ArrayList<TextWithId> entries = f.ignoredItems;
        final int kind = item.d;
        if (kind >= 100) {
            final int idx = kind - 100;
            if (idx >= 0 && idx < entries.size()) {
                final long entryId = entries.get(idx).id;
                final JSONObject ignored = AutoReplyPrefs.loadIgnored();
                ignored.remove(String.valueOf(entryId));
                VrgSettings.getPrefs().edit().putString("autoreply_ignored", ignored.toString()).apply();
                f.refreshList();
            }
            return;
        }
        if (kind == 2) {
            f.showEditDialog("Текст приветствия",
                    "Например: Привет! Сейчас занят, отвечу позже.",
                    VrgSettings.getPrefs().getString("autoreply_text", ""),
                    false,
                    new AutoReplyMenuAction(f, 1));
            return;
        }
        if (kind == 3) {
            f.showEditDialog("Кулдаун приветствия (мин)",
                    "60",
                    String.valueOf(Math.max(1, VrgSettings.getPrefs().getInt("autoreply_cooldown", 60))),
                    true,
                    new AutoReplyMenuAction(f, 2));
            return;
        }
        if (kind == 4) {
            f.showEditDialog("Команды автоответчика",
                    "/прайс -> 1000 руб\n/связь -> @sample_user",
                    VrgSettings.getPrefs().getString("autoreply_cmds", ""),
                    false,
                    new AutoReplyMenuAction(f, 3));
            return;
        }
        if (kind == 5) {
            f.showEditDialog("Кулдаун команд (сек)",
                    "5",
                    String.valueOf(Math.max(0, VrgSettings.getPrefs().getInt("autoreply_cmd_cooldown", 5))),
                    true,
                    new AutoReplyMenuAction(f, 4));
        }
    }
}
