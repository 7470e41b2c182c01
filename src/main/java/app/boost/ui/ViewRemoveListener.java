/*
 * Ends an avatar's exit animation: the view loses its hardware layer and is detached from the
 * layout's avatarContainer.
 */
package app.boost.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class ViewRemoveListener extends AnimatorListenerAdapter {
    public final BoostAvatarsLayout layout;
    public final BoostAvatarView view;

    public ViewRemoveListener(BoostAvatarsLayout boostAvatarsLayout, BoostAvatarView boostAvatarView) {
        this.layout = boostAvatarsLayout;
        this.view = boostAvatarView;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        BoostAvatarView boostAvatarView = this.view;
        boostAvatarView.setLayerType(0, null);
        // Detaching here rather than when the animation starts keeps the fade and shrink visible
        // until they complete.
        this.layout.avatarContainer.removeView(boostAvatarView);
    }
}
