package org.telegram.ui;

/** An action run before a profile is opened from a link. */
public interface j90 {
    void run();
}
