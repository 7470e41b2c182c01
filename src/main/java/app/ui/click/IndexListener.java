package app.ui.click;

/** Receives the index picked in an {@link IndexPicker}. */
public interface IndexListener {
    void onIndex(int index);
}
