/*
 * Handles a choice in one of three single-choice settings dialogs, picked by mode: round quality,
 * interface density or font mode. Each branch stores the clicked index, or a value derived from
 * it, in the app preferences. The first two then refresh the owning fragment. The font branch
 * instead shows a restart notice, or opens a file picker whose result the fragment receives.
 */
package app.settings;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import org.telegram.messenger.AppContextHolder;
import org.telegram.messenger.SharedConfig;
import org.telegram.ui.ActionBar.Theme;

public final class SettingsChoiceListener2 implements DialogInterface.OnClickListener {
    /**
     * 0 selects round quality and 1 selects density; any other value falls to the font-mode
     * branch.
     */
    public final int mode;
    public final SettingsSectionFragment owner;

    public SettingsChoiceListener2(SettingsSectionFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int fontSize;
        switch (this.mode) {
            case 0:
                // Calling getClass on the owner throws a NullPointerException before anything is
                // stored if it is null.
                owner.getClass();
                // The clicked index is stored unchanged, so the saved quality is the dialog row
                // position.
                VrgSettings.getPrefs().edit().putInt("round_quality", which).apply();
                owner.refreshKeepingScroll();
                return;
            case 1:
                owner.getClass();
                VrgSettings.getPrefs().edit().putInt("ui_density", which).apply();
                // Density presets map to message font sizes
                if (which == 0) {
                    // Example: index 0 gives 15, index 2 gives 17, and index 1 or any other index
                    // falls back to 16.
                    fontSize = 15;
                } else if (which == 2) {
                    fontSize = 17;
                } else {
                    fontSize = 16;
                }
                SharedConfig.fontSize = fontSize;
                SharedConfig.fontSizeIsDefault = false;
                // commit writes synchronously, so the new size is saved under "fons_size" before
                // the calls below run.
                AppContextHolder.applicationContext
                        .getSharedPreferences("mainconfig", Context.MODE_PRIVATE)
                        .edit().putInt("fons_size", fontSize).commit();
                Theme.Q();
                // Receives true only for index 2.
                SharedConfig.J(which == 2);
                owner.refreshKeepingScroll();
                return;
            default:
                // Index 0 stores "inter" and index 1 stores "system"; only a stored value changes
                // here, so the notice is shown instead of a refresh.
                if (which == 0) {
                    VrgSettings.getPrefs().edit().putString("font_mode", "inter").apply();
                    owner.showFontRestartNotice();
                    return;
                }
                if (which == 1) {
                    VrgSettings.getPrefs().edit().putString("font_mode", "system").apply();
                    owner.showFontRestartNotice();
                    return;
                } else {
                    // Let the user pick a custom font file; the result arrives with request code 9741
                    Intent fileIntent = new Intent(Intent.ACTION_GET_CONTENT);
                    fileIntent.setType("*/*");
                    fileIntent.addCategory(Intent.CATEGORY_OPENABLE);
                    owner.startActivityForResult(Intent.createChooser(fileIntent, "Файл шрифта (.ttf / .otf)"), 9741);
                    return;
                }
        }
    }
}
