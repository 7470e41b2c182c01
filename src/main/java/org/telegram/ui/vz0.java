package org.telegram.ui;

import app.settings.SettingsSectionFragment;
import app.settings.VrgSettings;

/** Flips one switch setting of a settings section; kind 18 also refreshes the section. */
public final class vz0 implements Runnable {

    public final SettingsSectionFragment fragment;
    public final int kind;

    public vz0(int kind) {
        this(null, kind);
    }

    public vz0(SettingsSectionFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    private static void flip(String key, boolean defaultValue) {
        h6_2.v(key, !VrgSettings.getPrefs().getBoolean(key, defaultValue));
    }

    @Override
    public void run() {
        switch (kind) {
            case 17: flip("voice_changer_enabled", false); break;
            case 18:
                flip("voice_robot", false);
                if (fragment != null) {
                    fragment.refreshKeepingScroll();
                }
                break;
            case 19: VrgSettings.setGhostAll(!VrgSettings.isGhostModeFull()); break;
            case 20: flip("ghost_read", false); break;
            case 21: flip("ghost_typing", false); break;
            case 22: flip("ghost_online", false); break;
            case 23: flip("ghost_offline_send", false); break;
            case 24: flip("ghost_stories", false); break;
            case 25: flip("ghost_voice_contents", false); break;
            case 26: flip("ghost_read_on_send", false); break;
            case 27: flip("ghost_silent_send", false); break;
            case 28: flip("bypass_noforwards", true); break;
            case 29: flip("disable_ads", true); break;
            default: break;
        }
    }
}
