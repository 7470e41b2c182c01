package holders;

/** A reference to a view holder, filled in once the holder exists. */
public class HolderRef {

    public Object holder;
}
