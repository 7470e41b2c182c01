package share;

/** Something that shows whether it is loading. */
public interface Loader {
    void setLoading(boolean loading);
}
