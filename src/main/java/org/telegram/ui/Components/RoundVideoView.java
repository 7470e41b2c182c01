package org.telegram.ui.Components;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.FrameLayout;

import org.telegram.ui.FlipImageView;

/**
 * The round video recorder's preview: a camera container that turns around its Y axis while the
 * camera flips, with a still of the last frame in front until the new camera shows a frame.
 */
public class RoundVideoView extends FrameLayout {
    public final FrameLayout cameraContainer;
    public final FlipImageView placeholderImage;
    /** Last camera frame, shown in the placeholder during a flip; null when none is kept. */
    public Bitmap lastFrame;

    /** Raised for each flip; listeners of an older flip see a different value and do nothing. */
    public int flipGeneration;
    public ValueAnimator flipAnimator;
    public boolean flipping;
    public boolean flipMidpointReached;
    public boolean flipFrameReady;
    public boolean flipEnding;
    public boolean showingLastFrame;
    public long flipStartTime;
    public boolean cameraReady;

    public RoundVideoView(Context context) {
        super(context);
        cameraContainer = new FrameLayout(context);
        addView(cameraContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        placeholderImage = new FlipImageView(context);
        placeholderImage.setAlpha(0.0f);
        cameraContainer.addView(placeholderImage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Marks whether the camera shows frames; once ready after a flip, the still fades out. */
    public void setCameraReady(boolean ready) {
        cameraReady = ready;
        if (ready && showingLastFrame) {
            showingLastFrame = false;
            placeholderImage.animate().alpha(0.0f).setDuration(180).start();
        }
        invalidateFlip();
    }

    /** Redraws the view and its camera container for the current flip state. */
    public void invalidateFlip() {
        cameraContainer.invalidate();
        invalidate();
    }
}
