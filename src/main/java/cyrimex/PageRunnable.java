package cyrimex;

import org.telegram.tgnet.tl.TL_iv;

/** A deferred change of a page block: kind 25 puts a code block back to automatic language. */
public class PageRunnable implements Runnable {

    public final ChatFragment fragment;
    public final IconType block;
    public final int kind;

    public PageRunnable(ChatFragment fragment, IconType block, int kind) {
        this.fragment = fragment;
        this.block = block;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 25 && block.pageBlock instanceof TL_iv.pageBlockPreformatted) {
            ((TL_iv.pageBlockPreformatted) block.pageBlock).language = "";
            ChatFragment.refreshPage(fragment);
        }
    }
}
