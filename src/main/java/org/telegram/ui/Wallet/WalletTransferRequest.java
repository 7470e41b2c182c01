package org.telegram.ui.Wallet;

/** A transfer entered in TransferActivity: where, how much (nanotons) and the comment. */
public class WalletTransferRequest {

    public final String address;
    public final long amount;
    public final String comment;

    public WalletTransferRequest(String address, long amount, String comment) {
        this.address = address;
        this.amount = amount;
        this.comment = comment;
    }
}
