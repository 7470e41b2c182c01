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

    public static Typeface getBoldTypeface() {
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
}
