package app.scroll;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RenderNode;
import android.os.Build;

/** Drawing helpers that use recorded render nodes where the platform has them. */
public final class RenderHelper {
    private RenderHelper() {
    }

    public static boolean isAvailable() {
        return Build.VERSION.SDK_INT >= 29;
    }

    /** Draws a recorded RenderNode; anything else is skipped. */
    public static void drawCached(Canvas canvas, Object renderable) {
        if (isAvailable() && renderable instanceof RenderNode && canvas.isHardwareAccelerated()) {
            canvas.drawRenderNode((RenderNode) renderable);
        }
    }

    public static void clipCanvas(Canvas canvas, Path path) {
        canvas.clipPath(path);
    }
}
