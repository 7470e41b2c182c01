package app.callback;

/**
 * A row action of a picker. Kind 0: a peer row; it marks its id as the picked one in the shared
 * one-element array and tells the listener.
 */
public final class OutgoingIdsRunnable implements Runnable {
    public final Object a;
    public final Object b;
    public final long id;
    public final int kind;

    public OutgoingIdsRunnable(long[] selectedIds, long id, PeerSelectListener listener, int kind) {
        this.a = selectedIds;
        this.b = listener;
        this.id = id;
        this.kind = kind;
    }

    /** Kind 27: the gift may be put on resale only after waitSeconds; the resale handler is told. */
    public OutgoingIdsRunnable(Object sheet, market.ResaleHandler handler, long waitSeconds, int kind) {
        this.a = sheet;
        this.b = handler;
        this.id = waitSeconds;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 27) {
            ((market.ResaleHandler) b).onTooEarly(id);
            return;
        }
        if (kind == 0) {
            ((long[]) a)[0] = id;
            if (b != null) {
                ((PeerSelectListener) b).onPeerSelected(id);
            }
        }
    }
}
