/*
 * Each build reads the current values from the VrgSettings prefs and AutoReplyPrefs. It also
 * refills the fragment's ignoredItems from scratch, so row 100 + i always matches
 * ignoredItems.get(i) from the latest build.
 */
package app.items;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONObject;
import org.telegram.ui.Components.ItemsBuilder;
import org.telegram.ui.Components.l51;
import org.telegram.ui.Components.x41;

import app.boost.ui.DispatchTask;
import app.settings.AutoReplyFragment;
import app.settings.AutoReplyPrefs;
import app.settings.TextRowRenderer;
import app.settings.TextWithId;
import app.settings.VrgSettings;

/**
 * Row builder of the auto-reply screen: the on/off switch (row 1), the greeting text and
 * cooldown, the commands and their cooldown (rows 2–5) and the ignored chats (rows 100 + index),
 * which it also lists in the fragment's ignoredItems.
 */
public final class ItemsCallback implements ItemsBuilder {
    public final Object fragment;
    public final int kind;

    public ItemsCallback(Object fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void build(ArrayList<x41> items, l51 adapter) {
        // The held object must be an AutoReplyFragment; anything else throws a ClassCastException
        // here.
        AutoReplyFragment f = (AutoReplyFragment) fragment;
        x41 toggle = x41.L(TextRowRenderer.class);
        toggle.d = 1;
        toggle.l = "Автоответчик";
        toggle.m = "Отвечает на первые сообщения в личных чатах";
        toggle.e = AutoReplyPrefs.isEnabled();
        // A tap on the switch goes to the fragment's DispatchTask of kind 9.
        toggle.G = new DispatchTask(f, 9);
        items.add(toggle);
        items.add(x41.D(null));

        items.add(x41.u("Приветствие"));
        String text = VrgSettings.getPrefs().getString("autoreply_text", "");
        // An empty greeting shows "не задан"; any other greeting shows the shortened preview from
        // truncatePreview.
        items.add(x41.f(text.isEmpty() ? "не задан" : AutoReplyFragment.truncatePreview(text), "Текст приветствия", 2));
        // The greeting cooldown defaults to 60 and is shown as at least 1, so a stored 0 reads "1
        // мин".
        items.add(x41.f(Math.max(1, VrgSettings.getPrefs().getInt("autoreply_cooldown", 60)) + " мин", "Кулдаун приветствия", 3));
        items.add(x41.D(null));

        items.add(x41.u("Команды"));
        String cmds = VrgSettings.getPrefs().getString("autoreply_cmds", "");
        int cmdCount = 0;
        // Only lines that contain "->" count as commands: "hi -> hello\nnote" gives 1. An empty
        // string splits into one empty line and gives 0.
        for (String line : cmds.split("\n")) {
            if (line.contains("->")) cmdCount++;
        }
        items.add(x41.f(String.valueOf(cmdCount), "Команды автоответчика", 4));
        // The command cooldown defaults to 5 seconds, and a negative value is shown as 0.
        items.add(x41.f(Math.max(0, VrgSettings.getPrefs().getInt("autoreply_cmd_cooldown", 5)) + " сек", "Кулдаун команд", 5));
        items.add(x41.D(null));

        // Cleared before refilling so the list indexes match the row ids added below.
        f.ignoredItems.clear();
        JSONObject ignored = AutoReplyPrefs.loadIgnored();
        for (Iterator<String> it = ignored.keys(); it.hasNext(); ) {
            String key = it.next();
            try {
                // Keys that are not numbers are skipped. The stored value becomes the label, and
                // the key itself is used when there is none.
                f.ignoredItems.add(new TextWithId(Long.parseLong(key), ignored.optString(key, key)));
            } catch (NumberFormatException ignoredKey) {
            }
        }
        // When no chat is ignored, the whole section is left out, with its header and divider.
        if (!f.ignoredItems.isEmpty()) {
            items.add(x41.u("Игнорируемые чаты"));
            for (int i = 0; i < f.ignoredItems.size(); i++) {
                TextWithId entry = f.ignoredItems.get(i);
                items.add(x41.f("убрать", entry.text, 100 + i));
            }
            items.add(x41.D(null));
        }
    }
}
