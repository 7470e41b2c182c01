package org.telegram.messenger;

/** Whether the account is catching up on missed updates ("getting difference"). */
public class UpdatesTracker {
    public boolean gettingDifference;

    public void onDifferenceProcessed() {
        gettingDifference = false;
    }
}
