/*
 * A round avatar cell for the boost row. It paints a themed filled circle behind its children and
 * stacks an avatar view over a small remove button that starts fully transparent.
 * BoostAvatarsLayout fills chat, avatarImage and avatar for each boosted chat and raises the
 * remove button's alpha. updateColors re-reads the circle's theme colour and redraws.
 */
package app.boost.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.FrameLayout;

import app.vrgclient.messenger.beta.R;

import org.telegram.ui.Components.LayoutHelper;

import java.util.HashSet;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.ActionBar.p6_2;
import org.telegram.ui.ActionBar.u6_2;
import org.telegram.ui.Components.o9_2;
import org.telegram.ui.Components.z8_2;
import org.telegram.ui.h2_2;

public final class BoostAvatarView extends FrameLayout implements p6_2 {
    public final Paint paint;
    /**
     * Null until the owning layout assigns it; the layout later compares it by reference to find
     * the view of a removed chat.
     */
    public TLRPC.Chat chat;
    public final z8_2 avatarImage;
    public final o9_2 avatar;
    public final h2_2 removeButton;

    public BoostAvatarView(Context context) {
        super(context);
        this.paint = new Paint(1);
        this.avatarImage = new z8_2((u6_2) null);
        this.avatar = new o9_2(getContext());
        this.avatar.setRoundRadius(AndroidUtilities.dp(30.0f));
        h2_2 removeButtonView = new h2_2(context);
        Paint paint = new Paint(1);
        removeButtonView.b = paint;
        removeButtonView.c = removeButtonView.getContext().getDrawable(R.drawable.mini_boost_remove);
        paint.setColor(Theme.x0(null, Theme.h5, false));
        this.removeButton = removeButtonView;
        // Stays invisible until BoostAvatarsLayout fades it in for an avatar added when no live
        // avatars exist.
        this.removeButton.setAlpha(0.0f);
        addView(this.avatar, LayoutHelper.d(-1, -1.0f, 0, 5.0f, 5.0f, 5.0f, 5.0f));
        addView(this.removeButton, LayoutHelper.d(28, 28.0f, 85, 0.0f, 0.0f, 0.0f, 3.0f));
        this.paint.setColor(Theme.x0(null, Theme.h5, false));
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        // The circle is centred with a radius of half the measured height minus dp(2). It is drawn
        // before super.dispatchDraw, so the children paint on top of it.
        canvas.drawCircle(getMeasuredWidth() / 2.0f, getMeasuredHeight() / 2.0f, (getMeasuredHeight() / 2.0f) - AndroidUtilities.dp(2.0f), this.paint);
        super.dispatchDraw(canvas);
    }

    @Override
    public final void updateColors() {
        // Only the background paint is recoloured; the remove button's own paint keeps the colour
        // it got in the constructor.
        int color = Theme.x0(null, Theme.h5, false);
        this.paint.setColor(color);
        invalidate();
    }

    @Override
    public final void addColorKeys(HashSet set) {
    }
}
