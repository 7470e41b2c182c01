/*
 * Draws an avatar placeholder: a filled circle in one of seven palette colours with up to two
 * uppercase initials in white at its centre. r takes a user's first-name and last-name initials, q
 * a chat title's first character; both pick the colour from the id and call invalidateSelf so the
 * host redraws. draw sizes circle and text from the current bounds.
 */
package org.telegram.ui.Components;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.u6_2;

/** Avatar placeholder: the initials of a user on a circle coloured by the user id. */
public class z8_2 extends Drawable {
    /**
     * Indexed by the absolute id modulo 7: id 10 gives index 3, 0xff76c84d.
     */
    private static final int[] COLORS = {0xffe56555, 0xfff28c48, 0xff8e85ee, 0xff76c84d, 0xff5fbed5, 0xff549cdd, 0xfff2749a};

    public final u6_2 resourcesProvider;
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String initials = "";

    public z8_2(u6_2 resourcesProvider) {
        this.resourcesProvider = resourcesProvider;
        // Until r or q gets a non-null peer, the circle uses the first colour.
        circlePaint.setColor(COLORS[0]);
        textPaint.setColor(0xffffffff);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /** Takes the user's initials and colour; a null user leaves an empty circle. */
    public void r(TLRPC.User user) {
        StringBuilder sb = new StringBuilder();
        if (user != null) {
            if (!TextUtils.isEmpty(user.first_name)) {
                // codePointAt keeps a surrogate pair whole, so an initial outside the basic plane
                // is not split.
                sb.appendCodePoint(user.first_name.codePointAt(0));
            }
            if (!TextUtils.isEmpty(user.last_name)) {
                sb.appendCodePoint(user.last_name.codePointAt(0));
            }
            // The absolute value comes before the modulo, so id -10 also maps to index 3.
            circlePaint.setColor(COLORS[(int) (Math.abs(user.id) % COLORS.length)]);
        }
        // With a null peer the previous circle colour stays and the initials become empty, so draw
        // shows only the circle.
        initials = sb.toString().toUpperCase();
        invalidateSelf();
    }

    /** Takes the chat's initial and colour; a null chat leaves an empty circle. */
    public void q(TLRPC.Chat chat) {
        StringBuilder sb = new StringBuilder();
        if (chat != null) {
            if (!TextUtils.isEmpty(chat.title)) {
                sb.appendCodePoint(chat.title.codePointAt(0));
            }
            circlePaint.setColor(COLORS[(int) (Math.abs(chat.id) % COLORS.length)]);
        }
        initials = sb.toString().toUpperCase();
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        // The circle fits the shorter side: 100x80 bounds give radius 40, and text size 32.
        float radius = Math.min(b.width(), b.height()) / 2f;
        canvas.drawCircle(b.exactCenterX(), b.exactCenterY(), radius, circlePaint);
        if (!initials.isEmpty()) {
            textPaint.setTextSize(radius * 0.8f);
            // ascent is negative, so subtracting half of descent plus ascent moves the baseline
            // down until the glyphs sit centred on the circle.
            float y = b.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2f;
            canvas.drawText(initials, b.exactCenterX(), y, textPaint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        circlePaint.setAlpha(alpha);
        textPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        // Only the circle is filtered; the initials keep their white.
        circlePaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
