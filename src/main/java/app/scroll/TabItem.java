package app.scroll;

/** One icon in the picked-emoji pill: its key, x position, and fade state. */
public class TabItem {
    public float position;
    public String id;
    public boolean removed;
    public float visibility;
}
