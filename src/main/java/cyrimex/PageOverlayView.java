/*
 * Draws the overlay of a sheet and routes its input, with the look driven by the sheet's progress
 * value. While a preview exists, drawing morphs the preview drawable into a rounded background and
 * fades the preview card and its shadow as they move toward the sheet's own views. Otherwise it
 * fills the view with the background color. Key events handle one Ctrl shortcut that shows a
 * tooltip and pass the rest to the sheet's controller. Touch events can dismiss the sheet on a tap
 * above a limit line, feed the sheet's touch handler, and record whether a gesture began in the
 * bottom area.
 */
package cyrimex;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LayoutFactory;
import org.telegram.ui.ActionBar.u6_2;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.BaseOverlayLayout;
import org.telegram.ui.Components.TooltipView;

public final class PageOverlayView extends BaseOverlayLayout {

    public final OverlaySheet sheet;
    /**
     * Set only on ACTION_DOWN and kept for the rest of the gesture. While it is true, the
     * controller's onTouch is bypassed.
     */
    public boolean touchInBottomArea;

    public final Paint overlayPaint = new Paint(1);
    public final RectF clipRect = new RectF();

    @Override
    public final void dispatchDraw(Canvas canvas) {
        final OverlaySheet sheet = this.sheet;
        final Rect bounds = sheet.drawableBounds;

        int color = sheet.getThemedColor(Theme.KEY_BACKGROUND);
        // The background color is blended by the sheet's progress, so it changes as the transition
        // runs.
        color = Theme.blendColors(sheet.progress, color);
        Paint paint = overlayPaint;
        paint.setColor(color);

        if(sheet.hasPreview && sheet.previewDrawable != null) {
            final int w = getWidth();
            final int h = getHeight();
            final RectF rect = clipRect;
            rect.set(0.0F, 0.0F, w, h);
            // Grows the rect by 7dp on each side. After drawing the preview it is shrunk back, so
            // the preview drawable is 7dp larger on every side than the rounded background.
            rect.inset(-AndroidUtilities.dp(7.0F), -AndroidUtilities.dp(7.0F));

            final float prog = sheet.progress;
            // Corners shrink from 22dp to 0 as progress goes from 0 to 1. At progress 0.5 the
            // radius is 11dp.
            final float radius = AndroidUtilities.lerp(AndroidUtilities.dpf(22.0F), 0.0F, prog);
            AndroidUtilities.transformRect(sheet.previewSource, rect, prog, rect);

            // Saves the drawable's own bounds and restores them after drawing, so it keeps its
            // original size elsewhere.
            bounds.set(sheet.previewDrawable.getBounds());
            final int left = (int)rect.left;
            final int top = (int)rect.top;
            final int full_right = (int)rect.right;
            final int full_bottom = (int)rect.bottom;
            sheet.previewDrawable.setBounds(left, top, full_right, full_bottom);
            sheet.previewDrawable.setCornerRadius(radius);
            // The preview fades out with progress: at 0.25 the alpha is (1 - 0.25) * 255 = 191.
            sheet.previewDrawable.setAlpha((int)((1.0F - prog) * 255.0F));
            sheet.previewDrawable.draw(canvas);
            sheet.previewDrawable.setBounds(bounds);
            rect.inset(AndroidUtilities.dp(7.0F), AndroidUtilities.dp(7.0F));
            canvas.drawRoundRect(rect, radius, radius, paint);
            if(sheet.previewCard != null) {
                canvas.save();
                int xFrom = sheet.fromPos[0];
                int xTo = sheet.toPos[0];
                float x = AndroidUtilities.lerpInt(sheet.progress, xFrom, xTo);
                int yFrom = sheet.fromPos[1];
                int yTo = sheet.toPos[1];
                canvas.translate(
                    x,
                    AndroidUtilities.lerpInt(sheet.progress, yFrom, yTo));
                // Flag 31 saves all state. The two restores below pop this layer and then the
                // translation save.
                canvas.saveLayerAlpha(
                    0.0F,
                    0.0F,
                    (float)sheet.previewCard.getWidth(),
                    (float)sheet.previewCard.getHeight(),
                    (int)((1.0F - sheet.progress) * 255.0F),
                    31);
                sheet.previewCard.draw(canvas);
                canvas.restore();
                canvas.restore();
                canvas.save();
                // The shadow moves from the card's corner to the button's far corner
                float orig = rect.right;
                // Finds the button's position by adding each view's X to a running offset, from
                // avatar to name to status to button. Adding the button's width then gives its
                // right edge.
                float avx = sheet.avatarView.getX();
                float nvx = sheet.nameView.getX() + avx;
                float svx = sheet.statusView.getX() + nvx;
                float bvright = (float)sheet.buttonView.getWidth();
                float avr = AndroidUtilities.lerp(
                    orig, sheet.buttonView.getX() + svx + bvright, sheet.progress);
                float shadowWidth = (float)sheet.previewCard.shadowView.getWidth();
                // Subtracting the shadow width places the shadow's right edge on the interpolated
                // x. Its bottom edge is placed on y in the same way.
                float nx = avr - shadowWidth;
                float by = rect.bottom;
                float avy = sheet.avatarView.getY();
                float nvy = sheet.nameView.getY() + avy;
                float svy = sheet.statusView.getY() + nvy;
                float bvheight = (float)sheet.buttonView.getHeight();
                float orig2 = sheet.buttonView.getY() + svy + bvheight;
                float y = AndroidUtilities.lerp(by, orig2, sheet.progress);
                float h3 = (float)sheet.previewCard.shadowView.getHeight();
                canvas.translate(nx, y - h3);

                // The layer reaches 6dp past the shadow's top and left edges, so anything drawn
                // there is kept.
                final float left2 = -AndroidUtilities.dp(6.0F);
                final float top2 = -AndroidUtilities.dp(6.0F);
                final float full_right2 = (float)sheet.previewCard.shadowView.getWidth();
                final float full_bottom2 = (float)sheet.previewCard.shadowView.getHeight();
                canvas.saveLayerAlpha(
                        left2, top2,
                        full_right2, full_bottom2,
                        (int)((1.0F - sheet.progress) * 255.0F),
                        31
                );
                sheet.previewCard.shadowView.draw(canvas);
                canvas.restore();
                canvas.restore();
            }

            canvas.save();
            super.dispatchDraw(canvas);
            canvas.restore();
        } else {
            canvas.drawRect(0.0F, 0.0F, (float)getWidth(), (float)getHeight(), paint);
            super.dispatchDraw(canvas);
        }
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
    	// Action 0 is ACTION_DOWN. Only a key-down of code 47 with Ctrl held reaches the tooltip
    	// branch.
    	boolean down = event.getAction() == 0;
    	OverlaySheet sheet = this.sheet;

        if(down && event.getKeyCode() == 47 && event.isCtrlPressed()) {
        	// When the hint cannot be shown, control falls through to the final return and the
        	// event is still consumed.
        	if(sheet.canShowHint()) {
        		FrameLayout container = sheet.container;
        		u6_2 resourceProvider = sheet.getResourceProvider();
        		TooltipView view = new TooltipView(container, resourceProvider);
		        LayoutFactory.showTooltip(
	        		null, 2131746003, view, app.vrgclient.messenger.beta.R.raw.contact_check, 36
		        );
		        return true;
	        }
	    } else if(!sheet.controller.onKeyEvent(event)) {
	    	// Other events go to the controller first and reach the default dispatch only when the
	    	// controller does not handle them.
	    	return super.dispatchKeyEvent(event);
        }

	    return true;
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        OverlaySheet sheet = this.sheet;
        // While dragging, the touch handler sees the event first and can consume it before any
        // other handling.
        if(sheet.controller.dragHelper.isDragging()) {
            if(sheet.controller.touchHandler.onTouchEvent(event)) {
                return true;
            }
        }
        int limit;
        // The limit line is the anchor's top when there is one. Otherwise it is 60dp above the
        // bottom, less the largest of the three insets. At 3x density with height 2000, bottom
        // inset 0, keyboard 300 and nav 126, the limit is 2000 - 180 - 300 = 1520.
        if(sheet.hasAnchor && sheet.anchorView != null) {
            limit = (int)sheet.anchorView.getY();
        } else {
            int h = getHeight();
            int offset = AndroidUtilities.dp(60.0F);
            int inset = Math.max(
                    Math.max(sheet.bottomInset, sheet.keyboardInset),
                    sheet.navInset
            );
            limit = h - offset - inset;
        }

        int action = event.getAction();
        if(action == 0) {
            // Dismissing does not end handling; the same down event is still dispatched below.
            if(sheet.dismissOnTap && event.getY() < (float)limit) {
                sheet.dismissSheet(true);
            }
        }

        // A new gesture reaches the touch handler only between the top area and the limit
        boolean lower = true;
        if(event.getAction() == 0) {
            int paddingTop = getPaddingTop();
            // A down event goes to the touch handler only if it lies more than 60dp below the top
            // padding and above the limit line. Every later event of a gesture goes to the
            // handler.
            if(
                !(event.getY() > AndroidUtilities.dp(60.0F) + paddingTop)
                    || !(event.getY() < (float)limit)
            ) {
                lower = false;
            }
        }
        if(lower) {
            boolean isTouchEventConsumed = sheet.controller.touchHandler.consumeTouch(event);
            if(isTouchEventConsumed) {
                // Action 3 is ACTION_CANCEL. Once the handler consumes the event, the controller
                // and child views receive a cancel instead.
                event.setAction(3);
            }
        }
        if(event.getAction() == 0) {
            int h = getHeight() - AndroidUtilities.dp(60.0F);
            int inset = Math.max(
                    Math.max(sheet.bottomInset, sheet.keyboardInset),
                    sheet.navInset
            );
            int threshold = h - inset;
            // Visibility 0 is VISIBLE. The bottom area starts 60dp plus the largest inset above
            // the view's bottom, the same line as the limit when there is no anchor.
            touchInBottomArea = sheet.statusView.getVisibility() == 0 &&
                    event.getY() >= (float)threshold;
        }
        if(!touchInBottomArea && sheet.controller.onTouch(event)) {
            return true;
        }
        return super.dispatchTouchEvent(event);
    }

    public PageOverlayView(OverlaySheet sheet, Context context) {
	    super(context, null);
	    this.sheet = sheet;
	    new Path();
    }
}
