package holders;

/** A view holder. */
public interface Holder {
}
