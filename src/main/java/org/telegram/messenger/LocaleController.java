package org.telegram.messenger;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Texts of the app from its string resources. The numeric ids the callers pass are the resource
 * ids themselves; the optional key names the text and is not needed to find it.
 */
public class LocaleController {

    private static volatile LocaleController instance;

    private SimpleDateFormat dateFormat;

    public static LocaleController getInstance() {
        if (instance == null) {
            synchronized (LocaleController.class) {
                if (instance == null) {
                    instance = new LocaleController();
                }
            }
        }
        return instance;
    }

    /** Whether the current locale is written right to left. */
    public static boolean isRTL = android.text.TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == android.view.View.LAYOUT_DIRECTION_RTL;

    /** The shared instance. */
    /** Right-to-left layout. */
    public static boolean a0 = isRTL;

    public static LocaleController E0() {
        return getInstance();
    }

    /** Rebuilds the date formatters, e.g. after the locale or the clock shift changed. */
    public synchronized void recreateFormatters() {
        dateFormat = new SimpleDateFormat("d MMM yyyy, HH:mm", Locale.getDefault());
    }

    public void Y0() {
        recreateFormatters();
    }

    private synchronized String formatDateInternal(long millis) {
        if (dateFormat == null) {
            recreateFormatters();
        }
        return dateFormat.format(new Date(millis));
    }

    private static Context context() {
        return AppContextHolder.applicationContext;
    }

    public static String getString(int res) {
        try {
            return context().getString(res);
        } catch (Exception e) {
            FileLog.e(e);
            return "";
        }
    }

    public static String getString(int res, Object key) {
        return getString(res);
    }

    public static String get(int res, Object key) {
        return getString(res);
    }

    public static String M0(int res, Object key) {
        return getString(res);
    }

    public static String formatString(String key, Object fallback, int res, Object... args) {
        try {
            return context().getString(res, args);
        } catch (Exception e) {
            FileLog.e(e);
            return getString(res);
        }
    }

    public static String getServerDrivenString(String key, Object fallback, int res, Object... args) {
        return formatString(key, fallback, res, args);
    }

    /** The plural form for count of the plurals resource named key, formatted with args. */
    public static String getServerDrivenPluralString(int count, String key, Object... args) {
        Context ctx = context();
        int id = ctx.getResources().getIdentifier(key, "plurals", ctx.getPackageName());
        return id == 0 ? key : ctx.getResources().getQuantityString(id, count, args);
    }

    /** The plural form for count of the plurals resource named key, the count grouped with separator. */
    public static String formatPluralString(String key, int count, char separator) {
        java.text.DecimalFormatSymbols symbols = new java.text.DecimalFormatSymbols(Locale.US);
        symbols.setGroupingSeparator(separator);
        return getServerDrivenPluralString(count, key, new java.text.DecimalFormat("#,###", symbols).format(count));
    }

    /** The plural form for count of the plurals resource named key, formatted with count and args. */
    public static String G(int count, String key, Object... args) {
        Object[] all = new Object[args.length + 1];
        all[0] = count;
        System.arraycopy(args, 0, all, 1, args.length);
        return getServerDrivenPluralString(count, key, all);
    }

    public static String Z(String key, Object fallback, int res, Object... args) {
        return formatString(key, fallback, res, args);
    }

    /** Date and time of a unix time in seconds; with withYear false the year is left out. */
    public static String formatDate(long date, boolean withYear) {
        if (withYear) {
            return getInstance().formatDateInternal(date * 1000L);
        }
        return new SimpleDateFormat("d MMM, HH:mm", Locale.getDefault()).format(new Date(date * 1000L));
    }
}
