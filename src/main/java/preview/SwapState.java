package preview;

/** The phase of a pending image swap (1 = ready to swap). */
public class SwapState {
    public int phase;
}
