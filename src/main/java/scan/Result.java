package scan;

/** A code found in a camera frame: its text and the corner points (a PointF[]) where it lies. */
public class Result {
    public final Object text;
    public final Object points;

    public Result(Object text, Object points) {
        this.text = text;
        this.points = points;
    }
}
