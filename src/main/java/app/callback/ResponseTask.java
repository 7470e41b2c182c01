package app.callback;

/**
 * The step a request answer leads to on the UI thread; its screen is not part of this program, so only the answer is kept here
 * (kinds 0, 3, 5, 20, and 6: a shortcut picked in the quick-reply sheet, CallbackTask 8, a sheet that nothing here opens).
 */
public class ResponseTask implements Runnable {
    public final Object[] args;
    public final int kind;

    public ResponseTask(Object a0, Object a1, Object a2, Object a3, int kind) {
        this.args = new Object[]{a0, a1, a2, a3};
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
