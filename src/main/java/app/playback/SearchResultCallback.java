package app.playback;

import org.telegram.messenger.d20;

/** Search feedback for the music screen: kind 0 shows a status text, kind 1 shows the found tracks. */
public final class SearchResultCallback implements d20 {
    public final MusicFragment fragment;
    public final int kind;

    public SearchResultCallback(MusicFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    public void a(Object result) {
        if (kind == 0) {
            fragment.setStatusText(result != null ? String.valueOf(result) : null);
        } else {
            new ResultCallback(fragment, 0).onResult(result);
        }
    }
}
