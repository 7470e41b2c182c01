package app.settings;

import android.text.TextUtils;

import java.util.HashMap;

import org.json.JSONObject;

public abstract class AutoReplyPrefs {
    public static final HashMap<String, Long> cooldowns = new HashMap<>();

    public static boolean isEnabled() {
        return VrgSettings.getPrefs().getBoolean("autoreply_on", false);
    }

    public static JSONObject loadIgnored() {
        String raw = VrgSettings.getPrefs().getString("autoreply_ignored", "");
        if (TextUtils.isEmpty(raw)) return new JSONObject();
        try {
            return new JSONObject(raw);
        } catch (Throwable t) {
            return new JSONObject();
        }
    }
}
