package org.telegram.messenger;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** Screen metrics, the UI-thread handler and small view helpers shared by the whole app. */
public class AndroidUtilities {

    public static float density = 1;
    /** Scratch rectangle for drawing on the UI thread. */
    public static final android.graphics.RectF P = new android.graphics.RectF();
    /** Screen size in pixels; {@link #q} is the same point. */
    public static Point displaySize = new Point();
    public static Point q = displaySize;
    /** Height of the navigation bar in pixels. */
    public static int n;
    /** Side in pixels of a round video message: six tenths of the shorter screen side. */
    public static int u;

    private static final Handler uiHandler = new Handler(Looper.getMainLooper());
    private static Typeface boldTypeface;

    static {
        checkDisplaySize();
    }

    public static void checkDisplaySize() {
        Context context = AppContextHolder.applicationContext;
        DisplayMetrics metrics = context != null ? context.getResources().getDisplayMetrics() : null;
        if (metrics != null) {
            density = metrics.density;
            displaySize.set(metrics.widthPixels, metrics.heightPixels);
            int id = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
            n = id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
        }
        u = (int) (Math.min(displaySize.x, displaySize.y) * 0.6f);
    }

    public static int dp(float value) {
        if (value == 0) {
            return 0;
        }
        return (int) Math.ceil(density * value);
    }

    public static int L(int value) {
        return dp(value);
    }

    public static int L(float value) {
        return dp(value);
    }

    public static float dpf(float value) {
        return dpFloat(value);
    }

    public static float lerp(float from, float to, float t) {
        return from + (to - from) * t;
    }

    public static float lerpInt(float t, int from, int to) {
        return from + (to - from) * t;
    }

    /** Sets out to the rectangle t of the way from a to b. */
    public static void transformRect(android.graphics.RectF a, android.graphics.RectF b, float t, android.graphics.RectF out) {
        out.set(lerp(a.left, b.left, t), lerp(a.top, b.top, t), lerp(a.right, b.right, t), lerp(a.bottom, b.bottom, t));
    }

    public static float dpFloat(float value) {
        return density * value;
    }

    public static Typeface getTypeface() {
        return getMediumTypeface();
    }

    private static final java.util.HashMap<String, Typeface> assetTypefaces = new java.util.HashMap<>();

    /** A font from the app's assets (cached); the default font when the asset cannot be read. */
    public static Typeface getTypeface(String assetPath) {
        synchronized (assetTypefaces) {
            Typeface t = assetTypefaces.get(assetPath);
            if (t == null) {
                try {
                    t = Typeface.createFromAsset(AppContextHolder.applicationContext.getAssets(), assetPath);
                } catch (Exception e) {
                    FileLog.e(e);
                    t = Typeface.DEFAULT;
                }
                assetTypefaces.put(assetPath, t);
            }
            return t;
        }
    }

    public static Typeface bold() {
        return getBoldTypeface();
    }

    /** The text with the part between the first pair of ** markers made a link that runs action (markers dropped). */
    public static CharSequence replaceSingleTag(String text, Runnable action) {
        int start = text == null ? -1 : text.indexOf("**");
        int end = start < 0 ? -1 : text.indexOf("**", start + 2);
        if (end < 0) {
            return text == null ? "" : text;
        }
        SpannableStringBuilder sb = new SpannableStringBuilder(text.substring(0, start));
        int spanStart = sb.length();
        sb.append(text, start + 2, end);
        sb.setSpan(new android.text.style.ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (action != null) {
                    action.run();
                }
            }
        }, spanStart, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.append(text, end + 2, text.length());
        return sb;
    }

    public static Typeface getMediumTypeface() {
        return o();
    }

    /** The theme's gray (hint) text colour. */
    public static int getSecondaryTextColor() {
        return org.telegram.ui.ActionBar.Theme.x0(null, org.telegram.ui.ActionBar.Theme.y6, false);
    }

    /** The theme's main text colour. */
    public static int getPrimaryTextColor() {
        return org.telegram.ui.ActionBar.Theme.x0(null, org.telegram.ui.ActionBar.Theme.G6, false);
    }

    /** Calls the visitor for the view and every view below it. */
    public static void applyToViewTree(android.view.View view, media.Playlist visitor) {
        if (view == null) {
            return;
        }
        visitor.visit(view);
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                applyToViewTree(group.getChildAt(i), visitor);
            }
        }
    }

    public static float dpf2(float value) {
        return density * value;
    }

    /** The text with each **part** shown bold (the stars removed). */
    public static CharSequence W2(String text) {
        return replaceTags(text);
    }

    /** The app's cache folder for files made to be shared (created when missing). */
    public static java.io.File E0() {
        java.io.File dir = new java.io.File(AppContextHolder.appContext.getCacheDir(), "shared");
        dir.mkdirs();
        return dir;
    }

    public static CharSequence replaceTags(String text) {
        android.text.SpannableStringBuilder out = new android.text.SpannableStringBuilder();
        if (text == null) {
            return out;
        }
        String[] parts = text.split("\\*\\*", -1);
        for (int i = 0; i < parts.length; i++) {
            int start = out.length();
            out.append(parts[i]);
            if (i % 2 == 1 && i < parts.length - 1) {
                out.setSpan(new android.text.style.StyleSpan(Typeface.BOLD), start, out.length(), android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return out;
    }

    /** Whether the system is in night mode. */
    public static boolean Q1() {
        return (AppContextHolder.applicationContext.getResources().getConfiguration().uiMode
                & android.content.res.Configuration.UI_MODE_NIGHT_MASK) == android.content.res.Configuration.UI_MODE_NIGHT_YES;
    }

    /** Keeps the activity in its current orientation. */
    public static void f2(android.app.Activity activity) {
        if (activity != null) {
            activity.setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LOCKED);
        }
    }

    public static void runOnUIThread(Runnable runnable) {
        runOnUIThread(runnable, 0);
    }

    /** Adds value (-1..1 of full range) to the brightness of the colours the matrix produces. */
    public static void adjustBrightness(android.graphics.ColorMatrix matrix, float value) {
        float v = value * 255f;
        matrix.postConcat(new android.graphics.ColorMatrix(new float[]{
                1, 0, 0, 0, v,
                0, 1, 0, 0, v,
                0, 0, 1, 0, v,
                0, 0, 0, 1, 0}));
    }

    public static void runOnUIThreadDelayed(Runnable runnable, long delay) {
        runOnUIThread(runnable, delay);
    }

    /** Whether the text carries anything (not null and not blank). */
    public static boolean validate(String text) {
        return text != null && !text.trim().isEmpty();
    }

    public static void runOnUIThread(Runnable runnable, long delay) {
        if (delay == 0) {
            uiHandler.post(runnable);
        } else {
            uiHandler.postDelayed(runnable, delay);
        }
    }

    public static void runOnUiThread(Runnable runnable) {
        runOnUIThread(runnable, 0);
    }

    public static void g3(Runnable runnable) {
        runOnUIThread(runnable, 0);
    }

    public static void h3(Runnable runnable, long delay) {
        runOnUIThread(runnable, delay);
    }

    public static void cancelRunOnUIThread(Runnable runnable) {
        uiHandler.removeCallbacks(runnable);
    }

    /** The medium font that FontLoader loaded at app start (Inter or the user's own), else the system's. */
    public static Typeface getBoldTypeface() {
        if (app.settings.FontLoader.mediumTypeface != null) {
            return app.settings.FontLoader.mediumTypeface;
        }
        if (boldTypeface == null) {
            boldTypeface = Typeface.create("sans-serif-medium", Typeface.NORMAL);
        }
        return boldTypeface;
    }

    public static Typeface o() {
        return getBoldTypeface();
    }

    public static boolean addToClipboard(CharSequence text) {
        try {
            ClipboardManager clipboard = (ClipboardManager) AppContextHolder.applicationContext.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText("label", text));
            return true;
        } catch (Exception e) {
            FileLog.e(e);
        }
        return false;
    }

    public static void E3(View view) {
        shakeView(view);
    }

    public static boolean g(String text) {
        return copyToClipboard(text);
    }

    public static boolean copyToClipboard(String text) {
        return addToClipboard(text);
    }

    /** Shakes a view sideways a few times, as a sign that its input was refused. */
    public static void shakeView(View view) {
        if (view == null) {
            return;
        }
        view.animate().cancel();
        float x = dp(4);
        view.setTranslationX(0);
        view.animate().translationX(x).setDuration(50).withEndAction(() ->
            view.animate().translationX(-x).setDuration(100).withEndAction(() ->
                view.animate().translationX(x / 2).setDuration(80).withEndAction(() ->
                    view.animate().translationX(0).setDuration(50).start()).start()).start()).start();
    }

    public static void hideKeyboard(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && imm.isActive()) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void v1(View view) {
        hideKeyboard(view);
    }

    /**
     * Mixes two colours: fraction 0 gives start, 1 gives end; the alpha of the result is then
     * multiplied by alpha.
     */
    public static int S0(float fraction, float alpha, int start, int end) {
        float f = Math.max(0, Math.min(1, fraction));
        int a = (int) ((Color.alpha(start) + (Color.alpha(end) - Color.alpha(start)) * f) * alpha);
        int r = (int) (Color.red(start) + (Color.red(end) - Color.red(start)) * f);
        int g = (int) (Color.green(start) + (Color.green(end) - Color.green(start)) * f);
        int b = (int) (Color.blue(start) + (Color.blue(end) - Color.blue(start)) * f);
        return Color.argb(a, r, g, b);
    }

    /** Turns **text** markers into bold spans and drops the markers. */
    public static CharSequence formatMarkup(String text) {
        if (text == null) {
            return "";
        }
        SpannableStringBuilder sb = new SpannableStringBuilder();
        int pos = 0;
        while (true) {
            int start = text.indexOf("**", pos);
            int end = start < 0 ? -1 : text.indexOf("**", start + 2);
            if (end < 0) {
                sb.append(text, pos, text.length());
                return sb;
            }
            sb.append(text, pos, start);
            int spanStart = sb.length();
            sb.append(text, start + 2, end);
            sb.setSpan(new StyleSpan(Typeface.BOLD), spanStart, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            pos = end + 2;
        }
    }

    /** Shows the image resource on the view. */
    public static void Q3(android.widget.ImageView view, int resId) {
        view.setImageResource(resId);
    }

    /** The colour's relative luminance, 0 (black) to 1 (white). */
    public static float B(int color) {
        return (0.2126f * android.graphics.Color.red(color) + 0.7152f * android.graphics.Color.green(color)
                + 0.0722f * android.graphics.Color.blue(color)) / 255f;
    }

    /** Opens the file in another app that shows the mime type. */
    public static boolean s2(java.io.File file, Object message, String mime, android.app.Activity activity, Object resourcesProvider, boolean restrict) {
        try {
            android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_VIEW);
            intent.setDataAndType(android.net.Uri.fromFile(file), mime);
            intent.addFlags(android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** The url's host; with removeWww a leading "www." is dropped. Null for null or a url without host. */
    public static String K0(String url, boolean removeWww) {
        if (url == null) {
            return null;
        }
        String host = android.net.Uri.parse(url).getHost();
        if (host != null && removeWww && host.startsWith("www.")) {
            host = host.substring(4);
        }
        return host;
    }

    /** Adds link spans for the web addresses in the text; true if any was found. */
    public static boolean c(android.text.Spannable text, int mask, boolean internalOnly, boolean removeOld) {
        return android.text.util.Linkify.addLinks(text, android.text.util.Linkify.WEB_URLS);
    }
}
