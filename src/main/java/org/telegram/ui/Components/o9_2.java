package org.telegram.ui.Components;

import android.content.Context;
import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

import org.telegram.tgnet.TLRPC;

/** An avatar image view with rounded corners. */
public class o9_2 extends ImageView {
    private int roundRadius;

    public o9_2(Context context) {
        super(context);
        setScaleType(ScaleType.CENTER_CROP);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), roundRadius);
            }
        });
        setClipToOutline(true);
    }

    public void setRoundRadius(int radius) {
        roundRadius = radius;
        invalidateOutline();
    }

    /** Shows the user's avatar; the placeholder drawable stands in while no photo is loaded. */
    public void e(TLRPC.User user, z8_2 placeholder) {
        setImageDrawable(placeholder);
        setContentDescription(user != null ? user.first_name : null);
    }

    /** Shows the chat's avatar; the placeholder drawable stands in while no photo is loaded. */
    public void e(TLRPC.Chat chat, z8_2 placeholder) {
        setImageDrawable(placeholder);
        setContentDescription(chat != null ? chat.title : null);
    }
}
