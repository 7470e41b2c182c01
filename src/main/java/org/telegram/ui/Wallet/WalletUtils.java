package org.telegram.ui.Wallet;

/** Wallet text helpers. */
public final class WalletUtils {

    private WalletUtils() {
    }

    /** A wallet address for display: a long address is broken into two lines of equal halves. */
    public static CharSequence formatAddress(String address) {
        if (address == null || address.length() < 24) {
            return address;
        }
        int half = (address.length() + 1) / 2;
        return address.substring(0, half) + "\n" + address.substring(half);
    }
}
