package cyrimex;

/** The media state of a block (photo, video, map): what is loaded for it. */
public class BlockMedia {

    public Object loaded;

    public BlockMedia() {
    }
}
