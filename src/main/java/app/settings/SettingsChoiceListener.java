package app.settings;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import org.telegram.ui.Components.x41;

// Dialog click listener for settings choice lists: mode 0 hands the picked item to the fragment,
// other modes store it as the title mode and refresh the fragment.
public final class SettingsChoiceListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final SettingsSectionFragment fragment;
    public final String[] items;

    public SettingsChoiceListener(SettingsSectionFragment fragment, String[] items, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0: SettingsSectionFragment.setDeletedMarkColor(fragment, items, which); break;
            default: {
                SharedPreferences.Editor editor = VrgSettings.getPrefs().edit();
                editor.putString("title_mode", items[which]).apply();
                fragment.refreshKeepingScroll();
                if ("custom".equals(items[which])) fragment.onItemClick(x41.f("", "", 392));
                break;
            }
        }
    }
}
