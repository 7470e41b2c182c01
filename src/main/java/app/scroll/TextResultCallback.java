/*
 * Delivers a TextPayload to StickerGridView for the key it was created with. Mode 0 targets the
 * first slot (firstKey, firstPayload), and other modes target the second (secondKey,
 * secondPayload). A result whose text no longer equals the current key is dropped, so a late
 * answer to an older request changes nothing. A matching payload is always stored, but it is
 * applied to the view only when its slot is the one shown, as decided by showingSecond.
 */
package app.scroll;

import android.text.TextUtils;

import org.telegram.messenger.d20;

public final class TextResultCallback implements d20 {

    public final int mode;

    public final StickerGridView owner;

    public final String text;

    public TextResultCallback(StickerGridView stickerGridView, String string, int mode) {
        this.mode = mode;
        owner = stickerGridView;
        text = string;
    }

    @Override
    public final void a(Object object) {
        switch (mode) {
            default: {
                TextPayload t = (TextPayload) object;
                StickerGridView stickerGridView = owner;
                if (TextUtils.equals(stickerGridView.secondKey, text)) {
                    stickerGridView.secondPayload = t;
                    // A pending reset is consumed only when the second slot is shown and
                    // secondReady is set: resetPending is cleared, the next reset moves 60000 ms
                    // ahead and resetIndex returns to -1.
                    if (stickerGridView.showingSecond && stickerGridView.secondReady) {
                        if (stickerGridView.resetPending) {
                            stickerGridView.resetPending = false;
                            stickerGridView.nextResetTime = System.currentTimeMillis() + 60000L;
                            stickerGridView.resetIndex = -1;
                        }
                    }
                    if (stickerGridView.showingSecond == false) {
                        return;
                    }
                    stickerGridView.applyPayload(t);
                }
                return;
            }
            case 0: {
                TextPayload textResult = (TextPayload) object;
                StickerGridView stickerGridView = owner;
                if (TextUtils.equals(stickerGridView.firstKey, text)) {
                    // n is 1 only for the first payload this view receives. That one goes straight
                    // into firstPayloadView.set with an invalidate, while later ones go through
                    // applyPayload.
                    int n = stickerGridView.firstPayload == null ? 1 : 0;
                    stickerGridView.firstPayload = textResult;
                    if (!stickerGridView.showingSecond) {
                        if (n != 0) {
                            stickerGridView.firstPayloadView.set(textResult);
                            stickerGridView.invalidate();
                        } else {
                            stickerGridView.applyPayload(textResult);
                        }
                    }
                }
                return;
            }
        }
    }
}
