package updates;

/** Something that updates itself. */
public interface Updater {
    void update();
}
