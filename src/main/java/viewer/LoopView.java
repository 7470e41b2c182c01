package viewer;

/** A player that can jump back to the start of its loop. */
public interface LoopView {
    void loopBack();
}
