package org.telegram.ui.Wallet;

/** An open wallet session for an account (used for requests made on a bot's behalf). */
public class MusicManager {

    public final WalletModel model;

    public MusicManager(WalletModel model) {
        this.model = model;
    }

    /** The session requests run in (this one). */
    public MusicManager getSession() {
        return this;
    }
}
