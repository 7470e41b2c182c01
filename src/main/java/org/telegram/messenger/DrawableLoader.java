package org.telegram.messenger;

import android.content.Context;
import android.graphics.drawable.Drawable;

/** Loads drawable resources. */
public final class DrawableLoader {

    private DrawableLoader() {
    }

    public static Drawable getDrawable(Context context, int res) {
        return context.getDrawable(res);
    }
}
