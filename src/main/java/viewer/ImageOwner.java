package viewer;

/** Owns an image holder. */
public class ImageOwner {
    public ImageHolder holder;
}
