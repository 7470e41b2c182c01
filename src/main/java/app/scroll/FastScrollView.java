/*
 * Draws an overlay with three layers: numbered bubbles over DocumentCircleView descendants of
 * container whose keys are in the grid's recentKeys, a fading scrollbar thumb beside recyclerView,
 * and a pill near the bottom with one icon per recent key. onDraw rebuilds the pill's tab list
 * from recentKeys on every frame, advances all animations against one uptimeMillis timestamp, and
 * keeps requesting animation frames while anything moves or any recent key exists. The passes
 * share state: the pill's bounds clip the bubble pass and cap the thumb's rail, and bottomLimit
 * fades bubbles and ends the rail. A tap on a pill icon removes the matching recent key and asks
 * the grid to reload and refresh.
 */
package app.scroll;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextPaint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.internal.vision.e2_2;

import colors.ColorBlender;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.WeakHashMap;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.BackgroundRenderer;
import util.MathUtils;
import org.telegram.ui.Components.ScrollHost;
import org.telegram.ui.Components.Interpolators;

import app.util.StringUtils;

@SuppressLint("ViewConstructor")
public final class FastScrollView extends View {

    /**
     * Captured once when the class loads; every animation timestamp in this view is measured from
     * it, so stored times stay small, which matters because itemStates keeps start times inside
     * float arrays.
     */
    public static final long startTime = SystemClock.uptimeMillis();

    /**
     * Milliseconds of uptime (a steady clock) since class load; this is the clock for interpolate, the
     * bubble spring and the frame deltas in onDraw.
     */
    public static long uptimeMillis() {
        return SystemClock.uptimeMillis() - startTime;
    }

    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public final Paint gradientPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RecyclerView recyclerView;

    // ──────────────────────────────────────────────────────────────────────
    // Recent items bar — layout state.
    // ──────────────────────────────────────────────────────────────────────

    public final ScrollHost host;

    /**
     * items persists across frames and includes tabs marked removed that are still fading out;
     * visibleItems and sortedItems are scratch lists that onDraw clears and refills before copying
     * the result back into items.
     */
    public final ArrayList<TabItem> items = new ArrayList<>();
    public final ArrayList<TabItem> visibleItems = new ArrayList<>();
    public final ArrayList<TabItem> sortedItems = new ArrayList<>();
    /**
     * Current pill rectangle in this view's coordinates, written by onDraw and read by the bubble
     * clip, the scrollbar rail limit and the touch hit test; empty until the pill is first laid
     * out.
     */
    public final RectF bounds = new RectF();
    public float currentWidth;
    /**
     * Animates toward 1 while at least one live tab exists and toward 0 otherwise; touches are
     * ignored below 0.5 and the bubble clip is applied only above 0.003.
     */
    public float expandProgress;
    /**
     * Pill fill opacity multiplier derived from the eased expand progress; it reaches 1 once the
     * pill starts widening.
     */
    public float alphaFactor;

    /**
     * Draws an extra background layer over the pill on each frame, using the pill radius,
     * alphaFactor and bounds.
     */
    public final BackgroundRenderer backgroundRenderer = new BackgroundRenderer(3);
    /**
     * Reused rounded-rect path built from bounds and passed to RenderHelper.clipCanvas before the
     * bubble pass.
     */
    public final Path clipPath = new Path();

    // ──────────────────────────────────────────────────────────────────────
    // Pill geometry constants.
    // ──────────────────────────────────────────────────────────────────────

    private static final float ITEM_SIZE_DP = 34f;
    /**
     * Pill target width is twice PAD_SIDE_DP plus ITEM_SIZE_DP per live tab: with 3 tabs that is
     * 16 + 102 = 118 dp.
     */
    private static final float PAD_SIDE_DP = 8f;
    private static final float PILL_HEIGHT_DP = 44f;
    private static final float PILL_BOTTOM_DP = 18.666666f;
    /**
     * Eased expand progress below FULL_AT keeps the pill a circle of pill height; alphaFactor
     * ramps from 0 to 1 over that same range.
     */
    private static final float FULL_AT = 0.4f;
    private static final float MAX_HEIGHT_SCALE = 0.6f;

    /**
     * Container whose {@link DocumentCircleView} descendants get a numbered bubble when their key
     * is among the recent keys.
     */
    public ThemeScrollView container;

    // ──────────────────────────────────────────────────────────────────────
    // Info-bubble state per key: {target, start, start time, number, previous number, number change time}.
    // ──────────────────────────────────────────────────────────────────────

    public final HashMap<String, float[]> itemStates = new HashMap<>();
    /**
     * location holds a child's screen position; rootLocation holds this view's screen position so
     * the difference gives coordinates local to this view.
     */
    public final int[] location = new int[2];
    public final int[] rootLocation = new int[2];
    /** Y limit in this view's coordinates: bubbles fade out near it and the scrollbar ends above it.
     *  NaN when unset. */
    public float bottomLimit = Float.NaN;
    /** Top of the area that receives bubbles; NaN means no clipping. */
    public float clipTop = Float.NaN;
    /** The scrollbar is only drawn while this is not NaN. */
    public float lastTop = Float.NaN;

    // ──────────────────────────────────────────────────────────────────────
    // Scrollbar-thumb state.
    // ──────────────────────────────────────────────────────────────────────

    public float scrollbarAlpha;
    /**
     * Upper bound multiplied into the thumb alpha; eased toward 0.6 while scrolling and 0.45
     * otherwise.
     */
    public float scrollbarMaxAlpha = 0.45f;
    /**
     * The thumb counts as active for 900 ms after this time.
     */
    public long lastScrollTime;
    /** While true, the thumb stays visible at the higher alpha. */
    public boolean scrolling;
    /**
     * Zero until the first frame; used to derive the per-frame delta for the scrollbar animations.
     */
    public long lastDrawTime;
    public final int[] scrollLocation = new int[2];
    public final RectF scrollbarRect = new RectF();

    // ──────────────────────────────────────────────────────────────────────
    // Bubble helpers.
    // ──────────────────────────────────────────────────────────────────────

    private static final float INFO_BUBBLE_SCALE_DISTANCE = 0.10f;
    /**
     * Bubble radius in dp; the bubble centre is inset from the circle view's top-right corner by
     * this plus 1.5 dp.
     */
    private static final float INFO_BUBBLE_SIZE_DP = 8f;
    /**
     * Duration of the slide and cross-fade when a bubble's number changes.
     */
    private static final int NUMBER_LABEL_FADE_MS = 200;

    /**
     * Built lazily with the bubble size current at the first bubble drawn, then installed as
     * gradientPaint's shader.
     */
    public LinearGradient gradient;
    /**
     * Starts at -1 so the first onDraw always differs from it and invalidates the container.
     */
    public float lastProgress = -1;

    public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public final Path circlePath = new Path();
    public final int[] hostLocation = new int[2];
    public final Paint.FontMetrics fontMetrics = new Paint.FontMetrics();
    // Lazily materialised per-index string cache, shared across all bubbles. Index 0..99.
    public static final String[] numberStrings = new String[100];

    // ──────────────────────────────────────────────────────────────────────
    // Numeric interpolation.
    // ──────────────────────────────────────────────────────────────────────

    /** Calculates interpolated value for an animation. {@code value} = {newValue, oldValue, startTime}. */
    public static float interpolate(float[] value, long now) {
        // Elapsed time since the animation started, stored as a float in value[2].
        long timeDiff = now - (long) value[2];
        float duration = 180f;
        // Progress over a fixed 180 ms; negative elapsed time clamps to 0, so the old value is
        // returned until the start time is reached.
        float t = Math.min(1, timeDiff / duration);
        // Distance from the old value to the target.
        float newValue = value[0] - value[1];
        t = Math.max(0, Math.min(1, t));
        // Ease-out cubic 1-(1-t)^3: from 0 to 1 with 90 ms elapsed, t is 0.5 and the result is 1 -
        // 0.125 = 0.875; at 180 ms or later it returns the target exactly.
        return value[1] + newValue * (1f - ((1f - t) * (1f - t) * (1f - t)));
    }

    /**
     * Text paint is set up once for centred bubble numbers; the bubble pass sets size, colour,
     * alpha and shadow again on each draw.
     */
    public FastScrollView(Activity context, ScrollHost host) {
        super(context);
        this.host = host;

        textPaint.setTypeface(AndroidUtilities.getMediumTypeface());
        textPaint.setTextSize(AndroidUtilities.dp(10));
        textPaint.setTextAlign(Paint.Align.CENTER);
        strokePaint.setStyle(Paint.Style.STROKE);
    }

    // ──────────────────────────────────────────────────────────────────────
    // Info-bubble rendering. Walks all DocumentCircleView descendants of the given group and draws
    // a small circular bubble at the top-right corner of every one whose key is among the recent
    // keys, showing its number in the recent list. Returns true while an animation is running.
    // ──────────────────────────────────────────────────────────────────────

    public boolean drawChildBubbles(Canvas canvas, ViewGroup viewGroup, List<String> recentCategories, long now) {
        // Set when any bubble in this subtree, including nested groups, still has an animation
        // running.
        boolean invalidate = false;
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View child = viewGroup.getChildAt(i);
            // Hidden children are skipped along with their whole subtree, so their bubble states
            // are not updated.
            if (child.getVisibility() != View.VISIBLE) continue;
            if (child instanceof DocumentCircleView) {
                DocumentCircleView full = (DocumentCircleView) child;
                String category = full.getKey();
                if (category == null) continue;
                // The recent list may hold duplicates, so this is the key's first position and not
                // yet its displayed number.
                int index = recentCategories.indexOf(category);
                float[] value = itemStates.get(category);
                if (index >= 0) {
                    // Count only the first occurrence of each key before this one.
                    int unique = 0;
                    // For recent [a, b, a, c], key c has index 3; positions 0 and 1 are first
                    // occurrences and position 2 is not, so unique is 2 and the bubble shows 3.
                    for (int a = 0; a < index; a++) {
                        if (recentCategories.indexOf(recentCategories.get(a)) == a) unique++;
                    }
                    index = unique;

                    if (value == null) {
                        // A new state animates visibility from 0 to 1 starting now, with current
                        // and previous numbers equal and change time 0, so the label is drawn
                        // static.
                        value = new float[]{1, 0, now, index + 1, index + 1, 0};
                        itemStates.put(category, value);
                    } else {
                        // The animation restarts only when the target flips, and it starts from
                        // the current interpolated value so the bubble never jumps.
                        if (value[0] != 1) {
                            value[1] = interpolate(value, now);
                            value[0] = 1f;
                            value[2] = now;
                        }
                        // Keeps the old number and stamps the change time, which starts the slide
                        // and cross-fade of the label.
                        if (value[3] != index + 1) {
                            value[4] = value[3];
                            value[3] = index + 1;
                            value[5] = now;
                        }
                    }
                } else {

                    // The key left the recent list: fade toward 0 from wherever the animation
                    // currently is.
                    if (value != null && value[0] != 0) {
                        value[1] = interpolate(value, now);
                        value[0] = 0f;
                        value[2] = now;
                    }
                }
                // Current visibility in 0..1; 0 when the key has no state.
                float v1 = value == null ? 0f : interpolate(value, now);
                // Once faded out the state is dropped, so a later reappearance starts fresh from
                // 0; the local reference still lets this frame finish.
                if (value != null && v1 < 0.001f && value[0] == 0) {
                    itemStates.remove(category);
                }
                float v = v1;
                // The circle view shrinks by up to 10 percent while its bubble shows: at full
                // visibility its scale is 0.9.
                float targetScale = 1.0f - INFO_BUBBLE_SCALE_DISTANCE * v;
                float scaleDelta = Math.abs(full.scale - targetScale);
                // The threshold keeps invalidation of the circle view and its parent to frames
                // where the scale really changed.
                if (scaleDelta > 0.0005f) {
                    full.scale = targetScale;
                    full.invalidate();
                    if (full.getParent() instanceof View) {
                        ((View) full.getParent()).invalidate();
                    }
                }
                if (child.getAlpha() != 1f) child.setAlpha(1f);

                // Keep animating for 200 ms after a visibility change, covering the 180 ms
                // interpolation, and during a number change.
                if (value != null && (now - (long) value[2] < 200
                        || (value[5] != 0 && now - (long) value[5] < NUMBER_LABEL_FADE_MS))) {
                    invalidate = true;
                }
                if (v <= 0.004f) continue;
                if (value == null) continue;

                child.getLocationOnScreen(location);
                // Convert the child's screen position into this view's coordinates.
                float x = location[0] - rootLocation[0];
                float y = location[1] - rootLocation[1];
                final float viewW = full.getWidth();
                final float viewH = full.getHeight();

                // While growing, the bubble scale springs from 0.6 to 1 with an under-damped
                // oscillation; while shrinking it follows the visibility.
                float springScale;
                // Damped spring step response with a 0.3 s period and damping ratio 0.55: it is 0
                // at the start, may overshoot past 1, and settles to 1, so the scale runs from 0.6
                // toward 1.
                if (value[0] == 1) {
                    double dt = (float) (now - (long) value[2]) / 1000.0;
                    final float f = 0.3f;
                    final float b = 0.55f;
                    double k = 2 * Math.PI / f;
                    double k2 = k / Math.sqrt(1 - b * b);
                    float oscillation;
                    if (dt <= 0) {
                        oscillation = 0;
                    } else {
                        oscillation = (float) (1.0 - Math.exp(-b * k2 * dt) * (Math.cos(k * dt) + b * k2 / k * Math.sin(k * dt)));
                    }
                    springScale = 0.6f + 0.4f * oscillation;
                } else {
                    // While shrinking, the scale follows visibility linearly: at v = 0.5 it is
                    // 0.8.
                    springScale = 0.6f + 0.4f * v;
                }

                // Keep redrawing while the spring settles.
                if (value[0] == 1 && (now - (long) value[2]) < 600L) invalidate = true;

                // The bubble centre sits INFO_BUBBLE_SIZE_DP + 1.5 dp in from the circle view's
                // right and top edges.
                final float cx = x + viewW - AndroidUtilities.dp(INFO_BUBBLE_SIZE_DP + 1.5f);
                final float cy = y + AndroidUtilities.dp(INFO_BUBBLE_SIZE_DP + 1.5f);

                // Fade out as the bubble approaches bottomLimit; no fade while it is NaN.
                float fadeAlpha = this.bottomLimit;
                final float aboveLimit;
                if (Float.isNaN(fadeAlpha)) {
                    aboveLimit = 1f;
                } else {
                    float ie = AndroidUtilities.dp(10);
                    // Smoothstep over the last 10 dp: the bubble is fully visible while its centre
                    // is at least 10 dp above bottomLimit and fully gone once the centre reaches
                    // it.
                    float t = (((y + AndroidUtilities.dp(INFO_BUBBLE_SIZE_DP + 1.5f)) - (fadeAlpha - ie)) / ie);
                    t = Math.max(0f, Math.min(1f, t));
                    aboveLimit = 1f - (t * t * (3 - 2 * t));
                }
                // Visibility is boosted by 1.2 so the bubble reaches full opacity at about v =
                // 0.83.
                float alpha = Math.min(1f, v * 1.2f) * aboveLimit;
                if (alpha <= 0.004f) continue;
                if (springScale <= 0.01f) continue;

                final float bubbleSize = AndroidUtilities.dp(INFO_BUBBLE_SIZE_DP);
                if (gradient == null) {
                    gradient = new LinearGradient(0, -bubbleSize, 0, bubbleSize, 0x73FFFFFF, 0x1FFFFFFF, Shader.TileMode.CLAMP);
                    gradientPaint.setStyle(Paint.Style.STROKE);
                    gradientPaint.setShader(gradient);
                }
                // Three saves nest here: translate and scale, then the circle clip, then an
                // optional alpha layer. The optional layer is popped later under the same alpha
                // condition, and alpha does not change in between, so the stack stays balanced.
                canvas.save();
                canvas.translate(cx, cy);
                canvas.scale(springScale, springScale);
                // Clip to a circle so the host backdrop fills the bubble.
                circlePath.rewind();
                circlePath.addCircle(0, 0, bubbleSize, Path.Direction.CW);
                canvas.save();
                canvas.clipPath(circlePath);

                if (alpha < 0.999f) {
                    canvas.saveLayerAlpha(-bubbleSize, -bubbleSize, bubbleSize, bubbleSize, (int) (alpha * 255));
                }

                // Host backdrop, drawn in the host's coordinates: cached bitmap, render helper, or a
                // tinted fill of the themed colour when neither is available.
                StickerGridView hostView = ((TabIndicatorState) host.indicatorState).grid;
                hostView.getLocationOnScreen(hostLocation);

                // Undo the bubble transform so the backdrop is drawn in this view's coordinates
                // inside the circular clip.
                float inverseScale = 1f / springScale;
                canvas.scale(inverseScale, inverseScale);
                canvas.translate(-cx, -cy);

                // Offset from the host view to this view, used to shift the canvas into the host's
                // coordinates for the bitmap and render-helper backdrops.
                float hostViewX = rootLocation[0] - hostLocation[0];
                float hostViewY = rootLocation[1] - hostLocation[1];

                if (!hostView.drawBackdrop(canvas) && hostView.cachedBitmap != null) {
                    canvas.save();
                    canvas.translate(-hostViewX, -hostViewY);
                    if (hostView.cachedBitmap != null) hostView.drawBitmap(canvas, hostView.cachedBitmap);
                    canvas.restore();
                } else if (RenderHelper.isAvailable() && hostView.drawBackdrop(canvas)) {
                    canvas.save();
                    canvas.translate(-hostViewX, -hostViewY);
                    Object renderable = hostView.cachedObject;
                    canvas.save();
                    canvas.scale(9f, 9f);
                    RenderHelper.drawCached(canvas, renderable);
                    canvas.restore();
                    canvas.restore();
                } else {
                    final ColorScheme hc = hostView.colors;
                    // Fallback backdrop: the midpoint of the scheme's start and end colours, or a
                    // fixed colour without a scheme, at alpha 224.
                    canvas.drawColor(ColorBlender.withAlpha(hc != null ? ColorBlender.blend(0.5f, hc.start, hc.end) : 0xFF3A6EA5, 224));
                }

                // Light wash over the backdrop, then a thin outline.
                canvas.translate(cx, cy);
                // Re-apply the bubble transform that was undone for the backdrop so the wash
                // circle is centred on the bubble.
                canvas.scale(springScale, springScale);
                fillPaint.setColor(0x2EFFFFFF);
                canvas.drawCircle(0, 0, bubbleSize, fillPaint);
                if (alpha < 0.999f) canvas.restore();

                // Pops the circle clip; the outline below is drawn unclipped, still under the
                // outer translate and scale.
                canvas.restore();

                final float strokeW = AndroidUtilities.dpFloat(0.6f);
                strokePaint.setStrokeWidth(strokeW);
                strokePaint.setColor(0x47FFFFFF);
                // setAlpha after setColor replaces the colour's alpha, scaling the outline's 0x47
                // by the bubble's alpha.
                strokePaint.setAlpha((int) (0x47 * alpha));
                canvas.drawCircle(0, 0, bubbleSize - AndroidUtilities.dpFloat(0.3f), strokePaint);

                // ────────────────────────────────────────────────────────────
                // Number label: when the number changes, the old one slides up and fades out while
                // the new one slides in from below over NUMBER_LABEL_FADE_MS.
                // value[5] == 0 means no change happened, so the number is shown static.
                // ────────────────────────────────────────────────────────────
                final float textSize = AndroidUtilities.dp(10f);
                textPaint.setTextSize(textSize);
                textPaint.setColor(0xFFFFFFFF);
                textPaint.getFontMetrics(fontMetrics);
                // Centres the text vertically on the bubble centre; ascent is negative, so this is
                // half the text height below the centre.
                final float baseline = -(fontMetrics.ascent + fontMetrics.descent) / 2f;
                // Example: a number changed 50 ms ago gives 0.25, so the old label draws at 75
                // percent alpha raised 1 dp and the new one at 25 percent alpha 3 dp low.
                final float fadeProgress = value[5] == 0 ? 1.0f : Math.min(1f, (now - (long) value[5]) / (float) NUMBER_LABEL_FADE_MS);
                // Old number: visible (1 - fadeProgress), sliding up by dp(4) * fadeProgress.
                if (fadeProgress < 1f) {
                    float oldAlpha = (1f - fadeProgress) * alpha;
                    textPaint.setShadowLayer(AndroidUtilities.dpFloat(1.5f), 0, AndroidUtilities.dpFloat(0.5f), Color.argb((int) (oldAlpha * 89), 0, 0, 0));
                    textPaint.setAlpha((int) (oldAlpha * 255));
                    int old = (int) value[4];
                    // Numbers 0..99 come from the shared cache, filled on first use; larger values
                    // allocate a string on every draw.
                    canvas.drawText(old >= 0 && old < numberStrings.length ? (numberStrings[old] == null ? (numberStrings[old] = String.valueOf(old)) : numberStrings[old]) : String.valueOf(old), 0, baseline - AndroidUtilities.dp(4) * fadeProgress, textPaint);
                }
                // New number: invisible until the fade progresses; reveal as fadeProgress grows.
                float newAlpha = alpha * fadeProgress;
                textPaint.setShadowLayer(AndroidUtilities.dpFloat(1.5f), 0, AndroidUtilities.dpFloat(0.5f), Color.argb((int) (newAlpha * 89), 0, 0, 0));
                textPaint.setAlpha((int) (newAlpha * 255));
                int neww = (int) value[3];
                canvas.drawText(neww >= 0 && neww < numberStrings.length ? (numberStrings[neww] == null ? (numberStrings[neww] = String.valueOf(neww)) : numberStrings[neww]) : String.valueOf(neww), 0, baseline + AndroidUtilities.dp(4) * (1f - fadeProgress), textPaint);
                // Clears the shadow so it does not carry over to the next bubble or another use of
                // the shared text paint.
                textPaint.clearShadowLayer();

                canvas.restore();
            } else if (child instanceof ViewGroup) {
                // Recurses only into non-circle groups; the children of a DocumentCircleView are
                // never searched.
                invalidate |= drawChildBubbles(canvas, (ViewGroup) child, recentCategories, now);
            }
        }
        return invalidate;
    }

    @Override
    public boolean hasOverlappingRendering() {
        // Returning false lets the view's alpha be applied to each draw call directly instead of
        // through an offscreen layer.
        return false;
    }

    @Override
    public void onDraw(Canvas canvas) {
        StickerGridView grid = ((TabIndicatorState) host.indicatorState).grid;
        ArrayList<String> recentCategories = grid.recentKeys;
        // One timestamp for the whole frame keeps the bubble, scrollbar and pill animations in
        // step.
        long now = uptimeMillis();

        boolean invalidate = false;

        // ── Info bubble pass ──────────────────────────────────────────────
        if (container != null) {
            // Refreshed before the bubble pass because every bubble position is measured relative
            // to it.
            getLocationOnScreen(rootLocation);
            canvas.save();
            // Clip away everything above clipTop.
            if (!Float.isNaN(clipTop)) canvas.clipRect(0, clipTop, getWidth(), getHeight());
            // The pill clip applies only once the pill is visibly expanded and has been laid out.
            if (expandProgress > 0.003f && !bounds.isEmpty()) {
                clipPath.rewind();
                clipPath.addRoundRect(bounds, bounds.height() / 2f, bounds.height() / 2f, Path.Direction.CW);
                RenderHelper.clipCanvas(canvas, clipPath);
            }
            invalidate = drawChildBubbles(canvas, container, recentCategories, now);
            canvas.restore();
        }

        // Frame delta in ms, 16 on the first frame and capped at 64 so a stalled frame does not
        // jump animations.
        long dt = lastDrawTime == 0 ? 16 : Math.min(64, now - lastDrawTime);
        // After a gap of more than 200 ms the thumb alpha snaps to its target instead of easing.
        if (lastDrawTime != 0 && now - lastDrawTime > 200) {
            scrollbarAlpha = scrolling || (now - lastScrollTime) < 900 ? 1f : 0f;
        }
        lastDrawTime = now;

        // ── Scrollbar-thumb pass ──────────────────────────────────────────
        boolean scrollBar = false;
        // The thumb is drawn only with an attached list and both lastTop and bottomLimit set.
        if (recyclerView != null && !Float.isNaN(lastTop) && !Float.isNaN(bottomLimit)) {

            if (recyclerView.scrollbarEnabled) {
                boolean dragging = scrolling || (now - lastScrollTime) < 900;
                float targetAlpha = dragging ? 1f : 0f;
                if (scrollbarAlpha < targetAlpha) {
                    // Fading in uses 120 and fading out 250 as the approach parameter, so the
                    // thumb appears faster than it disappears.
                    scrollbarAlpha = Interpolators.approach(dt, 120f, scrollbarAlpha, targetAlpha);
                } else if (scrollbarAlpha > targetAlpha) {
                    scrollbarAlpha = Interpolators.approachReverse(dt, 250f, scrollbarAlpha, targetAlpha);
                }
                float targetMax = scrolling ? 0.6f : 0.45f;
                // Moves a fraction dt/80 of the remaining gap, capped at 1: at dt = 16 that is 20
                // percent per frame.
                scrollbarMaxAlpha += (targetMax - scrollbarMaxAlpha) * Math.min(1f, dt / (float) (80f));
                // Keeps frames coming while the thumb is active, still visible, or its maximum
                // alpha has not settled.
                scrollBar = dragging || scrollbarAlpha > 0f || Math.abs(scrollbarMaxAlpha - targetMax) > 0.004f;
                if (scrollbarAlpha > 0.004f) {
                    // Only when the list scrolls and has been laid out.
                    int scrollRange = recyclerView.computeVerticalScrollRange();
                    int scrollExtent = recyclerView.computeVerticalScrollExtent();
                    int scrollOffset = recyclerView.computeVerticalScrollOffset();
                    // No thumb when the content fits or the list has not been measured.
                    if (scrollRange > scrollExtent && scrollExtent > 0) {
                        recyclerView.getLocationOnScreen(scrollLocation);
                        getLocationOnScreen(rootLocation);
                        int localTop = scrollLocation[1] - rootLocation[1];

                        // Keep the thumb above the pill while it is expanded.
                        float railMaxFlat = bottomLimit - AndroidUtilities.dp(10);
                        float railMax = railMaxFlat;
                        if (expandProgress > 0.5f && !bounds.isEmpty()) {
                            // While the pill is more than half expanded, the rail ends 6 dp above
                            // it.
                            float bubbleTop = (bounds.top - AndroidUtilities.dp(6));
                            railMax = Math.min(railMax, bubbleTop);
                        }
                        float railMinY = localTop + recyclerView.getPaddingTop();
                        float railMaxY = railMax;
                        float railLen = railMaxY - railMinY;
                        // A rail of 30 dp or less gets no thumb.
                        if (railLen > AndroidUtilities.dp(30)) {
                            int minThumb = AndroidUtilities.dp(28);
                            // Thumb length is proportional to the visible part: extent 1000 of
                            // range 4000 on a 400 px rail gives 100 px, but never less than 28 dp.
                            float thumbH = Math.max(minThumb, (scrollExtent * railLen) / (float) scrollRange);
                            // Scroll fraction clamped to 0..1: offset 1500 with range minus extent
                            // 3000 gives 0.5.
                            float ratio = Math.max(0, Math.min(1, scrollOffset / (float) (scrollRange - scrollExtent)));
                            float thumbY = e2_2.z(railLen, thumbH, ratio, railMinY);
                            final float cx = getWidth() - AndroidUtilities.dp(3f);
                            final float w = AndroidUtilities.dp(3f);
                            scrollbarRect.set(cx - w, thumbY, cx, thumbY + thumbH);

                            // Example: at full fade and the idle maximum 0.45, the alpha is 114.
                            final int alpha = (int) (0xFF * scrollbarMaxAlpha * scrollbarAlpha);
                            fillPaint.setColor(0xFFFFFFFF);
                            fillPaint.setAlpha(alpha);
                            float r = AndroidUtilities.dpFloat(1.5f);
                            canvas.drawRoundRect(scrollbarRect, r, r, fillPaint);
                        }
                    }
                }
            }
        }

        invalidate |= scrollBar;

        final ArrayList<TabItem> visibleItems = this.visibleItems;
        visibleItems.clear();
        // For each recent key, reuse the first live tab with that id not already taken this frame,
        // so duplicate keys get separate tabs; unmatched keys get a new tab whose NaN position is
        // set on first layout.
        for (int i = 0; i < recentCategories.size(); i++) {
            boolean added = false;
            for (int j = 0; j < items.size(); j++) {
                if (!items.get(j).removed && !visibleItems.contains(items.get(j)) && items.get(j).id.equals(recentCategories.get(i))) {
                    visibleItems.add(items.get(j));
                    added = true;
                    break;
                }
            }
            if (!added) {
                TabItem e = new TabItem();
                e.position = Float.NaN;
                e.id = recentCategories.get(i);
                visibleItems.add(e);
            }
        }
        // Tabs with no matching recent key are marked removed and stay in the list until faded
        // out.
        for (int j = 0; j < items.size(); j++) {
            if (visibleItems.contains(items.get(j))) continue;
            items.get(j).removed = true;
        }
        ArrayList<TabItem> sortedItems = this.sortedItems;
        sortedItems.clear();
        sortedItems.addAll(visibleItems);
        // Removed tabs are reinserted at their old index, clamped to the list size, so they fade
        // where they were instead of moving to the end.
        for (int a = 0; a < items.size(); a++) {
            if (items.get(a).removed) sortedItems.add(Math.min(a, sortedItems.size()), items.get(a));
        }
        items.clear();
        items.addAll(sortedItems);

        // Number of live tabs, which drives the target width and expand target.
        int n = 0;
        for (int i = 0; i < items.size(); i++) if (!items.get(i).removed) n++;

        float targetWidth;
        // An empty pill aims for 50 dp wide.
        if (n == 0) targetWidth = AndroidUtilities.dp(50f);
        else targetWidth = AndroidUtilities.dp(PAD_SIDE_DP * 2) + AndroidUtilities.dp(ITEM_SIZE_DP) * n;
        // A zero or NaN width snaps straight to the target instead of animating.
        if (!Float.isNaN(this.currentWidth) && this.currentWidth != 0) {
            this.currentWidth = e2_2.z(targetWidth, this.currentWidth, 0.25f, this.currentWidth);
        } else {
            this.currentWidth = targetWidth;
        }
        float targetProgress = n > 0 ? 1f : 0f;
        float dt1 = 16;
        long t = uptimeMillis();
        // A separate frame clock for the pill, with the same 16 ms default and 64 ms cap as the
        // scrollbar delta.
        if (lastFrameTime != 0) dt1 = Math.min(64, t - lastFrameTime);
        lastFrameTime = t;
        if (this.expandProgress < targetProgress) {
            this.expandProgress = Interpolators.approach(dt1, (float) (260f), this.expandProgress, targetProgress);
        } else if (this.expandProgress > targetProgress) {
            this.expandProgress = Interpolators.approachReverse(dt1, (float) (260f), this.expandProgress, targetProgress);
        }
        int w = getWidth();
        // The pill is drawn while expanded or while any tab, including fading ones, remains.
        if (this.expandProgress > 0.003f || !items.isEmpty()) {
            float pillHeight = AndroidUtilities.dp(PILL_HEIGHT_DP);
            float pillCx = w / 2f;
            // Pill centre: PILL_BOTTOM_DP plus half the pill height above this view's bottom edge.
            float pillCy = getHeight() - AndroidUtilities.dpFloat(PILL_BOTTOM_DP) - pillHeight / 2f;
            float ep = this.expandProgress;
            // Ease-in-out quadratic: 0.25 becomes 0.125 and 0.75 becomes 1 - 0.25/2 = 0.875.
            float eased = ep < 0.5f ? 2f * ep * ep : 1f - (float) Math.pow(-2f * ep + 2f, 2f) / 2f;
            // Below FULL_AT the content width stays at the pill height, so the pill is a circle.
            float contentW = eased < FULL_AT ? pillHeight : e2_2.z(this.currentWidth, pillHeight, (eased - FULL_AT) / (1f - FULL_AT), pillHeight);
            float scale = eased < FULL_AT ? StringUtils.remap(eased, FULL_AT, 0.39999998f, MAX_HEIGHT_SCALE) : 1f;
            // Linear ramp over the first phase: eased 0.2 gives alphaFactor 0.5.
            this.alphaFactor = eased < FULL_AT ? eased / FULL_AT : 1f;

            // Icons shrink with the pill while it is narrower than its animated width; the max
            // guards against dividing by zero.
            float widthRatio = Math.min(1f, contentW / Math.max(1f, this.currentWidth));
            float itemScale = widthRatio * scale;
            float dHalf = contentW * scale / 2f;
            float hHalf = pillHeight * scale / 2f;
            bounds.set(pillCx - dHalf, pillCy - hHalf, pillCx + dHalf, pillCy + hHalf);

            float radius = bounds.height() / 2f;
            final ColorScheme fc = ((TabIndicatorState) host.indicatorState).grid.colors;
            // Two fills: the scheme's accent colour, or a translucent white without a scheme, with
            // its alpha scaled by alphaFactor, then a white 0x33 wash on top.
            fillPaint.setColor(fc != null ? fc.accent : 0x33FFFFFF);
            fillPaint.setAlpha((int) (Color.alpha(fc != null ? fc.accent : 0x33FFFFFF) * alphaFactor));
            canvas.drawRoundRect(bounds, radius, radius, fillPaint);

            fillPaint.setColor(0x33FFFFFF);
            fillPaint.setAlpha((int) (0x33 * alphaFactor));
            canvas.drawRoundRect(bounds, radius, radius, fillPaint);

            backgroundRenderer.draw(radius, alphaFactor, 0, canvas, bounds);

            canvas.save();
            // Icons are clipped to the pill's rectangle, not its rounded outline.
            canvas.clipRect(bounds);
            int slot = 0;
            // slot counts only live tabs, so a removed tab frees its place and the live tabs slide
            // to close the gap.
            for (int i = 0; i < items.size(); i++) {
                TabItem item = items.get(i);
                float pillLeft = pillCx - this.currentWidth / 2f + AndroidUtilities.dp(PAD_SIDE_DP);
                float targetItemPos = MathUtils.itemOffset(slot, 0.5f, AndroidUtilities.dp(ITEM_SIZE_DP), pillLeft);
                float visTarget = 1f;
                if (!item.removed) {
                    slot++;
                }
                // A new tab is placed directly at its target the first time it is laid out.
                if (Float.isNaN(item.position)) item.position = targetItemPos;
                // Removed tabs keep their last position while they fade.
                if (!item.removed) {
                    item.position = e2_2.z(targetItemPos, item.position, 0.3f, item.position);
                }
                item.visibility = e2_2.z(item.removed ? 0 : visTarget, item.visibility, 0.28f, item.visibility);
                // Keep animating until every tab's visibility and position have settled.
                if (Math.abs(item.visibility - (item.removed ? 0 : visTarget)) > 0.004f || Math.abs(targetItemPos - item.position) > 0.5f) {
                    invalidate = true;
                }
                Drawable drawable = ((TabIndicatorState) host.indicatorState).grid.getDrawable(item.id);
                // Without a drawable nothing is drawn, but the tab's animation state has already
                // been advanced.
                if (drawable == null) continue;

                final float cellSize = AndroidUtilities.dp(26f);
                float springScale;
                if (item.removed) {
                    // Removed tabs shrink linearly with their visibility.
                    springScale = item.visibility;
                } else {
                    float u = item.visibility;
                    springScale = u >= 1f ? 1f : e2_2.u(u - 1f, 1.4f, u - 1f, 2.4f * (u - 1f) * (u - 1f) * (u - 1f) + 1f);
                }
                float size = cellSize * springScale * itemScale;
                // Icons smaller than one pixel are not drawn.
                if (size < 1) continue;
                drawable.setAlpha(255);
                float dx = e2_2.z(item.position, pillCx, itemScale, pillCx);
                float half = size / 2f;
                drawable.setBounds((int) (dx - half), (int) (bounds.centerY() - half), (int) (dx + half), (int) (bounds.centerY() + half));
                DrawUtils.drawDrawable(canvas, drawable);
            }
            canvas.restore();
            // Iterating backward keeps indices valid while fully faded removed tabs are dropped.
            for (int i = items.size() - 1; i >= 0; i--) {
                if (items.get(i).removed && items.get(i).visibility < 0.02f) {
                    items.remove(i);
                }
            }

            if (Math.abs(this.currentWidth - targetWidth) > 0.5f || Math.abs(this.expandProgress - targetProgress) > 0.003f) {
                invalidate = true;
            }
        }
        // The container is invalidated only when the pill's progress or bounds changed since the
        // last frame.
        if (this.expandProgress != lastProgress || !bounds.equals(lastBounds)) {
            lastProgress = this.expandProgress;
            lastBounds.set(bounds);
            // Let the container redraw against the new pill bounds.
            if (container != null) container.invalidate();
        }

        // ── Continue animation loop ───────────────────────────────────────
        if (invalidate || !items.isEmpty() || !recentCategories.isEmpty()) {
            // Frames keep coming while any recent key exists, not only while something animates.
            postInvalidateOnAnimation();
        }
    }

    /**
     * Frame time used only by the pill animations, separate from lastDrawTime.
     */
    public long lastFrameTime;

    public final RectF lastBounds = new RectF();

    public final RectF spareRect = new RectF();

    public final WeakHashMap<View, Float> weakCache = new WeakHashMap<>();

    // ──────────────────────────────────────────────────────────────────────
    // Touch handling — a tap on a tab removes its key from the recent keys.
    // ──────────────────────────────────────────────────────────────────────

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Before the pill is half expanded, all touches pass through.
        if (this.expandProgress < 0.5f) return false;
        // Every event inside the pill is consumed, including the down event, so the up event
        // reaches this view.
        if (bounds.contains(event.getX(), event.getY())) {
            if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                // j counts live tabs left of the tapped one; live tabs follow recentKeys order, so
                // j is the key's index.
                int j = 0;
                for (int i = 0; i < this.items.size(); i++) {
                    TabItem item = this.items.get(i);
                    if (item.removed) continue;
                    // The hit test uses the tab's stored position within half an item width, 17 dp
                    // either side.
                    if (Math.abs(event.getX() - item.position) < AndroidUtilities.dp(ITEM_SIZE_DP) / 2f) {
                        StickerGridView grid = ((TabIndicatorState) host.indicatorState).grid;
                        ArrayList<String> recentKeys = grid.recentKeys;
                        if (j >= 0 && j < recentKeys.size()) {
                            // Removing the key makes the next onDraw mark its tab removed and fade
                            // it out.
                            recentKeys.remove(j);
                            grid.reload();
                            grid.refresh();
                        }
                        invalidate();
                        break;
                    }
                    j++;
                }
            }
            return true;
        }
        return false;
    }
}
