package recycler;

/** Marker for list adapters. */
public interface ListAdapter {
}
