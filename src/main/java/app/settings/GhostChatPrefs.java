package app.settings;

import java.util.Collections;

import java.util.HashSet;
import java.util.Set;

import app.util.StringUtils;

/**
 * Режим призрака для чата хранится в настройках по ключу ghost_chat_<id>.
 * Допустимы значения 1 и 2, всё остальное считается 0 (выкл).
 */
public abstract class GhostChatPrefs {
    public static final Set<Long> ghostChats =
            Collections.synchronizedSet(new HashSet<Long>());

    public static int getGhostMode(long did) {
        int m = VrgSettings.getPrefs().getInt("ghost_chat_" + did, 0);
        return (m == 1 || m == 2) ? m : 0;
    }

    public static void setGhostMode(int mode, long did) {
        String key = StringUtils.concat(did, "ghost_chat_");
        if (mode == 1 || mode == 2) {
            VrgSettings.getPrefs().edit().putInt(key, mode).apply();
        } else {
            VrgSettings.getPrefs().edit().remove(key).apply();
        }
    }

}
