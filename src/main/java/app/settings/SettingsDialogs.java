package app.settings;

import android.app.Activity;
import android.app.AlertDialog;

import org.telegram.ui.LaunchActivity;

/** The "VRG" options dialog of a chat screen: shortcuts to the VRG settings screens. */
public final class SettingsDialogs {

    public static void show(Activity activity, Object chat, Object extra) {
        if (activity == null) return;
        String[] items = {"Настройки VRG", "Призрак", "Удалённые сообщения", "Защита и пароли"};
        new AlertDialog.Builder(activity)
                .setTitle("VRG")
                .setItems(items, (d, which) -> {
                    LaunchActivity host = LaunchActivity.instance;
                    if (host == null) return;
                    switch (which) {
                        case 0: host.presentFragment(new VrgSettingsFragment(null)); break;
                        case 1: host.presentFragment(new SettingsSectionFragment(1)); break;
                        case 2: host.presentFragment(new DeletedMessagesFragment()); break;
                        default: host.presentFragment(new SettingsSectionFragment(6)); break;
                    }
                })
                .setNegativeButton("Закрыть", null)
                .show();
    }
}
