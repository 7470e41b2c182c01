/*
 * An animated icon view whose drawing goes through its owning WalletPanel. The panel applies an
 * alpha fade and then calls back into the normal icon drawing through a WalletTask. Kind 0 also
 * shrinks the icon to fit the panel's target size, morphs between the panel's base scale and that
 * fit ratio, and stores the result on the panel. The static helpers give WalletTask access to the
 * private super.onDraw, so the fade wrapper decides when the plain drawing happens.
 */
package org.telegram.ui.Wallet;

import android.content.Context;
import android.graphics.Canvas;

import j$.util.Objects;

import org.telegram.ui.Components.AnimatedIconDrawable;
import org.telegram.ui.Components.AnimatedIconView;

public final class WalletDrawView extends AnimatedIconView {
    public final int kind;
    public final WalletPanel owner;

    public static void superOnDrawScaled(WalletDrawView view, Canvas canvas) {
        view.superOnDraw(canvas);
    }

    public static void superOnDrawPlain(WalletDrawView view, Canvas canvas) {
        view.superOnDraw(canvas);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        switch (kind) {
        case 0: {
            float iconWidth = getDrawable().getAnimatedSize();
            WalletPanel panel = owner;
            float base = panel.getBaseScale();
            float ratio = 1.0f;
            // Guards against dividing by zero before the drawable has a size. The ratio is capped
            // at 1, so the icon only ever shrinks: targetSize 60 with width 80 gives 0.75, while
            // width 40 gives 1.
            if (iconWidth > 0.0f) {
                float next = panel.targetSize / iconWidth;
                ratio = Math.min(1.0f, next);
            }
            // Linear interpolation: at morphProgress 0 the scale is the base, and at 1 it is the
            // fit ratio. For example, base 1, ratio 0.75 and progress 0.5 give 0.875.
            float startScale = base + ((ratio - base) * panel.morphProgress);
            panel.scale = startScale;
            int save = canvas.save();
            // The scale pivots on the left edge at mid-height, so the icon shrinks toward its
            // leading edge while staying vertically centred.
            canvas.scale(startScale, startScale, 0.0f, getHeight() / 2.0f);
            AnimatedIconDrawable search = getDrawable();
            Objects.requireNonNull(search);
            float alpha = panel.layout.compute(false, panel.minHeight);
            // The icon fades out as the morph advances, multiplied by the layout-derived alpha.
            // For example, alpha 0.8 at progress 0.25 draws at 0.6.
            float target = 1.0f - panel.morphProgress;
            panel.drawWithAlpha(alpha * target, new DrawableTarget(search, 4), new WalletTask(0, this, canvas));
            // Restoring to the saved count undoes the scale even if the draw callback left extra
            // saves on the canvas.
            canvas.restoreToCount(save);
            break;
        }
        default: {
            AnimatedIconDrawable search2 = getDrawable();
            Objects.requireNonNull(search2);
            WalletPanel panel2 = owner;
            float alpha2 = panel2.layout.compute(false, panel2.minHeight);
            float target2 = 1.0f - panel2.morphProgress;
            panel2.drawWithAlpha(alpha2 * target2, new DrawableTarget(search2, 4), new WalletTask(1, this, canvas));
            break;
        }
        }
    }

    public WalletDrawView(WalletPanel panel, Context context, int index) {
        super(context, false, true, true, true, true);
        this.kind = index;
        this.owner = panel;
    }

    private void superOnDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
