package cyrimex;

/** Gives page tasks their page. */
public class PageHolder {

    public final ChatFragment fragment;

    public PageHolder(ChatFragment fragment) {
        this.fragment = fragment;
    }
}
