package listeners;

import android.view.KeyEvent;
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
        fragment.performSearch();
        AndroidUtilities.hideKeyboard(view);
        return true;
    }
}
