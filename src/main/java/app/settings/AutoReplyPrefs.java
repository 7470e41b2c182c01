package app.settings;

import android.text.TextUtils;

import java.util.HashMap;

import org.json.JSONObject;

public abstract class AutoReplyPrefs {
    public static final HashMap<String, Long> cooldowns = new HashMap<>();

    public static boolean isEnabled() {
        return VrgSettings.getPrefs().getBoolean("autoreply_on", false);
    }

    /**
     * The auto-reply to a private message of a user: a command's reply (lines "/cmd -> reply" of autoreply_cmds, once
     * per autoreply_cmd_cooldown seconds), else the greeting autoreply_text (once per autoreply_cooldown minutes); null
     * when off, for an ignored chat, or while the user's cooldown runs.
     */
    public static String replyTo(long userId, String text, long nowMs) {
        if (!isEnabled() || loadIgnored().has(String.valueOf(userId))) return null;
        android.content.SharedPreferences prefs = VrgSettings.getPrefs();
        String message = text == null ? "" : text.trim();
        for (String line : prefs.getString("autoreply_cmds", "").split("\n")) {
            int arrow = line.indexOf("->");
            if (arrow > 0 && line.substring(0, arrow).trim().equalsIgnoreCase(message)) {
                long cooldown = Math.max(0, prefs.getInt("autoreply_cmd_cooldown", 5)) * 1000L;
                return pass("cmd:" + userId, cooldown, nowMs) ? line.substring(arrow + 2).trim() : null;
            }
        }
        String greeting = prefs.getString("autoreply_text", "");
        long cooldown = Math.max(1, prefs.getInt("autoreply_cooldown", 60)) * 60_000L;
        return !greeting.isEmpty() && pass("greet:" + userId, cooldown, nowMs) ? greeting : null;
    }

    private static boolean pass(String key, long cooldownMs, long nowMs) {
        synchronized (cooldowns) {
            Long last = cooldowns.get(key);
            if (last != null && nowMs - last < cooldownMs) return false;
            cooldowns.put(key, nowMs);
            return true;
        }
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
