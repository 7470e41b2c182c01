package app.ui.animation;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import org.telegram.ui.ActionBar.BaseFragment;

/** A screen whose preview is drawn in a tint colour that animates. */
public class TintedFragment extends BaseFragment {
    /** The current tint. */
    public static class Tint {
        public int color;
    }

    public final Tint tint = new Tint();
    public View previewView;

    @Override
    public View createView(Context context) {
        previewView = new View(context) {
            @Override
            protected void onDraw(Canvas canvas) {
                canvas.drawColor(tint.color);
            }
        };
        fragmentView = previewView;
        return fragmentView;
    }
}
