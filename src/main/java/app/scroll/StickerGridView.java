package app.scroll;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.HashMap;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.FileManager;
import org.telegram.messenger.Utilities;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_stars;
import org.telegram.ui.Components.l5_2;

/**
 * The share sheet's preview: the peer's link card on the theme's backdrop (a picked backdrop
 * colour, or a unique gift's colours) with the picked emoji around it, and the free link when
 * messages to the peer cost stars. A tap opens the 6x6 grid of picked emoji; a tap on one there
 * drops it. listener hears of every change the user makes.
 */
public class StickerGridView extends FrameLayout {
    public static final int NO_BACKDROP_INDEX = -1;
    public static final int MAX_PICKED = 36;
    /** The picked emoji in the grid cells, in order (null where empty). */
    public static final Object[] gridItems = new Object[36];
    public static byte[] shadowMask;
    public static int shadowSize;
    public static int shadowInset;
    public static int shadowPadding;

    /** Mode 0: backdrop and emoji; mode 2: the unique gift at index. */
    public static final class State {
        public int mode;
        public int index = -1;
    }

    /** Shows one prepared link; its code takes over from the one shown before cell by cell (UiCallbackTask 17). */
    public final class PayloadView {
        public TextPayload payload;

        public void set(TextPayload payload) {
            this.payload = payload;
            new app.playback.UiCallbackTask(17, StickerGridView.this, payload).run();
            invalidate();
        }
    }

    /** Colours of the emoji tab bar over this preview. */
    public static final class Palette {
        public int tabBarColor;
    }

    public final int currentAccount;
    public ThemeSelectionState selection;
    public Runnable listener;
    public final Object notificationTag = new Object();

    public float sensorX;
    public float sensorY;
    public float initialSensorX;
    public float initialSensorY;
    public boolean hasInitialSensor;
    public float dragOffset;
    public float flingOffset;

    public String firstKey;
    public String secondKey;
    public TextPayload firstPayload;
    public TextPayload secondPayload;
    public boolean showingSecond;
    public boolean secondReady;
    public boolean resetPending;
    public long nextResetTime;
    public int resetIndex = -1;
    public final PayloadView firstPayloadView = new PayloadView();
    /** The change from the link shown before to the one shown now. */
    public final StickerAnimationState t0 = new StickerAnimationState();
    /** How far that change moves per frame (16 ms), and when the last one began. */
    public float speed = 0.03f;
    public long lastFrameTime;

    public float gridProgress;
    public int gridState;
    public boolean touchHandled;
    public float touchX;
    public float touchY;
    public final RectF gridRect = new RectF();
    public float scrollOffset;
    public final ArrayList<String> selectedItems = new ArrayList<>();

    public final ArrayList<TL_stars.TL_starGiftUnique> uniqueGifts = new ArrayList<>();
    /** Saved-gift ids of the peer's gifts, by gift id. */
    public final HashMap<Long, Long> savedIds = new HashMap<>();
    public final State state = new State();
    public boolean updating;
    public final HashMap<String, Drawable> gridCache = new HashMap<>();
    public Runnable pendingCallback;
    public int pendingIndex = -1;
    public boolean useFullProgress;
    public float startProgress;
    public float endProgress;
    public float giftX;
    public float giftY;
    public int backdropIndex = NO_BACKDROP_INDEX;
    public boolean instantTheme;

    public boolean noPaidVisible;
    public boolean noPaidPressed;
    public boolean linkVisible;
    public float noPaidClickAlpha;
    public float iconAlpha;
    public float iconScale;
    public float linkAlpha;
    public Object selectedEmoji;
    public int selectedIndex = -1;
    public long feeStars;
    public String freeLink;
    public String contactLink;

    /** Picked emoji keys ("c:" + document id), in the order picked. */
    public final ArrayList<String> recentKeys = new ArrayList<>();
    public final HashMap<String, TLRPC.Document> documents = new HashMap<>();
    public final SparseArray<Bitmap> shadowBitmaps = new SparseArray<>();
    public Bitmap cachedBitmap;
    public Object cachedObject;
    public ColorScheme colors;
    public final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Palette palette = new Palette();
    private final Paint cardPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final RectF card = new RectF();
    private final RectF qrRect = new RectF();
    private final Rect dst = new Rect();

    public StickerGridView(Context context) {
        this(context, 0);
    }

    public StickerGridView(Context context, int account) {
        super(context);
        this.currentAccount = account;
        setWillNotDraw(false);
        textPaint.setColor(0xFFFFFFFF);
        textPaint.setTextSize(AndroidUtilities.dp(14));
        textPaint.setTextAlign(Paint.Align.CENTER);
        cardPaint.setColor(0x33FFFFFF);
        updateColors();
    }

    public void applyBitmap(ThemeSelectionState state, Bitmap bitmap) {
        state.loadedBitmap = bitmap;
        selection = state;
        invalidate();
    }

    // ---- what the theme is ----

    public TL_stars.StarGift getThemeGift() {
        if (state.mode == 2 && state.index >= 0 && state.index < uniqueGifts.size()) {
            return uniqueGifts.get(state.index);
        }
        return null;
    }

    public long getThemeGiftSavedId() {
        TL_stars.StarGift gift = getThemeGift();
        Long id = gift == null ? null : savedIds.get(gift.id);
        return id == null ? 0 : id;
    }

    public int getThemeBackdropIndex() {
        return state.mode == 2 ? NO_BACKDROP_INDEX : backdropIndex;
    }

    /** The picked emoji, each once, as custom-emoji reactions. */
    public ArrayList<TLRPC.Reaction> getPickedEmoji() {
        ArrayList<TLRPC.Reaction> list = new ArrayList<>();
        ArrayList<String> seen = new ArrayList<>();
        for (String key : recentKeys) {
            if (seen.contains(key) || !key.startsWith("c:")) {
                continue;
            }
            seen.add(key);
            TLRPC.TL_reactionCustomEmoji r = new TLRPC.TL_reactionCustomEmoji();
            r.document_id = Long.parseLong(key.substring(2));
            list.add(r);
        }
        return list;
    }

    // ---- showing a theme ----

    public void setBackdrop(long backdropId, ArrayList<TLRPC.Reaction> emojis, boolean hasBackdrop) {
        int index = NO_BACKDROP_INDEX;
        if (hasBackdrop && ThemeBackdrops.ids != null) {
            for (int i = 0; i < ThemeBackdrops.ids.length; i++) {
                if (ThemeBackdrops.ids[i] == backdropId) {
                    index = i;
                    break;
                }
            }
        }
        recentKeys.clear();
        if (emojis != null) {
            for (TLRPC.Reaction r : emojis) {
                if (r instanceof TLRPC.TL_reactionCustomEmoji) {
                    recentKeys.add("c:" + ((TLRPC.TL_reactionCustomEmoji) r).document_id);
                }
            }
        }
        selectedItems.clear();
        selectedItems.addAll(recentKeys);
        updateSelection();
        setBackdropIndex(index);
    }

    public void setBackdropIndex(int index) {
        backdropIndex = index;
        state.mode = 0;
        state.index = -1;
        loadThemeImage();
        updateColors();
        invalidate();
    }

    /** Shows the gift at index, centred at (x, y), moving in from startProgress unless instant. */
    public void layoutGift(float x, float y, int index) {
        state.mode = 2;
        state.index = index;
        pendingIndex = -1;
        giftX = x;
        giftY = y;
        if (instantTheme) {
            startProgress = endProgress;
        }
        updateColors();
        loadThemeImage();
        invalidate();
    }

    /** The chosen gift theme's pattern document, or null. */
    TLRPC.Document getThemePattern() {
        TL_stars.StarGift gift = getThemeGift();
        if (gift instanceof TL_stars.TL_starGiftUnique) {
            for (TL_stars.StarGiftAttribute attribute : ((TL_stars.TL_starGiftUnique) gift).attributes) {
                if (attribute instanceof TL_stars.starGiftAttributePattern) {
                    return ((TL_stars.starGiftAttributePattern) attribute).document;
                }
            }
        }
        return null;
    }

    /**
     * The chosen gift's pattern picture, when its file is there, is read off the UI thread and
     * handed over through CallbackDispatcher 4; otherwise its file is loaded, and the sheet calls
     * this again once it arrived. The picture of a theme left before is dropped.
     */
    void loadThemeImage() {
        if (selection != null) {
            selection.destroyed = true;
            selection = null;
        }
        TLRPC.Document document = getThemePattern();
        java.io.File file = FileManager.getFile(document);
        if (file == null) {
            return;
        }
        if (!file.exists()) {
            FileManager.forAccount(currentAccount).loadFile(document, getThemeGift(), 1, 0);
            return;
        }
        ThemeSelectionState state = new ThemeSelectionState();
        selection = state;
        Utilities.globalQueue.postRunnable(() -> {
            Bitmap bitmap = android.graphics.BitmapFactory.decodeFile(file.getAbsolutePath());
            if (bitmap != null) {
                AndroidUtilities.runOnUIThread(() -> {
                    if (!state.destroyed) {
                        new app.callbacks2.CallbackDispatcher(4, this, state).a(bitmap);
                    }
                });
            }
        });
    }

    public void setInstantTheme(boolean instant) {
        instantTheme = instant;
    }

    public int getTopOffset() {
        return AndroidUtilities.dp(16);
    }

    public int getBodyHeight() {
        return getHeight() - getTopOffset();
    }

    private void updateColors() {
        long seed;
        if (state.mode == 2 && getThemeGift() != null) {
            seed = getThemeGift().id * 31 + 7;
        } else if (backdropIndex >= 0 && ThemeBackdrops.ids != null && backdropIndex < ThemeBackdrops.ids.length) {
            seed = ThemeBackdrops.ids[backdropIndex];
        } else {
            colors = new ColorScheme(0xFF3A6EA5, 0xFF26466B, 0xFF6FA8E0);
            palette.tabBarColor = 0x33FFFFFF;
            return;
        }
        float hue = (float) (Math.abs(seed * 47) % 360);
        int start = android.graphics.Color.HSVToColor(new float[]{hue, 0.55f, 0.75f});
        int end = android.graphics.Color.HSVToColor(new float[]{hue, 0.7f, 0.45f});
        int accent = android.graphics.Color.HSVToColor(new float[]{(hue + 30) % 360, 0.4f, 0.95f});
        colors = new ColorScheme(start, end, accent);
        palette.tabBarColor = (accent & 0xFFFFFF) | 0x55000000;
    }

    public int getBackgroundColor() {
        return colors.end;
    }

    // ---- links ----

    public void setFeeStars(long stars) {
        feeStars = stars;
        invalidate();
    }

    public void setFreeLink(String link) {
        freeLink = link;
        secondKey = link;
        secondPayload = link == null ? null : new TextPayload(link);
        secondReady = link != null;
        invalidate();
    }

    /** The card's link (the peer's public link, or the contact token's): its code is made off the UI thread. */
    public void setContactLink(String link) {
        contactLink = link;
        firstKey = link;
        TextResultCallback callback = new TextResultCallback(this, link, 0);
        Utilities.globalQueue.postRunnable(() -> AndroidUtilities.runOnUIThread(new app.playback.UiCallbackTask(18, callback, new TextPayload(link))));
    }

    public void applyPayload(TextPayload payload) {
        firstPayloadView.set(payload);
    }

    /**
     * The per-frame step of a change that follows the last one (at lastFrameTime): fast when
     * changes come quickly one after another, easing down to slow after a second or more.
     */
    public static float smooth(long lastFrameTime, float fast, float slow) {
        long elapsed = android.view.animation.AnimationUtils.currentAnimationTimeMillis() - lastFrameTime;
        float t = Math.max(0f, Math.min(1f, elapsed / 1000f));
        return fast + (slow - fast) * t;
    }

    /** Redraws in the no-paid panel's state (animated is ignored: the change is immediate). */
    public void updateLayoutState(boolean animated) {
        requestLayout();
        invalidate();
    }

    // ---- picked emoji ----

    /** Takes the picked emoji anew and tells the listener. */
    public void reload() {
        selectedItems.clear();
        selectedItems.addAll(recentKeys);
        updateSelection();
        onSelectionChanged();
    }

    /** Redraws after the picks or their pictures changed. */
    public void refresh() {
        gridCache.clear();
        invalidate();
    }

    /** Lays the grid out from selectedItems and keeps recentKeys in step with it. */
    public void updateSelection() {
        recentKeys.clear();
        recentKeys.addAll(selectedItems);
        for (int i = 0; i < gridItems.length; i++) {
            gridItems[i] = i < selectedItems.size() ? selectedItems.get(i) : null;
        }
        invalidate();
    }

    public void onSelectionChanged() {
        if (listener != null) {
            listener.run();
        }
    }

    public Drawable getDrawable(String key) {
        Drawable d = gridCache.get(key);
        if (d == null) {
            TLRPC.Document doc = documents.get(key);
            if (doc == null) {
                return null;
            }
            l5_2 emoji = l5_2.l(currentAccount, 2, doc);
            emoji.a(this);
            gridCache.put(key, emoji);
            d = emoji;
        }
        return d;
    }

    // ---- gifts ----

    public void preloadModel(long giftId, TLRPC.Document document) {
        FileManager.forAccount(currentAccount).loadFile(document, null, 1, 0);
    }

    public void preloadGift(TL_stars.TL_starGiftUnique gift) {
        if (gift.sticker != null) {
            FileManager.forAccount(currentAccount).loadFile(gift.sticker, null, 1, 0);
        }
    }

    // ---- shadows of the grid cells ----

    /** Starts building the shadow bitmap of a grid cell off the UI thread, once. */
    public void handlePosition(int position) {
        if (shadowBitmaps.get(position) == null) {
            Utilities.stageQueue.postRunnable(new ShadowBitmapTask(this, position, 0));
        }
    }

    /** Fills a cell's shadow pixels: black, as opaque as the mask (at a quarter strength). */
    public static void fillShadowPixels(int[] pixels, byte[] mask, int position) {
        for (int i = 0; i < pixels.length && i < mask.length; i++) {
            pixels[i] = ((mask[i] & 0xFF) / 4) << 24;
        }
    }

    // ---- drawing ----

    /** A view that shows the preview as it looks now (for the sheet's transitions). */
    public View buildOverlay() {
        View overlay = new View(getContext()) {
            @Override
            protected void onDraw(Canvas canvas) {
                if (cachedBitmap != null) {
                    drawBitmap(canvas, cachedBitmap);
                }
            }
        };
        overlay.setWillNotDraw(false);
        if (getWidth() > 0 && getHeight() > 0) {
            cachedBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            draw(new Canvas(cachedBitmap));
        }
        return overlay;
    }

    /** Paints the backdrop gradient; false when the view has no size yet. */
    public boolean drawBackdrop(Canvas canvas) {
        if (getWidth() == 0 || getHeight() == 0) {
            return false;
        }
        backgroundPaint.setShader(new LinearGradient(0, 0, 0, getHeight(), colors.start, colors.end, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, getWidth(), getHeight(), backgroundPaint);
        backgroundPaint.setShader(null);
        return true;
    }

    public void drawBitmap(Canvas canvas, Bitmap bitmap) {
        dst.set(0, 0, getWidth(), getHeight());
        canvas.drawBitmap(bitmap, null, dst, null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (selection != null && !selection.destroyed && selection.loadedBitmap != null) {
            drawBitmap(canvas, selection.loadedBitmap);
        } else {
            drawBackdrop(canvas);
        }
        float w = getWidth();
        float h = getHeight();
        float parallaxX = hasInitialSensor ? (sensorX - initialSensorX) * AndroidUtilities.dp(4) : 0;
        float parallaxY = hasInitialSensor ? (sensorY - initialSensorY) * AndroidUtilities.dp(4) : 0;
        // picked emoji around the card
        int n = recentKeys.size();
        float radius = Math.min(w, h) * 0.4f;
        int size = AndroidUtilities.dp(28);
        for (int i = 0; i < n; i++) {
            double a = Math.PI * 2 * i / Math.max(1, n);
            float cx = (float) (w / 2 + Math.cos(a) * radius) + parallaxX;
            float cy = (float) (h / 2 + Math.sin(a) * radius * 0.8f) + parallaxY;
            Drawable d = getDrawable(recentKeys.get(i));
            dotPaint.setColor(colors.accent);
            canvas.drawCircle(cx, cy, size / 2f, dotPaint);
            if (d != null) {
                d.setBounds((int) (cx - size / 2f), (int) (cy - size / 2f), (int) (cx + size / 2f), (int) (cy + size / 2f));
                d.draw(canvas);
            }
        }
        // the link card: the QR code of the link shown, the link under it
        card.set(w * 0.2f, h * 0.12f, w * 0.8f, h * 0.96f);
        canvas.drawRoundRect(card, AndroidUtilities.dp(16), AndroidUtilities.dp(16), cardPaint);
        TL_stars.StarGift gift = getThemeGift();
        if (gift != null && gift.title != null) {
            canvas.drawText(gift.title, card.centerX(), card.top + AndroidUtilities.dp(20), textPaint);
        }
        TextPayload shown = showingSecond && secondPayload != null ? secondPayload : firstPayloadView.payload;
        float side = Math.min(card.width() - AndroidUtilities.dp(24), card.height() - AndroidUtilities.dp(72));
        qrRect.set(card.centerX() - side / 2, card.top + AndroidUtilities.dp(28), card.centerX() + side / 2, card.top + AndroidUtilities.dp(28) + side);
        if (shown != null && shown.size > 0) {
            dotPaint.setColor(0xFFFFFFFF);
            canvas.drawRoundRect(qrRect, AndroidUtilities.dp(8), AndroidUtilities.dp(8), dotPaint);
            drawCells(canvas, shown, null);
            if (t0.previous != null && t0.previous.size > 0 && t0.progress < 1f && !showingSecond && t0.cellFlags != null) {
                // case 17's change: the previous code's cells give way to the new one's, one by one
                t0.progress = Math.min(1f, t0.progress + speed);
                int cells = t0.previous.size * t0.previous.size;
                for (int i = 0; i < (int) (cells * t0.progress) && i < t0.cellFlags.length; i++) {
                    t0.cellFlags[t0.reversed ? cells - 1 - i : i] = true;
                }
                drawCells(canvas, t0.previous, t0.cellFlags);
                postInvalidateOnAnimation();
            }
        }
        if (shown != null && !TextUtils.isEmpty(shown.text)) {
            canvas.drawText(TextUtils.ellipsize(shown.text, textPaint, card.width() - AndroidUtilities.dp(16), TextUtils.TruncateAt.MIDDLE).toString(),
                    card.centerX(), qrRect.bottom + AndroidUtilities.dp(20), textPaint);
        }
        if (feeStars > 0 && freeLink != null && (linkVisible || !showingSecond)) {
            canvas.drawText(TextUtils.ellipsize(freeLink, textPaint, card.width() - AndroidUtilities.dp(16), TextUtils.TruncateAt.MIDDLE).toString(),
                    card.centerX(), qrRect.bottom + AndroidUtilities.dp(38), textPaint);
        }
        if (gridState == 1) {
            drawGrid(canvas);
        }
    }

    /** Draws a payload's QR cells in qrRect (two cells of margin); with replaced given, only the cells not yet replaced, light ones too. */
    private void drawCells(Canvas canvas, TextPayload payload, boolean[] replaced) {
        float cell = qrRect.width() / (payload.size + 4);
        for (int i = 0; i < payload.cells.length; i++) {
            if (replaced != null && (i >= replaced.length || replaced[i])) {
                continue;
            }
            if (!payload.cells[i] && replaced == null) {
                continue;
            }
            dotPaint.setColor(payload.cells[i] ? colors.end : 0xFFFFFFFF);
            float x = qrRect.left + (i % payload.size + 2) * cell;
            float y = qrRect.top + (i / payload.size + 2) * cell;
            canvas.drawRect(x, y, x + cell + 0.5f, y + cell + 0.5f, dotPaint);
        }
    }

    private void drawGrid(Canvas canvas) {
        gridRect.set(0, getTopOffset(), getWidth(), getHeight());
        canvas.drawColor(0x99000000);
        float cell = (getWidth() - AndroidUtilities.dp(28)) / 6f;
        for (int i = 0; i < gridItems.length; i++) {
            if (gridItems[i] == null) {
                continue;
            }
            float x = AndroidUtilities.dp(14) + (i % 6) * cell;
            float y = gridRect.top + AndroidUtilities.dp(16) + (i / 6) * cell - scrollOffset;
            Bitmap shadow = shadowBitmaps.get(i);
            if (shadow == null) {
                new ShadowBitmapTask(this, i, 1).run();
            } else {
                dst.set((int) x, (int) y, (int) (x + cell), (int) (y + cell));
                canvas.drawBitmap(shadow, null, dst, null);
            }
            Drawable d = getDrawable((String) gridItems[i]);
            dotPaint.setColor(colors.accent);
            canvas.drawCircle(x + cell / 2, y + cell / 2, cell / 3, dotPaint);
            if (d != null) {
                d.setBounds((int) (x + cell / 6), (int) (y + cell / 6), (int) (x + cell * 5 / 6), (int) (y + cell * 5 / 6));
                d.draw(canvas);
            }
        }
    }

    /** A tap opens or closes the picked-emoji grid; in the grid a tap drops the emoji under it. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchX = event.getX();
                touchY = event.getY();
                touchHandled = false;
                return true;
            case MotionEvent.ACTION_UP:
                touchX = event.getX();
                touchY = event.getY();
                if (gridState == 1 && touchY >= gridRect.top + AndroidUtilities.dp(8)) {
                    int before = selectedItems.size();
                    new GiftAction(this, 1).run();
                    touchHandled = true;
                    if (selectedItems.size() == before) {
                        closeGrid();
                    }
                } else if (gridState == 1) {
                    closeGrid();
                } else if (!recentKeys.isEmpty()) {
                    gridState = 1;
                    gridProgress = 1f;
                    gridRect.set(0, getTopOffset(), getWidth(), getHeight());
                    invalidate();
                }
                return true;
            default:
                return true;
        }
    }

    private void closeGrid() {
        gridState = 0;
        gridProgress = 0f;
        invalidate();
    }
}
