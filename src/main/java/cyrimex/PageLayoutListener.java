package cyrimex;

/** Hears of changes to a page's blocks and layout. */
public interface PageLayoutListener {

    void onLayoutChanged();

    void onBlocksWillChange();

    void onBlocksChanged();

    void refresh();

    void invalidate();

    /** An edit of a block's text (such as a button insertion) begins. */
    void onEditStart();

    /** The edit is done. */
    void onEditEnd();
}
