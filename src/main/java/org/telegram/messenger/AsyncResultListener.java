package org.telegram.messenger;

/** Told the result code of a finished background job. */
public interface AsyncResultListener {

    void onResult(int result);
}
