package cyrimex;

/** A scroll of a page to a position, run later. */
public class ScrollRequest {

    public final ChatFragment fragment;

    public ScrollRequest(ChatFragment fragment) {
        this.fragment = fragment;
    }
}
