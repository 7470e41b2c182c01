/*
 * Holds up to 4096 entries as parallel arrays that share one index, with count telling how many
 * leading slots are in use; this class itself does not keep count within 4096.
 */
package app.scroll;

/**
 * Набор параллельных массивов на 4096 элементов.
 */
public final class SparkBuffer {

    /**
     * The arrays are allocated once with the buffer and never resized, so entries are reused by
     * overwriting slots.
     */
    public int count;

    public final long[] ids = new long[4096];

    public final boolean[] visible = new boolean[4096];

    public final float[] x = new float[4096];

    public final float[] y = new float[4096];

    public final float[] vx = new float[4096];

    public final float[] vy = new float[4096];

    public final float[] startX = new float[4096];

    public final float[] startY = new float[4096];

    public final float[] startScale = new float[4096];

    public final float[] endScale = new float[4096];

    public final int[] colors = new int[4096];

    public final int[] sizes = new int[4096];
}
