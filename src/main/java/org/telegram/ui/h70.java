package org.telegram.ui;

/** Hears the value picked in the keep-media dialog. */
public interface h70 {
    void a(int value);
}
