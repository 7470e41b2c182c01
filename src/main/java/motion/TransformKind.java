package motion;

/** The transform an animation step's type stands for: 1 and 2 rotate, 3 blends, 0 none. */
public final class TransformKind {
    public static int of(int type) {
        return type >= 1 && type <= 3 ? type : 0;
    }
}
