// Stand-in for a drag library's listener: an item is being dragged from a source.
package md;

public interface e {
    void onItemDragged(int index, float x, float y, f_2 source);
}
