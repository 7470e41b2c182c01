/*
 * TextWatcher that reruns the fragment's search after each edit while the fragment's tab is not 0;
 * the before-change and on-change hooks do nothing.
 */
package watchers;

import android.text.Editable;
import android.text.TextWatcher;

import app.playback.MusicFragment;

/** Kind 28: typing re-filters the library and playlist tabs (the search tab waits for the action). */
public class SearchTextWatcher implements TextWatcher {
    public final MusicFragment fragment;
    public final int kind;

    public SearchTextWatcher(MusicFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // On tab 0, an edit starts no search.
        if (fragment.tab != 0) {
            fragment.performSearch();
        }
    }
}
