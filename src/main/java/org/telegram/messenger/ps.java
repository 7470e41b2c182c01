package org.telegram.messenger;

/** A dialog that can be closed (progress and confirm dialogs). */
public interface ps {
    void dismiss();
}
