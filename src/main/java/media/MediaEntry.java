package media;

/** The kinds of media entries, in order. */
public enum MediaEntry {
    PHOTO, VIDEO, AUDIO, DOCUMENT;

    public static final MediaEntry[] entries = values();
}
