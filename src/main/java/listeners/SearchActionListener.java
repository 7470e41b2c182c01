/*
 * Lets the keyboard's search action, or an Enter key press, start the music fragment's search and
 * then hide the soft keyboard.
 */
package listeners;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.playback.MusicFragment;

import org.telegram.messenger.AndroidUtilities;

/** Kind 4: the keyboard's search action runs the music search and hides the keyboard. */
public class SearchActionListener implements TextView.OnEditorActionListener {
    public final MusicFragment fragment;
    public final int kind;

    public SearchActionListener(MusicFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Only the down press of Enter counts, so one key press starts one search.
        boolean enterDown = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                && event.getAction() == KeyEvent.ACTION_DOWN;
        if (actionId != EditorInfo.IME_ACTION_SEARCH && !enterDown) {
            // Other actions go on to default handling, but a non-qualifying Enter event, such as
            // its up press, is still consumed.
            return event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
        }
        fragment.performSearch();
        AndroidUtilities.hideKeyboard(view);
        return true;
    }
}
