package graphics;

/** Shared graphics constants: the identity colour matrix, read once at class load. */
public final class GraphicsData {
    public static final float[] values = {
        1, 0, 0, 0, 0,
        0, 1, 0, 0, 0,
        0, 0, 1, 0, 0,
        0, 0, 0, 1, 0
    };

    private GraphicsData() {
    }
}
