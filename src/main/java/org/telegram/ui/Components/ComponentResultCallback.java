package org.telegram.ui.Components;

/** Result of an asynchronous component step: success flag and an optional value. */
public interface ComponentResultCallback {
    void complete(Boolean success, Object result);
}
