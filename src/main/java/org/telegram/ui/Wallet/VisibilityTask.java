/*
 * Toggles one WalletFooter view using the Android constants VISIBLE (0) and INVISIBLE (4);
 * INVISIBLE keeps the view's layout space. Kind 0 shows the balance label when visible is true,
 * and any other kind shows the progress view when visible is false. Posting both kinds with the
 * same flag therefore swaps the two views.
 */
package org.telegram.ui.Wallet;

public final class VisibilityTask implements Runnable {
    public final int kind;
    public final WalletFooter owner;
    public final boolean visible;

    @Override
    public final void run() {
        switch (kind) {
        case 0: {
            owner.balanceLabel.setVisibility(visible ? 0 : 4);
            break;
        }

        default:
            owner.progressView.setVisibility(
                visible ? 4 : 0
            );
            break;
        }
    }

    public VisibilityTask(WalletFooter walletFooter, boolean visible, int index) {
        this.kind = index;
        this.owner = walletFooter;
        this.visible = visible;
    }
}
