package org.telegram.ui;

/** Close listener of the story recorder opened from a profile. */
public class lx0 implements Runnable {
    public final ProfileActivity profile;

    public lx0(ProfileActivity profile) {
        this.profile = profile;
    }

    @Override
    public void run() {
    }
}
