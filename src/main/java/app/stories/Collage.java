package app.stories;

import java.util.ArrayList;

/** The media of a collage being built, up to the number of cells its layout has. */
public class Collage {
    public boolean active;
    public int cells = 4;
    public Object layout;
    public final ArrayList<StoryMedia> content = new ArrayList<>();

    public boolean isActive() {
        return active;
    }

    public boolean addMedia(StoryMedia media) {
        if (content.size() >= cells) {
            return false;
        }
        content.add(media);
        return true;
    }

    public Object getLayout() {
        return layout;
    }

    public ArrayList<StoryMedia> getContent() {
        return content;
    }
}
