/*
 * Keeps per-user badge records in memory, loads and saves them as a JSON file, and builds badge
 * icons for names and for an info dialog. Callers read badges through getBadge, which loads the
 * file once, returns whatever is cached at once, and queues the id for a refresh at most every 40
 * seconds. Queued ids are batched: one delayed task is posted per batch, and sendPendingRequests
 * hands up to 50 ids at a time to CacheTask on a single background thread. Icons come from
 * drawable resources picked by badge type and background brightness, are scaled once per size, and
 * are reused after that.
 */
package app.settings;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.vrgclient.messenger.beta.R;

import java.util.concurrent.ConcurrentHashMap;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;
import org.telegram.messenger.AccountController;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.AppContextHolder;
import org.telegram.messenger.BadgeRowUpdater;
import org.telegram.messenger.FileLog;
import org.telegram.messenger.LayoutFactory;
import org.telegram.messenger.MessageSender;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.BadgeClickListener;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.BadgeRefreshTask;
import org.telegram.ui.DialogHost;
import org.telegram.ui.Wallet.BadgeView;

import tasks.CacheTask;
import app.util.StringUtils;

/**
 * Общая логика значков VRG: файловый кеш, очередь запросов,
 * загрузка drawable и попап с описанием значка.
 */
public abstract class BadgeUtils {

    /**
     * Badge records keyed by user id. They are filled from the file and by putAll; entries are
     * never removed here.
     */
    public static final ConcurrentHashMap<Long, BadgeInfo> badgeCache      = new ConcurrentHashMap<>();
    /**
     * Last fetch time per user id, read by getBadge. An id with no entry is always queued again.
     */
    public static final ConcurrentHashMap<Long, Long>      fetchTimes      = new ConcurrentHashMap<>();
    /**
     * Ids waiting to be fetched, kept in insertion order without duplicates. This set is also the
     * lock that guards requestInFlight and flushScheduled in the shown code.
     */
    public static final LinkedHashSet<Long>                pendingIds      = new LinkedHashSet<>();
    /**
     * Scaled icon bitmaps keyed by "resourceId:pixelSize", so each resource is decoded and scaled
     * only once per size.
     */
    public static final HashMap<String, Bitmap>             bitmapCache     = new HashMap<>();
    /**
     * A single thread, so queued CacheTask batches run one after another and never in parallel.
     */
    public static final ExecutorService                    executor        = Executors.newSingleThreadExecutor();
    public static final Handler                            mainHandler     = new Handler(Looper.getMainLooper());
    /**
     * Volatile so that a load started on one thread is seen by others; the flag is set before
     * reading, so the file is read at most once per process.
     */
    public static volatile boolean                         cacheLoaded     = false;
    public static boolean                                  requestInFlight = false;
    public static boolean                                  flushScheduled  = false;
    /**
     * The icons a luna badge may use. The icon stored in a badge's label must match one of these,
     * or crown is used.
     */
    public static final String[]                           lunaIcons = {"crown", "moon", "bolt", "heart"};

    public static DialogHost dialogHost;

    /** Забирает до 50 ожидающих id и отдаёт их фоновой задаче. */
    public static void sendPendingRequests() {
        // The ids are copied out under the lock, so the executor call below runs without holding
        // it.
        ArrayList<Long> ids = new ArrayList<>();
        synchronized (pendingIds) {
            // Cleared first, even when returning early, so the next getBadge call can schedule a
            // new flush.
            flushScheduled = false;
            if (requestInFlight || pendingIds.isEmpty()) return;
            Iterator<Long> it = pendingIds.iterator();
            int count = 0;
            // At most 50 ids go per batch, oldest first. With 120 queued, 50 are sent and 70 stay
            // for a later flush.
            while (it.hasNext() && count < 50) { ids.add(it.next()); it.remove(); count++; }
            requestInFlight = true;
        }
        executor.execute(new CacheTask(1, ids));
    }

    /**
     * Добавляет значок к SpannableStringBuilder после имени.
     */
    public static CharSequence appendBadge(Context ctx, CharSequence name,
                                           long uid, int size, View targetView) {
        // A badge is only added for a positive user id. In every fallback the original name object
        // comes back unchanged.
        if (ctx == null || name == null || uid <= 0) return name;
        // Besides reading the cache, this may queue the user for a refresh.
        BadgeInfo b = getBadge(uid);
        if (b == null) return name;

        boolean dark = isDarkBackground();

        // Луна: иконка, выбранная пользователем; без выбора - crown.
        String drawableType = b.type;
        // Example: type "luna" with label "moon" gives "luna_moon"; label "star" gives
        // "luna_crown".
        if ("luna".equals(b.type)) {
            String picked = "crown";
            for (String ic : lunaIcons) {
                if (ic.equals(b.label)) { picked = ic; break; }
            }
            drawableType = "luna_" + picked;
        }

        GlowBadgeDrawable d = createBadgeDrawable(size, ctx, drawableType, dark);
        // Null for types the drawable switch does not know, or when decoding fails.
        if (d == null) return name;

        int badgeW = d.intrinsicWidth;
        int gap = AndroidUtilities.dp(4);

        SpannableStringBuilder sb = new SpannableStringBuilder(name);
        // U+200A (Hair Space) служит носителем span значка.
        int spaceStart = sb.length();
        sb.append("\u200A");
        // The span covers only the one appended character, so the name text itself is left
        // unstyled.
        sb.setSpan(new BadgeSpan(badgeW, gap, d, targetView), spaceStart, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sb;
    }

    public static void loadCache() {
        if (cacheLoaded) return;
        cacheLoaded = true;
        // The same file name as in saveCache; the two must stay the same for cached badges to
        // survive a restart.
        File f = new File(AppContextHolder.getFilesDir(), "vrg_badges_cache2.json");
        if (!f.exists()) return;
        try (FileInputStream fis = new FileInputStream(f);
             BufferedReader br = new BufferedReader(
                     new InputStreamReader(fis, StandardCharsets.UTF_8))) {
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = br.readLine()) != null) sb.append(line);
            HashMap<Long, BadgeInfo> parsed = new HashMap<>();
            // Parsing into a separate map and then calling putAll adds records over those already
            // cached instead of replacing the whole cache; a bad file leaves the cache as it was.
            parseBadges(sb.toString(), parsed);
            badgeCache.putAll(parsed);
        } catch (Throwable t) {}
    }

    /**
     * Two value forms are accepted per user id: an object with "type", "num" and "icon", or a
     * plain string holding only the type. Example: {"42":"Dev"} gives user 42 type "dev", num 0
     * and an empty label.
     */
    public static void parseBadges(String raw, HashMap<Long, BadgeInfo> out) {
        try {
            JSONObject root = new JSONObject(raw);
            Iterator<String> keys = root.keys();
            while (keys.hasNext()) {
                String k  = keys.next();
                try {
                    // A key that is not a number throws here and is skipped by the inner catch;
                    // only that entry is lost.
                    long   uid = Long.parseLong(k);
                    if (uid <= 0) continue;
                    Object v   = root.get(k);
                    String type = "";
                    int num   = 0;
                    String label = "";
                    if (v instanceof JSONObject) {
                        JSONObject o = (JSONObject) v;
                        type  = o.optString("type", "").trim().toLowerCase();
                        num   = o.optInt("num", 0);
                        label = o.optString("icon", "").trim().toLowerCase();
                    } else if (v instanceof String) {
                        type = ((String) v).trim().toLowerCase();
                    }
                    // Only these three types are kept; any other type, including an empty one, is
                    // dropped.
                    if ("dev".equals(type) || "supporter".equals(type) || "luna".equals(type))
                        out.put(uid, new BadgeInfo(type, num, label));
                } catch (Throwable ignored) {}
            }
        } catch (Throwable t) {
            FileLog.log(t);
        }
    }

    /**
     * Writes the whole cache over the file in the same object form that parseBadges reads back;
     * any error is swallowed.
     */
    public static void saveCache() {
        try {
            JSONObject root = new JSONObject();
            for (Map.Entry<Long, BadgeInfo> e : badgeCache.entrySet()) {
                JSONObject o = new JSONObject();
                o.put("type", e.getValue().type);
                o.put("num",  e.getValue().level);
                // The icon is left out when empty; parseBadges reads a missing icon back as "".
                if (!e.getValue().label.isEmpty())
                    o.put("icon", e.getValue().label);
                root.put(String.valueOf(e.getKey()), o);
            }
            try (FileOutputStream fos = new FileOutputStream(
                    new File(AppContextHolder.getFilesDir(), "vrg_badges_cache2.json"))) {
                fos.write(root.toString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (Throwable t) {}
    }

    /**
     * Expects an already resolved type such as "luna_moon"; a bare "luna" falls to the default
     * case and gives null. The dark flag picks the white icon for dark backgrounds and the black
     * one otherwise.
     */
    public static GlowBadgeDrawable createBadgeDrawable(int sizeDp, Context ctx,
                                                          String type, boolean dark) {
        if (ctx == null || type == null) return null;
        int resId;
        switch (type) {
            case "luna_crown": resId = dark ? R.drawable.vrg_badge_luna_crown_white  : R.drawable.vrg_badge_luna_crown_black;  break;
            case "luna_moon":  resId = dark ? R.drawable.vrg_badge_luna_moon_white   : R.drawable.vrg_badge_luna_moon_black;   break;
            case "luna_bolt":  resId = dark ? R.drawable.vrg_badge_luna_bolt_white   : R.drawable.vrg_badge_luna_bolt_black;   break;
            // luna_heart uses the supporter resources.
            case "luna_heart": resId = dark ? R.drawable.vrg_badge_supporter_white   : R.drawable.vrg_badge_supporter_black;   break;
            case "supporter":  resId = dark ? R.drawable.vrg_badge_supporter_white   : R.drawable.vrg_badge_supporter_black;   break;
            case "dev":        resId = dark ? R.drawable.vrg_badge_dev_white         : R.drawable.vrg_badge_dev_black;          break;
            default:           return null;
        }
        int px = AndroidUtilities.dp(sizeDp);
        try {
            // With sizeDp 14 the key is the resource id followed by ":" and dp(14), so the same
            // icon at two sizes is cached twice.
            String key = resId + ":" + px;
            Bitmap bmp = bitmapCache.get(key);
            if (bmp == null) {
                // Масштабируем один раз и кешируем по ресурсу и размеру.
                Bitmap src = BitmapFactory.decodeResource(ctx.getResources(), resId);
                if (src == null) return null;
                // A square px by px bitmap with filtering; the source's aspect ratio is not kept.
                bmp = Bitmap.createScaledBitmap(src, px, px, true);
                bitmapCache.put(key, bmp);
            }
            return new GlowBadgeDrawable(bmp, type, px, px);
        } catch (Throwable t) {
            FileLog.log(t);
        }
        return null;
    }

    /**
     * A fixed width of a 14dp icon plus a 4dp gap for any badge, and 0 when there is no badge.
     */
    public static int getBadgeWidth(BadgeInfo info) {
        if (info == null) return 0;
        return AndroidUtilities.dp(14) + AndroidUtilities.dp(4);
    }

    /**
     * Brightness is the plain mean of the red, green and blue channels of the theme background.
     * For example 0x202020 averages 32 and counts as dark; white averages 255 and counts as light.
     */
    public static boolean isDarkBackground() {
        int bgColor = Theme.getColor(null, Theme.backgroundKey, false);
        int r = (bgColor >> 16) & 0xFF;
        int g = (bgColor >> 8) & 0xFF;
        int b = bgColor & 0xFF;
        return (r + g + b) / 3 < 128;
    }

    public static BadgeInfo getBadge(long uid) {
        loadCache();
        if (uid <= 0) return null;
        long now  = System.currentTimeMillis();
        Long last = fetchTimes.get(uid);
        // A refresh is queued when the user was never fetched or the last fetch is more than 40
        // 000 ms old.
        if (last == null || now - last > 40_000L) {
            synchronized (pendingIds) {
                pendingIds.add(uid);
                // Only the first id in a batch posts the delayed task; later ids join the set
                // until sendPendingRequests clears the flag.
                if (!flushScheduled) {
                    flushScheduled = true;
                    mainHandler.postDelayed(new BadgeRefreshTask(16), 200);
                }
            }
        }
        // May be null, or older data, until the fetch completes.
        return badgeCache.get(uid);
    }

    public static void sendVrgIconCommand(int accountNum, TLRPC.User user, String iconKey) {
        // Sends the text "/vrgicon " followed by the icon key to the chat with the given user,
        // through that account; user must not be null.
        MessageSender msg = MessageSender.ofText("/vrgicon ".concat(iconKey),
                user.id, null, null, null, false, null, null, null, false, 0, 0, null, false);
        AccountController.forAccount(accountNum).sendMessage(msg);
    }

    /**
     * Попап с описанием значка: иконка - описание - (для своей Луны) выбор
     * иконки - варианты поддержки - кнопки.
     */
    public static void showBadgeInfo(Activity activity, BadgeInfo badge, String selfBadgeHint,
                                       BaseFragment callback, boolean canChangeIcon, long displayId) {
        String label  = badge.label;
        String mainBadge = badge.type;
        if (activity == null) return;

        String description;
        if ("dev".equals(mainBadge))   description = "Этот пользователь создал VRG Client.";
        else if ("luna".equals(mainBadge)) description = "Этот пользователь поддержал развитие VRG Client и может сам выбирать себе значок.";
        else  description = "Этот пользователь поддержал развитие VRG Client.";

        if (selfBadgeHint != null && !selfBadgeHint.isEmpty()) {
            // The hint goes on its own line above the description.
            description = StringUtils.join(selfBadgeHint, "\n", description);
        }

        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(android.view.Gravity.CENTER_HORIZONTAL);
        layout.setPadding(AndroidUtilities.dp(24), AndroidUtilities.dp(20), AndroidUtilities.dp(24), AndroidUtilities.dp(8));

        boolean isReflectivePop = "luna".equals(mainBadge);
        String currentIcon = "crown";
        // This uses the same rule as appendBadge, so the dialog shows the icon the user sees next
        // to the name.
        for (String ic : lunaIcons) {
            if (ic.equals(label)) { currentIcon = ic; break; }
        }
        String popupDrawableType = isReflectivePop ? ("luna_" + currentIcon) : mainBadge;
        BadgeView iconView = new BadgeView(68, activity, popupDrawableType, false);
        LinearLayout.LayoutParams iconLp = new LinearLayout.LayoutParams(
                AndroidUtilities.dp(120), AndroidUtilities.dp(112));
        iconLp.bottomMargin = AndroidUtilities.dp(8);
        layout.addView(iconView, iconLp);

        TextView descView = createTextView(activity, description, 15, Theme.key_dialogTextBlack, false);
        descView.setGravity(android.view.Gravity.CENTER);
        layout.addView(descView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // The icon picker appears only for a luna badge when changing is allowed and a positive id
        // is given.
        if (canChangeIcon && "luna".equals(mainBadge) && displayId > 0) {
            TextView hint = createTextView(activity, "Твой значок: нажми на другой, чтобы поменять", 14, Theme.key_dialog_inlineProgressBackground, false);
            hint.setGravity(android.view.Gravity.CENTER);
            LinearLayout.LayoutParams hlp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            hlp.topMargin = AndroidUtilities.dp(22);
            layout.addView(hint, hlp);
            LinearLayout row = new LinearLayout(activity);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(android.view.Gravity.CENTER);
            // The arrays are shared by reference with BadgeRowUpdater. refresh[0] is set to the
            // updater before its first run, so the updater holds a reference to itself through the
            // array.
            String[] selIcon = {currentIcon};
            BadgeView[] views = new BadgeView[lunaIcons.length];
            Runnable[] refresh = new Runnable[1];
            BadgeRowUpdater updater = new BadgeRowUpdater(row, activity, selIcon, views, displayId, refresh, 4);
            refresh[0] = updater;
            updater.run();
            LinearLayout.LayoutParams rowLp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, AndroidUtilities.dp(76));
            rowLp.topMargin = AndroidUtilities.dp(6);
            layout.addView(row, rowLp);
        }

        TextView helpDesc = createTextView(activity, "Как получить такой же значок", 14, Theme.key_dialog_inlineProgressBackground, false);
        LinearLayout.LayoutParams helpLp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        helpLp.topMargin = AndroidUtilities.dp(22);
        helpLp.bottomMargin = AndroidUtilities.dp(10);
        layout.addView(helpDesc, helpLp);
        LinearLayout.LayoutParams optLp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        optLp.bottomMargin = AndroidUtilities.dp(14);
        layout.addView(createBadgeOption(activity, new String[]{"supporter"}, "Supporter — от 3 $", "Один значок навсегда, менять его нельзя."), optLp);
        layout.addView(createBadgeOption(activity, new String[]{"luna_crown","luna_moon","luna_bolt","luna_heart"},
                "Luna — от 50 $", "Можно менять значок: корона, луна, молния или сердце."), optLp);

        // Wrapped in a ScrollView so the dialog stays usable when its content is taller than the
        // screen.
        ScrollView scroll = new ScrollView(activity);
        scroll.addView(layout);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(badge.buildTitle());
        builder.setView(scroll);
        builder.setNegativeButton("Закрыть", null);
        // The positive button passes the callback on through BadgeClickListener; the negative
        // button only closes the dialog.
        builder.setPositiveButton("Поддержать VRG", new BadgeClickListener(callback));
        builder.show();
    }

    public static TextView createTextView(Context ctx, String text, int sizeSp, int colorKey, boolean bold) {
        TextView tv = new TextView(ctx);
        tv.setText(text);
        // The size is applied in dip units, so text does not follow the system font scale.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sizeSp);
        tv.setTextColor(Theme.getColor(null, colorKey, false));
        if (bold) tv.setTypeface(AndroidUtilities.getBoldTypeface());
        return tv;
    }

    public static LinearLayout createBadgeOption(Context ctx, String[] types, String title, String desc) {
        LinearLayout layout = LayoutFactory.create(ctx, LinearLayout.VERTICAL);
        LinearLayout row = LayoutFactory.create(ctx, LinearLayout.HORIZONTAL);
        // Each type gets a 24-size BadgeView in a 36dp cell, laid out side by side.
        for (String type : types) {
            BadgeView v = new BadgeView(24, ctx, type, false);
            row.addView(v, new LinearLayout.LayoutParams(AndroidUtilities.dp(36), AndroidUtilities.dp(36)));
        }
        layout.addView(row, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView tv = createTextView(ctx, title, 15, Theme.key_dialogTextBlack, true);
        LinearLayout.LayoutParams tlp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tlp.topMargin = AndroidUtilities.dp(6);
        layout.addView(tv, tlp);
        TextView td = createTextView(ctx, desc, 13, Theme.key_dialog_inlineProgressBackground, false);
        td.setSingleLine(false);
        // Wraps to at most 6 lines with no ellipsis, so longer text is cut off.
        td.setMaxLines(6);
        td.setEllipsize(null);
        layout.addView(td, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }
}
