/*
 * Measures a horizontal scroll view so that, unless its width is EXACTLY, it takes its content's
 * width, capped by an AT_MOST limit.
 */
package cyrimex;

import android.content.Context;
import android.widget.HorizontalScrollView;

public final class WrapContentScrollView extends HorizontalScrollView {
    public WrapContentScrollView(Context context, int axis) {
        super(context);
        this.axis = axis;
    }

    /**
     * Set once and read only by the switch in onMeasure.
     */
    public final int axis;

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        switch (axis) {
            case 0:
                int childMode = MeasureSpec.getMode(widthMeasureSpec);
                int childSize = MeasureSpec.getSize(widthMeasureSpec);

                // For a non-exact width the superclass measures with UNSPECIFIED at the same size,
                // so it reports the content's full width, and AT_MOST then clamps it. With a limit
                // of 300, content of 450 gives 300 and content of 200 gives 200; under
                // UNSPECIFIED, 450 stays.
                if (childMode != MeasureSpec.EXACTLY) {
                    super.onMeasure(MeasureSpec.makeMeasureSpec(childSize, MeasureSpec.UNSPECIFIED), heightMeasureSpec);
                    int width = getMeasuredWidth();
                    if (childMode == MeasureSpec.AT_MOST) {
                        width = Math.min(width, childSize);
                    }
                    setMeasuredDimension(width, getMeasuredHeight());
                } else {
                    // An exact width is passed through unchanged.
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                }
                break;
            default:
                childMode = MeasureSpec.getMode(widthMeasureSpec);
                childSize = MeasureSpec.getSize(widthMeasureSpec);

                // Any other axis value follows the same steps as case 0.
                if (childMode != MeasureSpec.EXACTLY) {
                    super.onMeasure(MeasureSpec.makeMeasureSpec(childSize, MeasureSpec.UNSPECIFIED), heightMeasureSpec);
                    int width = getMeasuredWidth();
                    if (childMode == MeasureSpec.AT_MOST) {
                        width = Math.min(width, childSize);
                    }
                    setMeasuredDimension(width, getMeasuredHeight());
                } else {
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                }
                break;
        }

    }
}
