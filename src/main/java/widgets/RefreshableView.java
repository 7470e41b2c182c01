package widgets;

/** A view that can redo its content. */
public interface RefreshableView {
    void refresh();
}
