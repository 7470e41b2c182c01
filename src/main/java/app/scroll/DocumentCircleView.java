/*
 * Draws a square circle that shows one TLRPC.Document through an l5_2 object, with a translucent
 * disc behind it until imageLoader.k.I() returns true. set swaps the document: it calls n on the
 * old l5_2, builds a new one with l5_2.l and calls a on it only while the view is on a window.
 * onAttachedToWindow and onDetachedFromWindow make the same a/n calls, so each l5_2 gets a and n
 * in matching pairs. onDraw moves pressProgress toward the pressed state frame by frame, and the
 * drawn size combines pressProgress, scale and alpha.
 */
package app.scroll;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.google.android.gms.internal.vision.e2_2;

import org.telegram.tgnet.TLRPC;
import org.telegram.ui.Components.l5_2;

public final class DocumentCircleView extends View {

    /**
     * Изображение документа для отрисовки.
     */
    public l5_2 imageLoader;

    /**
     * Документ, который отображается в кружке.
     */
    public TLRPC.Document document;

    /**
     * Уникальный идентификатор документа.
     *
     * <p>Ноль означает, что документ еще не задан.</p>
     */
    public long documentId;

    /**
     * Номер аккаунта Telegram.
     */
    public final int accountId;

    /**
     * Прогресс нажатия.
     *
     * <p>Определяет короткую анимацию уменьшения кружка.</p>
     */
    public float pressProgress;

    /**
     * Масштаб кружка.
     */
    public float scale = 1f;

    /**
     * Дополнительный множитель размера кружка.
     */
    public float alpha = 1f;

    /**
     * Ключ связанного документа.
     *
     * <p>Значение сбрасывается, если у кружка нет документа.</p>
     */
    public String key;

    /**
     * Paint фона кружка.
     */
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Создает кружок документа.
     *
     * <p>Конструктор задает базовый цвет фона.</p>
     *
     * @param context контекст Activity
     * @param accountId номер аккаунта Telegram
     */
    public DocumentCircleView(Context context, int accountId) {
        super(context);
        this.accountId = accountId;
        // Полупрозрачный белый фон кружка.
        paint.setColor(0x2BFFFFFF);
    }

    /**
     * Returns null until a document with a non-zero id is set, and again after a zero-id document
     * is set.
     */
    public String getKey() {
        return key;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Pairs with the n call in onDetachedFromWindow; set skips a while detached, so this
        // covers a loader created before attachment.
        if (imageLoader != null) imageLoader.a(this);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (imageLoader != null) imageLoader.n(this);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // The target is 1 while pressed and 0 otherwise. Each frame pressProgress is replaced by
        // the result of e2_2.z until it is within 0.02 of the target, where it is snapped, so
        // invalidate is no longer requested once it is stable.
        float target = isPressed() ? 1f : 0f;
        if (pressProgress != target) {
            if (Math.abs(pressProgress - target) < 0.02f) pressProgress = target;
            else pressProgress = e2_2.z(target, pressProgress, 0.35f, pressProgress);
            invalidate();
        }

        // Нажатие только слегка уменьшает кружок.
        float s = (1 - pressProgress * 0.2f) * scale;

        // Worked example: fully pressed (pressProgress 1) with scale 1 and alpha 1 gives s = 0.8;
        // at width 100, size = 100 * 0.78 * 0.8 = 62.4 and the disc radius is 62.4 * 0.42 ≈ 26.2.
        float a = s * alpha;

        // Невидимый элемент не рисуется.
        if (a <= 0.01f) return;

        // From here s includes alpha, so alpha both hides the view below 0.01 and shrinks the
        // picture.
        s = a;
        float size = getWidth() * 0.78f * s;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;

        // Фон рисуется только когда изображение еще не готово.
        if (imageLoader == null || imageLoader.k == null || !imageLoader.k.I()) {
            canvas.drawCircle(cx, cy, size * 0.42f, paint);
        }

        // Изображение рисуется в квадрате по центру кружка.
        if (imageLoader != null) {
            imageLoader.setBounds((int) (cx - size / 2f), (int) (cy - size / 2f), (int) (cx + size / 2f), (int) (cy + size / 2f));
            DrawUtils.draw(canvas, imageLoader);
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Кружок квадратный, размер берется по ширине.
        int size = MeasureSpec.getSize(widthMeasureSpec);
        // The height spec is ignored; the height always equals the width taken from the width
        // spec.
        setMeasuredDimension(size, size);
    }

    /**
     * Задает документ для отображения.
     *
     * <p>Документ с нулевым id отключает загрузку и очищает кружок.</p>
     *
     * @param document документ для отображения
     */
    public void set(TLRPC.Document document) {
        // Пустому документу не нужен загрузчик, поэтому связь сразу разрывается.
        if (document.id == 0) {
            // Requires a non-null document, since its id is read first. The zero-id document is
            // still stored in the document field, while key and documentId are cleared.
            if (imageLoader != null && isAttachedToWindow()) imageLoader.n(this);
            imageLoader = null;
            documentId = 0;
            this.document = document;
            key = null;
            invalidate();
            return;
        }

        // Повторный документ не пересоздает загрузчик.
        if (document.id == documentId && imageLoader != null) return;

        // Предыдущий загрузчик отключается до смены связанного документа.
        if (imageLoader != null && isAttachedToWindow()) imageLoader.n(this);
        // documentId, document and key change together; for example id 42 gives the key "c:42".
        documentId = document.id;
        this.document = document;
        key = "c:" + document.id;
        // A new l5_2 is built for each different document. If the view is detached now,
        // onAttachedToWindow will call a on it later.
        imageLoader = l5_2.l(accountId, 2, document);
        if (isAttachedToWindow()) imageLoader.a(this);
        setContentDescription(document.id + "");
        invalidate();
    }

    @Override
    public void setPressed(boolean pressed) {
        // Skipping an unchanged state avoids extra redraws. The invalidate restarts the onDraw
        // loop that moves pressProgress toward the new target.
        if (pressed == isPressed()) return;
        super.setPressed(pressed);
        invalidate();
    }
}
