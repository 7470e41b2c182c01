/*
 * Draws a spinning cube as six coloured squares on a canvas, one per face normal, using a 4x4
 * rotation matrix. applyRotation turns that matrix by the two velocities and damps them, and
 * onDraw transforms each normal by it to place and shade the faces. The frame runnable is posted
 * once the view is attached. The static helpers work on plain float arrays and allow the output
 * array to alias an input.
 */
package app.ui.emoji;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.opengl.Matrix;
import android.view.View;

/**
 * A cube turned by a rotation matrix. Faces are drawn back to front in order (sorted by depth
 * by the frame runnable); velocities decay in applyRotation.
 */
public class ModelView extends View {
    /**
     * Velocities are in degrees per applyRotation call: X turns about the horizontal axis, Y about
     * the vertical one.
     */
    public AnimationState animation;
    public float rotationVelocityX;
    public float rotationVelocityY;
    /**
     * Starts as identity in the constructor; each applyRotation premultiplies new turns onto it.
     */
    public final float[] matrix = new float[16];
    public Object touchTarget;
    public final float[] tempVector = new float[4];
    /**
     * Outward face normals with w = 0, so multiplying by the matrix rotates them and ignores any
     * translation.
     */
    public final float[][] normals = {
            {1, 0, 0, 0}, {-1, 0, 0, 0}, {0, 1, 0, 0}, {0, -1, 0, 0}, {0, 0, 1, 0}, {0, 0, -1, 0}
    };
    public final float[] depths = new float[6];
    /**
     * Faces are drawn in this sequence; later faces paint over earlier ones.
     */
    public final Integer[] order = {0, 1, 2, 3, 4, 5};
    public final Runnable frameRunnable = new DeferredAction(this, 10);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private static final int[] COLORS = {0xffe53935, 0xff43a047, 0xff1e88e5, 0xfffdd835, 0xff8e24aa, 0xff00acc1};

    public ModelView(Context context) {
        super(context);
        Matrix.setIdentityM(matrix, 0);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Posting only after attach means the runnable runs on the UI thread with the view in a
        // window.
        post(frameRunnable);
    }

    /** Turns the matrix by the current velocities and lets them decay. */
    public void applyRotation() {
        float[] scratch = new float[16];
        // The X turn is applied first and the Y turn after it, both premultiplied, so Y acts on
        // the already X-rotated cube.
        rotate(1f, 0f, rotationVelocityX, scratch);
        multiply(scratch, matrix, matrix);
        rotate(0f, 1f, rotationVelocityY, scratch);
        multiply(scratch, matrix, matrix);
        // Each call keeps 96% of the speed: a velocity of 10 becomes 9.6, then 9.216, fading
        // towards zero without reaching it.
        rotationVelocityX *= 0.96f;
        rotationVelocityY *= 0.96f;
    }

    /** Rotation matrix by angle (degrees) about the axis (ax, ay, 0). */
    public static void rotate(float ax, float ay, float angle, float[] out) {
        Matrix.setRotateM(out, 0, angle, ax, ay, 0f);
    }

    /** out = a * b; out may be a or b. */
    public static void multiply(float[] a, float[] b, float[] out) {
        // A fresh result array lets out be the same array as a or b; writing straight into an
        // operand would corrupt the product.
        float[] result = new float[16];
        Matrix.multiplyMM(result, 0, a, 0, b, 0);
        System.arraycopy(result, 0, out, 0, 16);
    }

    public static void normalize(float[] v) {
        float len = (float) Math.sqrt(v[0] * v[0] + v[1] * v[1] + v[2] * v[2]);
        // A zero-length vector is left as it is, avoiding a division by zero.
        if (len > 0) {
            v[0] /= len;
            v[1] /= len;
            v[2] /= len;
        }
    }

    public static void cross(float[] a, float[] b, float[] out) {
        // Components go into locals first, so out may be a or b.
        float x = a[1] * b[2] - a[2] * b[1];
        float y = a[2] * b[0] - a[0] * b[2];
        float z = a[0] * b[1] - a[1] * b[0];
        out[0] = x;
        out[1] = y;
        out[2] = z;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Half-size is a quarter of the smaller dimension: a 400x300 view gives cx 200, cy 150,
        // size 75.
        float size = Math.min(cx, cy) / 2f;
        float[] center = new float[4];
        for (Integer face : order) {
            Matrix.multiplyMV(center, 0, matrix, 0, normals[face], 0);
            // A negative z means the face points away from the viewer, so it is not drawn.
            if (center[2] < 0) {
                continue;
            }
            paint.setColor(COLORS[face]);
            // Faces facing the viewer straight on (z = 1) get alpha 255, edge-on faces (z = 0) get
            // alpha 80.
            paint.setAlpha((int) (80 + 175 * Math.min(1f, center[2])));
            float fx = cx + center[0] * size;
            // Screen y grows downwards, so the normal's y is subtracted.
            float fy = cy - center[1] * size;
            canvas.drawRect(fx - size, fy - size, fx + size, fy + size, paint);
        }
    }
}
