package cyrimex;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.BottomSheet;
import org.telegram.ui.ActionBar.u6_2;

/**
 * A sheet drawn by a {@link PageOverlayView}: it can grow out of a preview card (progress 0 = the
 * preview, 1 = the full sheet), shows a profile row (avatar, name, status, button) and is dragged
 * down or tapped above its content to close.
 */
public class OverlaySheet extends BottomSheet {

    /** The preview card the sheet grows from, with its shadow. */
    public static class PreviewCard extends FrameLayout {
        public final View shadowView;

        public PreviewCard(Context context) {
            super(context);
            shadowView = new View(context);
        }
    }

    public static class DragHelper {
        public boolean dragging;

        public boolean isDragging() {
            return dragging;
        }
    }

    /** Drags the sheet down; a drag of more than 100dp closes it. */
    public class TouchHandler {
        private float startY;

        /** Watches a gesture; true (consumed) once it has become a downward drag. */
        public boolean consumeTouch(MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                startY = event.getY();
                return false;
            }
            if (event.getAction() == MotionEvent.ACTION_MOVE && event.getY() - startY > AndroidUtilities.dp(10)) {
                controller.dragHelper.dragging = true;
            }
            return controller.dragHelper.dragging;
        }

        public boolean onTouchEvent(MotionEvent event) {
            int action = event.getAction();
            if (action == MotionEvent.ACTION_MOVE) {
                container.setTranslationY(Math.max(0, event.getY() - startY));
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                controller.dragHelper.dragging = false;
                boolean close = action == MotionEvent.ACTION_UP && event.getY() - startY > AndroidUtilities.dp(100);
                container.setTranslationY(0);
                if (close) {
                    dismissSheet(true);
                }
            }
            return true;
        }
    }

    public class Controller {
        public final DragHelper dragHelper = new DragHelper();
        public final TouchHandler touchHandler = new TouchHandler();

        /** Back closes the sheet. */
        public boolean onKeyEvent(KeyEvent event) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                dismissSheet(true);
                return true;
            }
            return false;
        }

        public boolean onTouch(MotionEvent event) {
            return dragHelper.isDragging();
        }
    }

    public final Controller controller = new Controller();
    public final FrameLayout container;
    public final Rect drawableBounds = new Rect();
    public float progress = 1f;
    public boolean hasPreview;
    public GradientDrawable previewDrawable;
    public final RectF previewSource = new RectF();
    public PreviewCard previewCard;
    public final int[] fromPos = new int[2];
    public final int[] toPos = new int[2];
    public final View avatarView;
    public final View nameView;
    public final View statusView;
    public final View buttonView;
    public boolean hasAnchor;
    public View anchorView;
    public int bottomInset;
    public int keyboardInset;
    public int navInset;
    public boolean dismissOnTap = true;
    public boolean hintShown;

    public OverlaySheet(Context context, u6_2 resourcesProvider) {
        super(context, false, resourcesProvider);
        container = new PageOverlayView(this, context);
        avatarView = new View(context);
        nameView = new View(context);
        statusView = new View(context);
        buttonView = new View(context);
        setCustomView(container);
        // hardware keys (the Ctrl+S shortcut) reach the overlay through the focus chain
        container.setFocusableInTouchMode(true);
        container.requestFocus();
    }

    public u6_2 getResourceProvider() {
        return resourcesProvider;
    }

    /** The shortcut hint is shown once per sheet. */
    public boolean canShowHint() {
        if (hintShown) {
            return false;
        }
        hintShown = true;
        return true;
    }

    public void dismissSheet(boolean animated) {
        dismiss();
    }
}
