package org.telegram.ui.Components;

import android.content.Context;
import android.widget.ImageView;

import org.telegram.messenger.AvatarLocation;

/**
 * A large avatar that opens from a small one: shows the small avatar's image at once and keeps the
 * user and the small and big image locations for loading.
 */
public class AvatarBridge extends ImageView {
    public AvatarImageView parentAvatar;
    public long userId;
    public Object imageObject;
    public AvatarLocation smallLocation;
    public AvatarLocation bigLocation;

    public AvatarBridge(Context context) {
        super(context);
    }

    public void setParentAvatarImage(AvatarImageView parent) {
        parentAvatar = parent;
        if (parent != null) {
            setImageDrawable(parent.getDrawable());
        }
    }

    public void setUserId(long userId, boolean animated) {
        this.userId = userId;
    }

    public void setImages(Object object, AvatarLocation small, AvatarLocation big, boolean animated) {
        imageObject = object;
        smallLocation = small;
        bigLocation = big;
        invalidate();
    }
}
