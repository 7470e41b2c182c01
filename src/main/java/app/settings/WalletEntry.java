package app.settings;

/** A saved wallet: its name and address (inserted into the chat input by CopyOrInsertClickListener). */
public final class WalletEntry {
    public final String name;
    public final String address;

    public WalletEntry(String name, String address) {
        this.name = name;
        this.address = address;
    }

    @Override
    public String toString() {
        return name;
    }
}
