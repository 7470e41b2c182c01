// The music player's BroadcastReceiver (kind 13): the
// notification's PREV, TOGGLE and NEXT actions drive app.playback.MusicPlayer.
package androidx.mediarouter.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.playback.MusicPlayer;

public class f_2 extends BroadcastReceiver {
    public final Object owner;
    public final int kind;

    public f_2(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The cast runs before the action is read, so owner must be a MusicPlayer for any intent.
        MusicPlayer player = (MusicPlayer) owner;
        String action = intent.getAction();
        // Each constant is compared against the action, so a null or unknown action matches none
        // and is ignored.
        if ("org.telegram.vrg.music.PREV".equals(action)) {
            player.previous();
        } else if ("org.telegram.vrg.music.TOGGLE".equals(action)) {
            // TOGGLE flips playback whatever the current state.
            player.togglePlayback();
        } else if ("org.telegram.vrg.music.NEXT".equals(action)) {
            player.next();
        }
    }
}
