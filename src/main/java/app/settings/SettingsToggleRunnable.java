/*
 * Flips one boolean preference for each `mode` from 0 to 28. Each mode reads the current value
 * with its own default and then writes the opposite. Some modes write through h6_2.v, and others
 * write directly with edit().apply(). Any mode above 28 opens the premium preview as a sheet
 * instead of toggling anything.
 */
package app.settings;

import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.h2_2;
import org.telegram.ui.LaunchActivity;
import org.telegram.ui.PremiumPreviewFragment;
import org.telegram.ui.h6_2;

// Runnable behind the settings toggles: each mode flips one boolean preference.
public final class SettingsToggleRunnable implements Runnable {
    public final int mode;

    public SettingsToggleRunnable(int mode) { this.mode = mode; }

    @Override
    public final void run() {
        switch (mode) {
            // The defaults decide the first toggle. A key with default false, such as
            // premium_badge, is stored as true on its first run. A key with default true, such as
            // keep_bots, is stored as false.
            case 0: h6_2.v("premium_badge", !VrgSettings.getPrefs().getBoolean("premium_badge", false)); break;
            // Modes 1 and 3 read the current value through VrgSettings getters rather than reading
            // the preference directly.
            case 1: h6_2.v("keep_deleted", !VrgSettings.isKeepDeleted()); break;
            case 2: h6_2.v("keep_bots", !VrgSettings.getPrefs().getBoolean("keep_bots", true)); break;
            case 3: h6_2.v("keep_ttl", !VrgSettings.isKeepTtl()); break;
            case 4: h6_2.v("keep_edited", !VrgSettings.getPrefs().getBoolean("keep_edited", true)); break;
            case 5: {
                boolean v = !VrgSettings.getPrefs().getBoolean("bg_anti_delete", true);
                // The new value is written before BackgroundService.update() is called, so the
                // service reads the value it was just given.
                VrgSettings.getPrefs().edit().putBoolean("bg_anti_delete", v).apply();
                BackgroundService.update();
                break;
            }
            // These direct writes use apply(), which changes the in-memory value at once and saves
            // it to disk later.
            case 6: VrgSettings.getPrefs().edit().putBoolean("player_minibar", !VrgSettings.getPrefs().getBoolean("player_minibar", true)).apply(); break;
            case 7: VrgSettings.getPrefs().edit().putBoolean("player_radio", !VrgSettings.getPrefs().getBoolean("player_radio", true)).apply(); break;
            case 8: VrgSettings.getPrefs().edit().putBoolean("hide_all_chats", !VrgSettings.getPrefs().getBoolean("hide_all_chats", false)).apply(); break;
            case 9: h6_2.v("hide_compose_gifts", !VrgSettings.getPrefs().getBoolean("hide_compose_gifts", false)); break;
            case 10: h6_2.v("hide_compose_scheduled", !VrgSettings.getPrefs().getBoolean("hide_compose_scheduled", false)); break;
            case 11: h6_2.v("hide_compose_silent", !VrgSettings.getPrefs().getBoolean("hide_compose_silent", false)); break;
            case 12: h6_2.v("hide_compose_bot", !VrgSettings.getPrefs().getBoolean("hide_compose_bot", false)); break;
            case 13: h6_2.v("menu_vrg_player", !VrgSettings.getPrefs().getBoolean("menu_vrg_player", true)); break;
            case 14: VrgSettings.getPrefs().edit().putBoolean("round_remember_camera", !VrgSettings.getPrefs().getBoolean("round_remember_camera", true)).apply(); break;
            case 15: h6_2.v("gallery_camera", !VrgSettings.getPrefs().getBoolean("gallery_camera", false)); break;
            case 16: VrgSettings.getPrefs().edit().putBoolean("select_unlimited", !VrgSettings.getPrefs().getBoolean("select_unlimited", true)).apply(); break;
            case 17: h6_2.v("hide_similar_channels", !VrgSettings.getPrefs().getBoolean("hide_similar_channels", true)); break;
            case 18: h6_2.v("hide_service_messages", !VrgSettings.getPrefs().getBoolean("hide_service_messages", false)); break;
            // Every key's default here must match the default used where the key is read. If they
            // differ, the first toggle can leave the value where it was.
            case 19: h6_2.v("show_seconds", !VrgSettings.getPrefs().getBoolean("show_seconds", false)); break;
            case 20: VrgSettings.getPrefs().edit().putBoolean("hide_contacts_tab", !VrgSettings.getPrefs().getBoolean("hide_contacts_tab", false)).apply(); break;
            case 21: h6_2.v("show_peer_id", !VrgSettings.getPrefs().getBoolean("show_peer_id", true)); break;
            case 22: h6_2.v("menu_vrg_settings", !VrgSettings.getPrefs().getBoolean("menu_vrg_settings", true)); break;
            case 23: h6_2.v("confirm_call", !VrgSettings.getPrefs().getBoolean("confirm_call", false)); break;
            case 24: h6_2.v("confirm_sticker", !VrgSettings.getPrefs().getBoolean("confirm_sticker", false)); break;
            case 25: h6_2.v("confirm_gif", !VrgSettings.getPrefs().getBoolean("confirm_gif", false)); break;
            // menu_new_group and menu_saved both default to true, so they are turned off on their
            // first use.
            case 26: h6_2.v("menu_new_group",  !VrgSettings.getPrefs().getBoolean("menu_new_group",  true)); break;
            case 27: h6_2.v("menu_saved",      !VrgSettings.getPrefs().getBoolean("menu_saved",      true)); break;
            case 28: h6_2.v("menu_wallet", !VrgSettings.getPrefs().getBoolean("menu_wallet", true)); break;
            default: {
                // Opens the premium preview for gifts as a sheet
                BaseFragment lastFragment = LaunchActivity.M();
                // If there is no current fragment, nothing is opened.
                if (lastFragment != null) {
                    h2_2 params = new h2_2();
                    params.a = true;
                    lastFragment.showAsSheet(new PremiumPreviewFragment(0, "gifts"), params);
                }
                break;
            }
        }
    }
}
