package app.stories;

import java.util.ArrayList;

/** The list of uploading items; listener hears their progress. */
public class UploadAdapter {
    public final ArrayList<UploadItem> items = new ArrayList<>();
    public ProgressListener listener;
}
