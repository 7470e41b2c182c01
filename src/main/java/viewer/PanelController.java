/*
 * Tracks whether the panel is shown through one flag set by show and cleared by close; Pager and
 * PeerView let callers query scrolling and touch state.
 */
package viewer;

/** Shows and closes a paged viewer panel. */
public class PanelController {
    public Pager pager;
    public boolean shown;

    public void show() {
        shown = true;
    }

    public void close(boolean animated) {
        shown = false;
    }

    public interface Pager {
        PeerView getCurrentPeerView();

        boolean isScrolling(boolean includeSettling);
    }

    public interface PeerView {
        boolean isInteracting(boolean includeTouch);
    }
}
