package app.settings;

import android.graphics.Typeface;
import android.os.Build;

import java.io.File;

import org.telegram.messenger.AppContextHolder;
import org.telegram.messenger.FileLog;

/**
 * Кастомные шрифты.
 * mode: "inter" (из assets/fonts/, по умолчанию) | "custom" (файл из font_custom_path).
 */
public abstract class FontLoader {
    public static Typeface regularTypeface;
    public static Typeface mediumTypeface;

    public static boolean loaded;

    public static void load() {
        if (loaded) return;
        loaded = true;
        try {
            String mode = VrgSettings.getPrefs().getString("font_mode", "inter");
            if ("inter".equals(mode)) {
                regularTypeface = Typeface.createFromAsset(AppContextHolder.applicationContext.getAssets(), "fonts/inter_regular.ttf");
                mediumTypeface = Typeface.createFromAsset(AppContextHolder.applicationContext.getAssets(), "fonts/inter_medium.ttf");
            } else if ("custom".equals(mode)) {
                String path = VrgSettings.getPrefs().getString("font_custom_path", "");
                if (!path.isEmpty() && new File(path).exists()) {
                    Typeface tf = Typeface.createFromFile(path);
                    regularTypeface = tf;
                    mediumTypeface = Build.VERSION.SDK_INT >= 28
                            ? Typeface.create(tf, 500, false)
                            : Typeface.create(tf, Typeface.BOLD);
                }
            }
        } catch (Throwable t) {
            FileLog.e(t);
            regularTypeface = null;
            mediumTypeface = null;
        }
    }
}
