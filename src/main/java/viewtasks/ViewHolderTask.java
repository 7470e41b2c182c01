package viewtasks;

/** A task bound to a view holder. */
public class ViewHolderTask {
    public Object holder;

    public ViewHolderTask(Object holder) {
        this.holder = holder;
    }
}
