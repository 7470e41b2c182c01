/*
 * Forwards a d20 result to next only while the sheet's isFinished flag is false, so a result that
 * arrives after the sheet finished is dropped.
 */
package callback;

import org.telegram.messenger.d20;

import app.scroll.ActionCallback;
import app.scroll.TabIndicatorState;

/** Hands a screen's result, asked for with requestCode by the sheet, on to next. */
public class ChainedCallback implements d20 {
    public final request.RequestCode requestCode;
    public final TabIndicatorState sheet;
    public final ActionCallback next;
    public final int kind;

    public ChainedCallback(request.RequestCode requestCode, TabIndicatorState sheet, ActionCallback next, int kind) {
        this.requestCode = requestCode;
        this.sheet = sheet;
        this.next = next;
        this.kind = kind;
    }

    @Override
    public void a(Object result) {
        // Checked when the result arrives, not at construction.
        if (!sheet.isFinished) {
            next.a(result);
        }
    }
}
