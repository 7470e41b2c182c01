package app.callbacks2;

/** Shows toasts for a gift page. */
public class ToastHost {
    public final GiftItemsActivity owner;

    public ToastHost(GiftItemsActivity owner) {
        this.owner = owner;
    }
}
