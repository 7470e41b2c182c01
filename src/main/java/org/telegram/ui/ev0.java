package org.telegram.ui;

/** Runs when the story bulletin of a profile hides (kind 8). */
public class ev0 implements Runnable {
    public final int kind;
    public final ProfileActivity profile;
    public final boolean[] undone;

    public ev0(int kind, ProfileActivity profile, boolean[] undone) {
        this.kind = kind;
        this.profile = profile;
        this.undone = undone;
    }

    @Override
    public void run() {
    }
}
