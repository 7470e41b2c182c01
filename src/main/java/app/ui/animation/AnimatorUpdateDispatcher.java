/*
 * Pushes per-frame animation values into several unrelated targets from one ValueAnimator
 * listener. The constructor fixes a target object, two integer endpoints and a mode. Each
 * onAnimationUpdate call switches on that mode, casts the target, writes an interpolated color or
 * size into it, and then invalidates or restyles it. Most branches read the animated value as a
 * Float, so the animator must produce floats; branches 1 and 4 use the animated fraction instead.
 * The endpoints are colors in branches 0, 1, 2, 5 and the default, and scale factors or offsets in
 * branches 3 and 4.
 */
package app.ui.animation;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.GradientDrawable;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Cells.h4_2;
import org.telegram.ui.Components.ScrollSlidingTextTabStrip;
import org.telegram.ui.Components.gl0;
import org.telegram.ui.Components.l6_2;
import org.telegram.ui.Components.xw0;

import colors.ColorBlender;
import app.playback.MusicFragment;
import panels.TintedPanel;

public final class AnimatorUpdateDispatcher implements ValueAnimator.AnimatorUpdateListener {
    // Selects which target type and update logic is used.
    public final int mode;
    public final Object target;
    public final int startValue;
    public final int endValue;

    /**
     * The target must match the type that the mode's branch casts to; a mismatch throws
     * ClassCastException only on the first frame, not here.
     */
    public AnimatorUpdateDispatcher(Object target, int startValue, int endValue, int mode) {
        this.target = target;
        this.startValue = startValue;
        this.endValue = endValue;
        this.mode = mode;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        switch (mode) {
            case 0: {
                // The (float) cast unboxes a Float, so an animator built with integer values would
                // throw here.
                TintedFragment fragment = (TintedFragment) target;
                float value = (float) animation.getAnimatedValue();
                fragment.tint.color = ColorBlender.blend(value, startValue, endValue);
                fragment.previewView.invalidate();
                break;
            }
            case 1: {
                h4_2 cell = (h4_2) target;
                // Uses the fraction rather than the animated value, so this branch works whatever
                // value type the animator holds.
                int color = AndroidUtilities.S0(animation.getAnimatedFraction(), 1.0f, startValue, endValue);
                cell.f.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
                Theme.H1(cell.f.getDrawable(), color & 0x24ffffff, true);
                break;
            }
            case 2: {
                l6_2 checkBox = (l6_2) target;
                checkBox.u(ColorBlender.blend((float) animation.getAnimatedValue(), startValue, endValue));
                checkBox.invalidateSelf();
                break;
            }
            case 3: {
                ScrollSlidingTextTabStrip view = (ScrollSlidingTextTabStrip) target;
                float value = (float) animation.getAnimatedValue();
                // Both fields scale linearly with the animated value; with startValue 100 and
                // value 0.5, a0 becomes 50.
                view.a0 = startValue * value;
                view.b0 = endValue * value;
                view.a.invalidate();
                view.invalidate();
                break;
            }
            case 4: {
                gl0 object = (gl0) target;
                float progress = animation.getAnimatedFraction();
                xw0 emojiView = (xw0) object.b;
                emojiView.n1.setAlpha(progress);
                emojiView.r1.setAlpha(progress);
                // When startValue is zero, only the alpha fade runs. Otherwise padding shrinks
                // from startValue to zero: startValue 40 at progress 0.25 gives 30, so W0 receives
                // endValue + 30.
                if (startValue != 0) {
                    int padding = (int) ((1.0f - progress) * startValue);
                    emojiView.W0(endValue + padding);
                    emojiView.n1.setTranslationY(padding);
                }
                break;
            }
            case 5: {
                MusicFragment fragment = (MusicFragment) target;
                float value = (float) animation.getAnimatedValue();
                // A new evaluator and gradient drawable are built on every frame.
                fragment.topColor = (Integer) new ArgbEvaluator().evaluate(value, startValue, endValue);
                GradientDrawable gradientDrawable = new GradientDrawable(
                        GradientDrawable.Orientation.TOP_BOTTOM,
                        new int[]{
                                fragment.topColor,
                                Color.rgb(Color.red(fragment.topColor) / 3,
                                        Color.green(fragment.topColor) / 3,
                                        Color.blue(fragment.topColor) / 3),
                                -16448250
                        }
                );
                fragment.playerPanel.setBackground(gradientDrawable);
                break;
            }
            // Any mode other than 0 to 5, negative values included, lands here.
            default: {
                TintedPanel panel = (TintedPanel) target;
                float value = (float) animation.getAnimatedValue();
                panel.tint.color = ColorBlender.blend(value, startValue, endValue);
                panel.previewView.invalidate();
                break;
            }
        }
    }
}
