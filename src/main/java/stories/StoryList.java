package stories;

/** The stories of one dialog as a list. */
public class StoryList {
    public final long dialogId;

    public StoryList(long dialogId) {
        this.dialogId = dialogId;
    }
}
