/*
 * Describes a story's media as either a file with a rotation in degrees or a collage layout with
 * its parts, built through two factories.
 */
package app.stories;

import java.io.File;
import java.util.ArrayList;

/** A story's media: one file with its rotation, or a collage of several media. */
public class StoryMedia {
    public File file;
    public int rotation;
    public Object collageLayout;
    public final ArrayList<StoryMedia> collageContent = new ArrayList<>();
    public Object params;
    public Object extras;

    /**
     * A file media leaves the collage fields empty, so a reader can tell the two kinds apart by
     * whether file is null.
     */
    public static StoryMedia fromFile(File file, int rotation) {
        StoryMedia media = new StoryMedia();
        media.file = file;
        media.rotation = rotation;
        return media;
    }

    public static StoryMedia fromCollage(Object layout, ArrayList<StoryMedia> content) {
        StoryMedia media = new StoryMedia();
        media.collageLayout = layout;
        // Items are copied into the media's own list, so later changes to the passed list do not
        // reach it, though the item objects themselves are shared.
        media.collageContent.addAll(content);
        return media;
    }
}
