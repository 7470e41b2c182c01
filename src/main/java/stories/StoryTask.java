package stories;

/** The step a request answer leads to on the UI thread; its screen is not part of this program, so only the answer is kept here. */
public class StoryTask implements Runnable {
    public final Object[] args;
    public final int kind;

    public StoryTask(Object a0, Object a1, Object a2, Object a3, int kind) {
        this.args = new Object[]{a0, a1, a2, a3};
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
