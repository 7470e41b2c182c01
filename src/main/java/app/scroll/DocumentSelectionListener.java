/*
 * Hands each chosen document to UiCallbackTask kind 8 with the stored view, posted through
 * runOnUIThread so the handling happens on the UI thread whatever thread calls onDocument.
 */
package app.scroll;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.Components.DocumentCallback;

import app.playback.UiCallbackTask;

public final class DocumentSelectionListener implements DocumentCallback {
    public final DrawUtils view;

    public DocumentSelectionListener(DrawUtils view) {
        this.view = view;
    }

    @Override
    public final void onDocument(TLRPC.Document document) {
        AndroidUtilities.runOnUIThread(new UiCallbackTask(8, view, document));
    }
}
