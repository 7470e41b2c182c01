package viewer;

/** Holds an image for an account. */
public class ImageHolder {
    public int currentAccount;
    public Object image;

    public Object getImage() {
        return image;
    }
}
