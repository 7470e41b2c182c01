package org.telegram.ui;

/** An action run once a command was sent. */
public interface vl0 {
    void run();
}
