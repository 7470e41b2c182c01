package app.callback;

/** Pairs the two actions of a confirm dialog; run() takes the confirming one (code 2: the second). */
public class DialogActionTask implements Runnable {
    public final int code;
    public final Runnable first;
    public final Runnable second;

    public DialogActionTask(int code, Runnable first, Runnable second) {
        this.code = code;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        Runnable action = code == 2 ? second : first;
        if (action != null) {
            action.run();
        }
    }
}
