package org.telegram.ui.Components;

/** Keeps track of the keyboard; q0 records why it was last shown. */
public class vk0 {
    public String lastReason;

    public void q0(String reason, boolean animated) {
        lastReason = reason;
    }
}
