/*
 * Draws one tab icon for EmojiTabBar. A given document is shown through an l5_2 object; without
 * one, a tinted resource drawable is chosen by type. The l5_2 gets a on attach and n on detach.
 * onTouchEvent sets the pressed flag, and onDraw moves pressProgress toward it and draws the
 * chosen drawable in a centred square that shrinks while pressed.
 */
package app.scroll;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

import app.vrgclient.messenger.beta.R;

import com.google.android.gms.internal.vision.e2_2;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.Components.jr;
import org.telegram.ui.Components.l5_2;

public final class EmojiTabIcon extends View {

    /**
     * Иконка таба.
     *
     * <p>Используется, когда документ для таба не задан.</p>
     */
    public final Drawable fallbackIcon;

    /**
     * Изображение документа таба.
     */
    public final l5_2 imageLoader;

    /**
     * Состояние нажатия элемента таба.
     *
     * <p>Используется только для визуального отклика.</p>
     */
    public boolean pressed;

    /**
     * Прогресс анимации нажатия элемента таба.
     *
     * <p>Вычисляется в onDraw.</p>
     */
    public float pressProgress;

    /**
     * Создает view иконки таба.
     *
     * @param context контекст view
     * @param type тип таба: 0 - избранное, иначе - недавние
     * @param document документ кастомного эмодзи или null для ресурсной иконки
     */
    public EmojiTabIcon(ThemeScrollView theme, Context context, int type, TLRPC.Document document) {
        super(context);

        // After construction exactly one of imageLoader and fallbackIcon is non-null; type is
        // ignored when a document is given.
        if (document != null) {
            imageLoader = l5_2.l(theme.currentAccount, 5, document);
            fallbackIcon = null;
            return;
        }

        imageLoader = null;
        // mutate gives this view its own drawable state, so the colour filter below does not reach
        // other users of the same resource.
        fallbackIcon = context.getDrawable(type == 0 ? R.drawable.emoji_tabs_faves : R.drawable.msg_emoji_recent).mutate();
        // SRC_IN keeps the icon's shape and fills it with the filter colour.
        fallbackIcon.setColorFilter(new PorterDuffColorFilter(0x99FFFFFF, PorterDuff.Mode.SRC_IN));
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (imageLoader != null) imageLoader.a(this);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (imageLoader != null) imageLoader.n(this);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        float target = pressed ? 1f : 0f;
        if (pressProgress != target) {
            // Близкое значение сразу приравнивается к цели.
            if (Math.abs(pressProgress - target) < 0.02f) pressProgress = target;
            else pressProgress = e2_2.z(target, pressProgress, 0.35f, pressProgress);
            invalidate();
        }

        // При нажатии иконка уменьшается до 85%.
        float s = AndroidUtilities.L(26.0f) * (1f - jr.g.getInterpolation(pressProgress) * 0.15f);

        // Иконка центрируется в view.
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        // left and top are truncated to int, and right and bottom come from (int)(left + s), so
        // the square can be one pixel off from s.
        int left = (int) (centerX - s / 2f);
        int top = (int) (centerY - s / 2f);

        // Изображение документа имеет приоритет над ресурсной иконкой.
        Drawable d = imageLoader != null ? imageLoader : fallbackIcon;

        if (d != null) {
            d.setBounds(left, top, (int) (left + s), (int) (top + s));
            DrawUtils.draw(canvas, d);
        }
    }

    /**
     * Отслеживает нажатие таба для анимации.
     *
     * @param event событие касания
     * @return результат обработки View
     */
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Отпускание и отмена снимают нажатие одинаково.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN -> {
                pressed = true;
                invalidate();
            }
            case MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                pressed = false;
                invalidate();
            }
        }
        // super still processes every event, so the click listener set by EmojiTabBar fires. The
        // pressed field here is separate from View's own pressed state.
        return super.onTouchEvent(event);
    }
}
