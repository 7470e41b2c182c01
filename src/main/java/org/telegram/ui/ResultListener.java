package org.telegram.ui;

/** Receives a result code (1 = done, 3 = cancelled, other = failed). */
public interface ResultListener {
    void onResult(int result);
}
