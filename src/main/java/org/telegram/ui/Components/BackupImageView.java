package org.telegram.ui.Components;

import android.content.Context;
import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

/** An image view with rounded corners that can show a user's avatar placeholder. */
public class BackupImageView extends ImageView {

    public int roundRadius;
    public Object owner;

    public BackupImageView(Context context) {
        super(context);
    }

    public void setRoundRadius(int radius) {
        roundRadius = radius;
        setClipToOutline(radius > 0);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), roundRadius);
            }
        });
    }

    /** Shows the avatar of a user or chat; drawable is shown while no photo is loaded. */
    public void setForUserOrChat(Object userOrChat, android.graphics.drawable.Drawable drawable) {
        owner = userOrChat;
        setImageDrawable(drawable);
    }
}
