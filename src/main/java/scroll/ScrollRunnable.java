package scroll;

/** Kind 18: scrolls a list's layout manager to a position with an offset once layout is done. */
public class ScrollRunnable implements Runnable {
    public final u4.a0_2 layoutManager;
    public final int position;
    public final int offset;
    public final int kind;

    public ScrollRunnable(u4.a0_2 layoutManager, int position, int offset, int kind) {
        this.layoutManager = layoutManager;
        this.position = position;
        this.offset = offset;
        this.kind = kind;
    }

    @Override
    public void run() {
        layoutManager.h1(position, offset);
    }
}
