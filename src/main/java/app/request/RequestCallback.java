package app.request;

import org.telegram.tgnet.RequestDelegate;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.BottomSheet;

/**
 * The answer to a request sent from a button that shows itself busy meanwhile. Code 13 (a star
 * subscription renewed): the button stops loading; on success the sheet held in {@code sheets[0]}
 * (if any) is closed.
 */
public final class RequestCallback implements RequestDelegate {
    private final buttons.LoadingButton button;
    private final BottomSheet[] sheets;
    private final int account;
    private final TLObject parent;
    private final String text;
    private final int code;

    public RequestCallback(buttons.LoadingButton button, BottomSheet[] sheets, int account, TLObject parent, String text, int code) {
        this.button = button;
        this.sheets = sheets;
        this.account = account;
        this.parent = parent;
        this.text = text;
        this.code = code;
    }

    @Override
    public void run(TLObject response, TLRPC.TL_error error) {
        if (code != 13) {
            return;
        }
        button.setLoading(false);
        if (error == null && sheets != null && sheets[0] != null) {
            sheets[0].dismiss();
            sheets[0] = null;
        }
    }
}
