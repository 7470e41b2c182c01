package app.callback;

/** Waits for a value to write into its owner's store. */
public class KeyValueCallback {
    /** The holder of the store the value is written to. */
    public static class Owner {
        public final KeyValueStorage storage;

        public Owner(KeyValueStorage storage) {
            this.storage = storage;
        }
    }

    public final Owner owner;

    public KeyValueCallback(Owner owner) {
        this.owner = owner;
    }
}
