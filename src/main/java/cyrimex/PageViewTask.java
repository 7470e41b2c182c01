package cyrimex;

/** A deferred step on a page's block: kind 22 moves the focus to the block's editor. */
public class PageViewTask implements Runnable {

    public final ChatFragment fragment;
    public final PageItem item;
    public final int kind;

    public PageViewTask(ChatFragment fragment, PageItem item, int kind) {
        this.fragment = fragment;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 22) {
            fragment.focusBlock(item);
        }
    }
}
