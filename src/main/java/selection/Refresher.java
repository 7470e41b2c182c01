package selection;

/** Something that can refresh what it shows. */
public interface Refresher {
    void refresh();
}
