package app.scroll;

/**
 * The preview's change from one payload to the next: previous fades out and current in as
 * progress goes from 0 to 1 (mode tells the kind of change, reversed its direction); cellFlags
 * marks the previous payload's cells already replaced.
 */
public class StickerAnimationState {
    public int mode;
    public float progress = 1f;
    public TextPayload current;
    public TextPayload previous;
    public long startTime;
    public boolean[] cellFlags;
    public boolean reversed;
}
