package org.telegram.messenger;

/** Told about a wallet engine's life: ready after start, updated after resume, finished when stopped. */
public interface EngineListener {

    void onReady();

    void onUpdated();

    void onFinished();
}
