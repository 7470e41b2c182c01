package attach;

/** Something that takes a callback to call later. */
public interface Attachable {
    void attach(Object callback);
}
