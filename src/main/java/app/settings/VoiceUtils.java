/*
 * Keeps voice changer and quick template settings in the shared VrgSettings preferences and builds
 * the dialogs that edit them. A preset picked in open() goes through applyPreset, which copies
 * that preset's numbers into the voice_* keys in one edit; getSavedPreset reads back which preset
 * was chosen. Templates are stored as one JSON array string: every change reloads the array, edits
 * the list, writes it whole through saveTemplates, then asks the settings fragment to redraw.
 * deleteFolderRecursively walks a folder depth first and sums the bytes of the files it manages to
 * delete.
 */
package app.settings;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.EditText;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/** Voice changer presets, quick text templates, the welcome overlay and a folder cleaner. */
public final class VoiceUtils {
    /**
     * The order here is the order of rows in open(), and the dialog's tap index maps straight back
     * into this array. Keys must stay unique, because applyPreset stops at the first match.
     */
    public static final VoicePreset[] PRESETS = new VoicePreset[]{
            new VoicePreset("Мужской", "male", "ниже и плотнее", -4, 6, 1, 0, false),
            new VoicePreset("Женский", "female", "выше и светлее", 5, -2, 4, 0, false),
            new VoicePreset("Ребёнок", "child", "высокий тон", 9, -4, 6, 0, false),
            new VoicePreset("Бас", "deep", "очень низкий тон", -9, 10, -2, 0, false),
            new VoicePreset("Робот", "robot", "металлический голос", 0, 2, 4, 20, true),
            new VoicePreset("Эхо", "echo", "как в пещере", 0, 2, 0, 60, false),
    };

    /**
     * Preference key that holds the templates as a JSON array of strings.
     */
    private static final String TEMPLATES_KEY = "quick_templates";

    /**
     * Pins v into the range from min to max; for example clamp(15, -10, 10) gives 10 and clamp(-3,
     * -10, 10) gives -3.
     */
    public static int clamp(int v, int min, int max) {
        return v < min ? min : (v > max ? max : v);
    }

    /**
     * Falls back to "male" when nothing is stored yet, so that preset shows as chosen before any
     * pick.
     */
    public static String getSavedPreset() {
        return VrgSettings.getPrefs().getString("voice_changer_preset", "male");
    }

    /** Writes the preset's values into the voice settings. */
    public static void applyPreset(String key) {
        // An unknown key matches no preset and leaves the stored settings untouched.
        for (VoicePreset p : PRESETS) {
            if (p.key.equals(key)) {
                // The key and all five values go into one editor and are written with apply(), so
                // they are stored together, asynchronously.
                VrgSettings.getPrefs().edit()
                        .putString("voice_changer_preset", p.key)
                        .putInt("voice_pitch", p.pitch)
                        .putInt("voice_bass", p.bass)
                        .putInt("voice_treble", p.treble)
                        .putInt("voice_echo", p.echo)
                        .putBoolean("voice_robot", p.robot)
                        .apply();
                return;
            }
        }
    }

    /** The saved quick templates, in order. */
    public static List<String> loadTemplates() {
        ArrayList<String> list = new ArrayList<>();
        // A missing value parses as "[]" and gives an empty list. Bad JSON is swallowed, which
        // leaves whatever strings were read before the failure.
        try {
            JSONArray array = new JSONArray(VrgSettings.getPrefs().getString(TEMPLATES_KEY, "[]"));
            for (int i = 0; i < array.length(); i++) {
                list.add(array.getString(i));
            }
        } catch (Exception ignored) {
        }
        return list;
    }

    public static void saveTemplates(List<String> templates) {
        VrgSettings.getPrefs().edit().putString(TEMPLATES_KEY, new JSONArray(templates).toString()).apply();
    }

    /** Lists the templates; a tap removes one, "Добавить" adds a new one. The list refreshes afterwards. */
    public static void showTemplatesDialog(SettingsSectionFragment fragment) {
        // Without an attached activity no dialog can be built, so the method does nothing.
        Activity activity = fragment.getParentActivity();
        if (activity == null) return;
        List<String> templates = loadTemplates();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Быстрые шаблоны");
        // The builder shows either this message or the clickable list, never both.
        if (templates.isEmpty()) {
            builder.setMessage("Шаблонов пока нет");
        } else {
            // The tap index points into the list as it was shown. The list is reloaded first and
            // the index is checked, so a shorter stored list is not indexed out of range.
            builder.setItems(templates.toArray(new String[0]), (d, which) -> {
                List<String> current = loadTemplates();
                if (which < current.size()) current.remove(which);
                saveTemplates(current);
                fragment.refreshKeepingScroll();
            });
        }
        // The second dialog and its text field are built inside the click, so each tap gets a
        // fresh, empty field.
        builder.setPositiveButton("Добавить", (d, w) -> {
            EditText input = new EditText(activity);
            new AlertDialog.Builder(activity)
                    .setTitle("Новый шаблон")
                    .setView(input)
                    .setPositiveButton("Сохранить", (d2, w2) -> {
                        // Text is trimmed and blank input is dropped. Duplicates are kept, so the
                        // same template can be saved twice.
                        String text = input.getText().toString().trim();
                        if (text.isEmpty()) return;
                        List<String> current = loadTemplates();
                        current.add(text);
                        saveTemplates(current);
                        fragment.refreshKeepingScroll();
                    })
                    .setNegativeButton("Отмена", null)
                    .show();
        });
        builder.setNegativeButton("Закрыть", null);
        builder.show();
    }

    /** From a chat: lists the voice presets, the chosen one is applied to voice messages. */
    public static void open(org.telegram.ui.ActionBar.BaseFragment fragment) {
        Activity activity = fragment.getParentActivity();
        if (activity == null) return;
        // The current preset gets a check mark prefix, for example "✓ Мужской" when nothing has
        // been saved yet.
        String saved = getSavedPreset();
        String[] names = new String[PRESETS.length];
        for (int i = 0; i < PRESETS.length; i++) {
            names[i] = (PRESETS[i].key.equals(saved) ? "✓ " : "") + PRESETS[i].label;
        }
        // Tapping a row applies the preset at once. The index which points into PRESETS, because
        // names was built in the same order.
        new org.telegram.ui.ActionBar.AlertDialog.Builder(activity)
                .setTitle("Изменение голоса")
                .setItems(names, (d, which) -> applyPreset(PRESETS[which].key))
                .setNegativeButton("Закрыть", null)
                .show();
    }

    /** Shows the welcome screen again. */
    public static void showSkipOverlay(Activity activity) {
        if (activity == null) return;
        new AlertDialog.Builder(activity)
                .setTitle("VRG")
                .setMessage("Добро пожаловать! Все функции VRG находятся в настройках VRG.")
                .setPositiveButton("Пропустить", null)
                .show();
    }

    /** Deletes a folder's contents and the folder; returns the bytes freed. */
    public static long deleteFolderRecursively(File file) {
        // A null or missing path frees nothing.
        if (file == null || !file.exists()) return 0;
        long freed = 0;
        // listFiles returns null for a plain file or an unreadable folder. In that case the loop
        // is skipped and only the entry itself is deleted.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                freed += deleteFolderRecursively(child);
            }
        }
        // The size is read before deleting, because a deleted file reports length 0; a folder adds
        // 0 for itself. Example: a folder holding files of 100 and 50 bytes returns 150 if all
        // three deletes succeed, or 100 if the 50-byte file cannot be removed.
        long size = file.isFile() ? file.length() : 0;
        if (file.delete()) freed += size;
        return freed;
    }
}
