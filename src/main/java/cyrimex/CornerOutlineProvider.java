/*
 * Gives each view an outline whose shape, a rounded rectangle or an oval, is chosen by the
 * shapeType passed at construction. Several shapes extend the rectangle past one edge by its
 * corner radius, so those corners lie outside the view and only the opposite corners appear
 * rounded when the outline clips.
 */
package cyrimex;

import static org.telegram.messenger.AndroidUtilities.dp;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import app.vrgclient.messenger.beta.R;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ImageReceiver;

public final class CornerOutlineProvider extends ViewOutlineProvider {
    public CornerOutlineProvider(int type) {
        super();
        shapeType = type;
    }
    public final int shapeType;
    @Override
    public void getOutline(View view, Outline outline) {
        switch (shapeType) {
            case 3:
            case 2:
            case 1:
            case 0:
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), dp(22));
                break;
            // The bottom grows by the 29dp radius, so on a 100dp-tall view the rect ends at 129dp
            // and only the top corners show.
            case 25:
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight() + dp(29), dp(29));
                break;
            // The right edge extends by the radius, leaving only the left corners visible.
            case 12:
                outline.setRoundRect(0, 0, view.getWidth() + dp(24), view.getHeight(), dp(24));
                break;
            // Starts 50dp down and extends 24dp below the bottom, so only the top corners at the
            // 50dp line are rounded.
            case 11:
                outline.setRoundRect(0, dp(50), view.getWidth(), view.getHeight() + dp(24), dp(24));
                break;
            case 22:
            case 20:
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), dp(10));
                break;
            case 21:
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), dp(28));
                break;
            case 5:
                int width = AndroidUtilities.u;
                outline.setOval(0, 0, width, width);
                break;
            case 4:
                outline.setRoundRect(
                    dp(1),
                    dp(1),
                    view.getMeasuredWidth() - dp(1),
                    view.getMeasuredHeight() - dp(1),
                    dp(6)
                );
                break;
            // Shapes 6 and 18 likewise push the bottom out by their radius.
            case 6:
                outline.setRoundRect(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight() + dp(6), dp(6));
                break;
            case 19:
                outline.setRoundRect(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight(), dp(6));
                break;
            case 18:
                float radius = dp(12);
                outline.setRoundRect(0, 0, view.getWidth(), (int) (view.getHeight() + radius), radius);
                break;
            // The radius is the largest of the first four values returned by receiver.E(), so 4,
            // 8, 8 and 4 give 8; without an ImageReceiver tag it falls back to the same oval as
            // shape 5.
            case 17: {
                ImageReceiver receiver = (ImageReceiver) view.getTag(R.id.parent_tag);
                if (receiver != null) {
                    int[] radii = receiver.E();
                    int maxRadius = 0;
                    for (int i = 0; i < 4; i++) {
                        maxRadius = Math.max(maxRadius, radii[i]);
                    }
                    outline.setRoundRect(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight(), maxRadius);
                } else {
                    final int size = AndroidUtilities.u;
                    outline.setOval(0, 0, size, size);
                }
                break;
            }
            case 16:
            case 15:
                outline.setOval(0, 0, dp(56), dp(56));
                break;
            // The radius is divided by scaleX so that after scaling it still shows as 4dp: at
            // scale 0.5 it is set to 8dp.
            case 14:
                float scale = 1f / view.getScaleX();
                outline.setRoundRect(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight(), scale * dp(4));
                break;
            case 13:
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), dp(4));
                break;
            case 10:
                outline.setRoundRect(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight(), dp(12));
                break;
            // Draws a fixed 120dp circle from the top-left corner, whatever the view's size.
            case 9:
                width = dp(120);
                outline.setOval(0, 0, width, width);
                break;
            case 23:
            case 8:
            case 7:
                outline.setOval(0, 0, view.getWidth(), view.getHeight());
                break;
            // Half the shorter side gives round ends, so a 200 by 60 view gets radius 30.
            case 24:
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), Math.min(view.getWidth(), view.getHeight()) / 2f);
                break;
            default:
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), dp(18));
                break;
        }
    }
}
