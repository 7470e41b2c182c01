package widgets;

/** Something holding resources that can be let go. */
public interface Releasable {
    void release();
}
