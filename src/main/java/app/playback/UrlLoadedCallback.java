/*
 * Callback for a resolved stream URL. It hands the URL and the saved position to the owner's
 * player and then applies the play flag, but only while its request is still the current one.
 */
package app.playback;

import android.net.Uri;

import d2.n0_2;

import org.telegram.messenger.ResultListener;

/** Starts the resolved stream if the request is still the current one. */
public final class UrlLoadedCallback implements ResultListener {


    public final MusicPlayer owner;
    public final int token;
    public final long pos;
    public final boolean play;

    public UrlLoadedCallback(MusicPlayer owner, int token, long pos, boolean play) {
        this.owner = owner;
        this.token = token;
        this.pos = pos;
        this.play = play;
    }

    @Override public final void onResult(Object o) {
        final String url = (String) o;
        // A token that no longer matches trackToken means another track was requested meanwhile,
        // so the late result is dropped; a null player also ends here.
        if (token != owner.trackToken || owner.player == null) return;
        owner.player.r(
                n0_2.b(Uri.parse(url)), pos);
        owner.player.a();
        owner.player.Y(play);
    }
}
