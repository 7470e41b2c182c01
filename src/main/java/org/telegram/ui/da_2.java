package org.telegram.ui;

import app.playback.SliderListener;

/**
 * The listener of an equalizer band slider: {@code c} the panel, {@code d} the value label,
 * {@code b} the band index, {@code e} the redraw runnables. The slider reads these fields itself.
 * Kind 2 is an alert button instead: it sends the stream-key request {@code e} again with a new
 * key for account {@code b}, showing the button {@code d} busy and closing the dialog {@code c}
 * when the answer comes.
 */
public final class da_2 implements SliderListener, org.telegram.ui.ActionBar.OnDialogButtonClickListener {

    public final Object c;
    public final Object d;
    public final int b;
    public final Object e;
    public final int kind;

    public da_2(Object panel, Object valueView, int index, Object redraw, int kind) {
        this.c = panel;
        this.d = valueView;
        this.b = index;
        this.e = redraw;
        this.kind = kind;
    }

    public da_2(Object dialog, Object button, Object request, int account, int kind) {
        this(dialog, button, account, request, kind);
    }

    @Override
    public void onDialogButtonClick(org.telegram.ui.ActionBar.AlertDialog dialog, int which) {
        if (kind != 2) {
            return;
        }
        org.telegram.tgnet.tl.TL_phone.getGroupCallStreamRtmpUrl req = (org.telegram.tgnet.tl.TL_phone.getGroupCallStreamRtmpUrl) e;
        req.revoke = true;
        if (d != null) {
            ((buttons.LoadingButton) d).setLoading(true);
        }
        org.telegram.tgnet.ConnectionsManager.getInstance(b).sendRequest(req, (response, error) -> {
            if (d != null) {
                ((buttons.LoadingButton) d).setLoading(false);
            }
            if (c != null) {
                ((android.app.Dialog) c).dismiss();
            }
        });
    }
}
