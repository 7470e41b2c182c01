package app.stories;

/** One uploading item: its list index and progress (0 to 1). */
public class UploadItem {
    public final int index;
    public Float progress = 0f;

    public UploadItem(int index) {
        this.index = index;
    }
}
