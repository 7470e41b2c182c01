package org.telegram.ui.Wallet;

import org.telegram.ui.Components.AnimatedIconDrawable;

/** The drawable a WalletPanel fades while drawing it; slot tells which of the panel's labels it is. */
public final class DrawableTarget {
    public final AnimatedIconDrawable drawable;
    public final int slot;

    public DrawableTarget(AnimatedIconDrawable drawable, int slot) {
        this.drawable = drawable;
        this.slot = slot;
    }
}
