package org.telegram.ui;

/** The game page's bridge: its messages act on the game screen. */
public final class GameShareDelegate {
    public final GameWebActivity activity;

    public GameShareDelegate(GameWebActivity activity) {
        this.activity = activity;
    }
}
