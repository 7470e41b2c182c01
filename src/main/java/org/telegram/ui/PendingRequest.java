package org.telegram.ui;

import org.telegram.messenger.Callback;

/** A request that is made when asked and reports its result (null on success, else an error text). */
public interface PendingRequest {
    void run(Callback done);
}
