package app.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.text.TextUtils;

import java.util.TimeZone;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.telegram.messenger.MessagesController;
import org.telegram.messenger.AppContextHolder;
import org.telegram.messenger.FileLog;
import org.telegram.ui.ActionBar.AlertDialog;

public abstract class VrgSettings {

    public static volatile SharedPreferences prefs;
    // Set while a confirmed dialog action is running
    public static boolean confirming;
    public static TimeZone defaultTimeZone;
    public static final long[] milestoneTimestamps = new long[]{
        2768409, 7679610, 20000000, 100000000, 200000000,
        350000000, 500000000, 750000000, 1000000000, 1400000000,
        2000000000, 5000000000L, 5500000000L, 6000000000L, 6500000000L,
        7000000000L, 7500000000L, 8000000000L, 8500000000L, 9000000000L
    };
    public static final int[] milestoneYears = new int[]{
        2013, 2014, 2014, 2015, 2016,
        2017, 2018, 2018, 2019, 2020,
        2021, 2021, 2022, 2023, 2023,
        2024, 2024, 2025, 2025, 2026
    };
    public static final int[] milestoneMonths = new int[]{
        11, 1, 8, 5, 3,
        4, 2, 11, 11, 9,
        9, 11, 7, 2, 9,
        3, 9, 4, 11, 6
    };
    public static final String[] monthNames = new String[]{
        "Январь", "Февраль", "Март", "Апрель", "Май", "Июнь",
        "Июль", "Август", "Сентябрь", "Октябрь", "Ноябрь", "Декабрь"
    };

    public static void applyTimeShift() {
        if (defaultTimeZone == null) {
            defaultTimeZone = TimeZone.getDefault();
        }
        int shiftMinutes = getPrefs().getInt("time_shift_min", 0);
        if (shiftMinutes == 0) {
            TimeZone.setDefault(defaultTimeZone);
            return;
        }
        int offsetMinutes = defaultTimeZone.getOffset(System.currentTimeMillis()) / 60000 + shiftMinutes;
        int absMinutes = Math.abs(offsetMinutes);
        String sign = offsetMinutes < 0 ? "-" : "+";
        String gmtId = String.format("GMT%s%02d:%02d", sign, absMinutes / 60, absMinutes % 60);
        TimeZone.setDefault(TimeZone.getTimeZone(gmtId));
    }

    public static int getMaxPhotoSize(int i) {
        int mode = getPrefs().getInt("round_quality", 0);
        int currentLimit = MessagesController.forAccount(i).photoSizeLimit;
        if (mode == 2) {
            return Math.max(currentLimit, 3500);
        }
        return mode == 1 ? Math.max(currentLimit, 2000) : currentLimit;
    }

    // Interpolates a month and year between the known milestones for the given value
    public static String formatMilestoneDate(long ts) {
        if (ts <= 0) {
            return "";
        }
        if (ts <= milestoneTimestamps[0]) {
            return "до ноября 2013";
        }
        if (ts >= milestoneTimestamps[milestoneTimestamps.length - 1]) {
            return "после июня 2026";
        }
        int segment = 1;
        while (segment < milestoneTimestamps.length) {
            long segStart = milestoneTimestamps[segment - 1];
            long segEnd = milestoneTimestamps[segment];
            if (ts <= segEnd) {
                int cumStart = milestoneYears[segment - 1] * 12 + (milestoneMonths[segment - 1] - 1);
                int month = (int) ((((double) (ts - segStart)) / ((double) (segEnd - segStart))) *
                    ((milestoneYears[segment] * 12 + (milestoneMonths[segment] - 1)) - cumStart) + cumStart + 0.5);
                int year = month / 12;
                return "~" + monthNames[month % 12] + " " + year;
            }
            segment++;
        }
        return "";
    }

    public static File getBackupFile() {
        File dir = AppContextHolder.context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = AppContextHolder.getFallbackDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, "vrg_backup.json");
    }

    public static String getDeletedMarkStyle() {
        String value = getPrefs().getString("deleted_mark", "icon");
        return ("text".equals(value) || "none".equals(value)) ? value : "icon";
    }

    /** Marks the chat row of a kept deleted message as deleted_mark, deleted_mark_color and deleted_dim say. */
    public static void applyDeletedMark(android.widget.TextView row) {
        String style = getDeletedMarkStyle();
        if (!"none".equals(style)) {
            android.text.SpannableStringBuilder text = new android.text.SpannableStringBuilder(row.getText()).append(' ');
            int start = text.length();
            text.append("icon".equals(style) ? "🗑" : "удалено");
            String color = getPrefs().getString("deleted_mark_color", "default");
            if (color.startsWith("#")) {
                text.setSpan(new android.text.style.ForegroundColorSpan(android.graphics.Color.parseColor(color)), start, text.length(), 0);
            }
            row.setText(text);
        }
        row.setAlpha(1f - 0.25f * getPrefs().getInt("deleted_dim", 0));
    }

    public static int getPinBoost(long dialogId) {
        ArrayList pins = loadPinnedChats();
        for (int i = 0; i < pins.size(); i++) {
            if (((Long) pins.get(i)).longValue() == dialogId) {
                return i + 10;
            }
        }
        return 0;
    }

    public static boolean isBypassNoForwards() {
        return getPrefs().getBoolean("bypass_noforwards", true);
    }

    public static boolean isGhostModeFull() {
        return isGhostRead()
            && getPrefs().getBoolean("ghost_typing", false)
            && isGhostOnline()
            && getPrefs().getBoolean("ghost_offline_send", false)
            && getPrefs().getBoolean("ghost_stories", false);
    }

    public static boolean isGhostOnline() {
        return getPrefs().getBoolean("ghost_online", false);
    }

    public static boolean isGhostRead() {
        return getPrefs().getBoolean("ghost_read", false);
    }

    public static boolean isKeepDeleted() {
        return getPrefs().getBoolean("keep_deleted", true);
    }

    public static boolean isKeepTtl() {
        return getPrefs().getBoolean("keep_ttl", true);
    }

    public static String formatTimeShift(int minutes) {
        if (minutes == 0) {
            return "без сдвига";
        }
        int absMinutes = Math.abs(minutes);
        String sign = minutes < 0 ? "−" : "+";
        String hours = sign + (absMinutes / 60) + " ч";
        int remMinutes = absMinutes % 60;
        if (remMinutes != 0) {
            hours = hours + " " + remMinutes + " мин";
        }
        return hours;
    }

    public static ArrayList loadPinnedChats() {
        ArrayList result = new ArrayList();
        String csv = getPrefs().getString("local_pins", "");
        if (!TextUtils.isEmpty(csv)) {
            String[] tokens = csv.split(",");
            for (String token : tokens) {
                if (!TextUtils.isEmpty(token)) {
                    try {
                        long did = Long.parseLong(token.trim());
                        if (did != 0) {
                            result.add(did);
                        }
                    } catch (NumberFormatException ignored) {}
                }
            }
        }
        return result;
    }

    public static boolean isMenuEnabled(String key, boolean defaultValue) {
        return getPrefs().getBoolean("menu_" + key, defaultValue);
    }

    public static File getMusicFile(String name) {
        File dir = new File(AppContextHolder.getFallbackDir(), "vrg_music");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, name);
    }

    public static SharedPreferences getPrefs() {
        if (prefs == null) {
            synchronized (VrgSettings.class) {
                if (prefs == null) {
                    prefs = AppContextHolder.context.getSharedPreferences("vrg_config", Context.MODE_PRIVATE);
                }
            }
        }
        return prefs;
    }

    public static String readTextFile(File file) {
        if (file.exists() && file.length() != 0 && file.length() <= 8388608) {
            String result = null;
            try {
                FileInputStream fis = new FileInputStream(file);
                try {
                    byte[] buf = new byte[(int) file.length()];
                    int total = 0;
                    while (total < buf.length) {
                        int read = fis.read(buf, total, buf.length - total);
                        if (read < 0) {
                            break;
                        }
                        total += read;
                    }
                    result = new String(buf, 0, total, StandardCharsets.UTF_8);
                } finally {
                    fis.close();
                }
            } catch (Throwable th) {
                return null;
            }
            return result;
        }
        return null;
    }

    public static void setGhostAll(boolean enabled) {
        getPrefs().edit()
            .putBoolean("ghost_read", enabled)
            .putBoolean("ghost_typing", enabled)
            .putBoolean("ghost_online", enabled)
            .putBoolean("ghost_offline_send", enabled)
            .putBoolean("ghost_stories", enabled)
            .apply();
    }

    public static void showConfirmDialog(Context ctx, String message, String buttonText, Runnable action) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
        builder.dialog.title = "Подтверждение";
        builder.dialog.message = message;
        builder.setPositiveButton(buttonText, new ConfirmDialogCallback(0, action));
        builder.setNegativeButton("Отмена", null);
        builder.show();
    }

    public static int getMaxVideoSize(int i) {
        int mode = getPrefs().getInt("round_quality", 0);
        int currentLimit = MessagesController.forAccount(i).videoSizeLimit;
        if (mode == 2) {
            return Math.max(currentLimit, 640);
        }
        return mode == 1 ? Math.max(currentLimit, 480) : currentLimit;
    }

    public static void writeTextFile(File file, String content) {
        try {
            FileOutputStream fos = new FileOutputStream(file);
            try {
                fos.write(content.getBytes(StandardCharsets.UTF_8));
            } finally {
                fos.close();
            }
        } catch (Throwable th) {
            FileLog.logError(th);
        }
    }
}
