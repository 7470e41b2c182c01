package app.callback;

/** Closes the connected-bot dialog after a save (kind 19); its screen is not part of this program. */
public class ConnectedBotTask implements Runnable {
    public final Object[] args;
    public final int kind;

    public ConnectedBotTask(Object a0, Object a1, Object a2, int kind) {
        this.args = new Object[]{a0, a1, a2};
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
