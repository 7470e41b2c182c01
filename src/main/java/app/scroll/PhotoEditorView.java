package app.scroll;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.view.View;

/**
 * The camera overlay that looks for a code: once one is found its outline (points) is drawn and
 * its text goes to listener. tracking is set while a found code is shown, dismissed once the
 * overlay is closed, locked while it must not take results, pending while a scan runs.
 */
public class PhotoEditorView extends View {
    public interface Listener {
        void onSelected(String text);
    }

    public final Listener listener;
    public boolean dismissed;
    public boolean tracking;
    public boolean locked;
    public boolean pending;
    public PointF[] points;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PhotoEditorView(Context context, Listener listener) {
        super(context);
        this.listener = listener;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
        paint.setColor(0xFFFFFFFF);
    }

    /** Whether the camera can be opened from the activity (it is up and not closing). */
    public static boolean canShow(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    /** Back to looking for a code: no outline, no result held. */
    public void reset() {
        tracking = false;
        pending = false;
        points = null;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (points == null || points.length < 3) {
            return;
        }
        Path path = new Path();
        path.moveTo(points[0].x, points[0].y);
        for (int i = 1; i < points.length; i++) {
            path.lineTo(points[i].x, points[i].y);
        }
        path.close();
        canvas.drawPath(path, paint);
    }
}
