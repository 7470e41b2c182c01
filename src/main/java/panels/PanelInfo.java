package panels;

/** A panel's settings; state 0 until it is activated. */
public class PanelInfo {
    public int state;

    public void activate() {
        state = 1;
    }
}
