// Stand-in for the media library's player, over android.media.MediaPlayer. Sources are progressive
// sources over bytes (w2.x0_2 with an i2.d data source); the bytes are written to a cache file and
// played from there. States: 1 idle, 2 buffering, 3 ready, 4 ended; listeners (g2.z_2) hear each
// change and errors.
package app.dispatch;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class j0_2 {
    public static final long TIME_UNSET = -9223372036854775807L;

    /** The registered listeners. */
    public final class Listeners {
        final ArrayList<g2.z_2> list = new ArrayList<>();

        public void a(g2.z_2 listener) {
            list.add(listener);
        }
    }

    /** Audio session of the player; l() gives its id. */
    public final class Session {
        public Object l() {
            return mediaPlayer.getAudioSessionId();
        }
    }

    public final Listeners m = new Listeners();
    public final Session C = new Session();
    private final Context context;
    private final MediaPlayer mediaPlayer = new MediaPlayer();
    private final ArrayList<Object> sources = new ArrayList<>();
    private boolean playWhenReady;
    private boolean prepared;
    private int state = 1;
    private long startPosition;
    private float volume = 1f;
    private float speed = 1f;
    private File file;

    public j0_2(Context context, d2.f_2 attributes, boolean handleAudioFocus) {
        this.context = context;
        if (attributes != null) {
            mediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                    .setContentType(attributes.contentType).setUsage(attributes.usage).build());
        }
        mediaPlayer.setOnPreparedListener(mp -> {
            prepared = true;
            if (startPosition > 0) mp.seekTo((int) startPosition);
            applySpeed();
            setState(3);
            if (playWhenReady) mp.start();
        });
        mediaPlayer.setOnCompletionListener(mp -> setState(4));
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            prepared = false;
            state = 1;
            for (g2.z_2 l : new ArrayList<>(m.list)) l.onPlayerError(new Exception("media error " + what + "/" + extra));
            return true;
        });
    }

    private void setState(int newState) {
        state = newState;
        for (g2.z_2 l : new ArrayList<>(m.list)) l.onPlaybackStateChanged(newState);
    }

    /** Checks that the call comes on the player's thread (any thread here). */
    public void F1() {
    }

    /** Replaces the sources, starting at the given position (TIME_UNSET = from the start). */
    public void v1(int windowIndex, long positionMs, List sourceList, boolean resetPosition) {
        sources.clear();
        sources.addAll(sourceList);
        startPosition = positionMs == TIME_UNSET || positionMs < 0 ? 0 : positionMs;
    }

    /** Sets one media item played from its uri, starting at the given position. */
    public void r(d2.n0_2 item, long positionMs) {
        sources.clear();
        sources.add(item);
        startPosition = Math.max(0, positionMs);
    }

    /** Prepares the first source. */
    public void a() {
        prepared = false;
        mediaPlayer.reset();
        mediaPlayer.setVolume(volume, volume);
        if (sources.isEmpty()) return;
        try {
            if (sources.get(0) instanceof d2.n0_2) {
                mediaPlayer.setDataSource(((d2.n0_2) sources.get(0)).b.uri.toString());
                setState(2);
                mediaPlayer.prepareAsync();
                return;
            }
            byte[] bytes = ((i2.d) ((w2.x0_2) sources.get(0)).dataSource).data;
            File dir = context != null ? context.getCacheDir() : new File(System.getProperty("java.io.tmpdir"));
            file = new File(dir, "vrg_player_current.audio");
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(bytes);
            }
            mediaPlayer.setDataSource(file.getAbsolutePath());
            setState(2);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            state = 1;
            for (g2.z_2 l : new ArrayList<>(m.list)) l.onPlayerError(e);
        }
    }

    /** Sets whether playback runs once ready. */
    public void Y(boolean play) {
        playWhenReady = play;
        if (!prepared) return;
        if (play && !mediaPlayer.isPlaying()) mediaPlayer.start();
        else if (!play && mediaPlayer.isPlaying()) mediaPlayer.pause();
    }

    public boolean x() {
        return playWhenReady;
    }

    public void U(float v) {
        volume = v;
        mediaPlayer.setVolume(v, v);
    }

    /** Sets the playback speed (1 = normal); kept for the next sources too. */
    public void setPlaybackSpeed(float value) {
        speed = value;
        if (prepared) applySpeed();
    }

    public float getPlaybackSpeed() {
        return speed;
    }

    private void applySpeed() {
        try {
            mediaPlayer.setPlaybackParams(new android.media.PlaybackParams().setSpeed(speed));
        } catch (IllegalStateException | IllegalArgumentException ignored) {
        }
    }

    /** Current position in ms. */
    public long n() {
        return prepared ? mediaPlayer.getCurrentPosition() : startPosition;
    }

    /** Playback state. */
    public int i() {
        return state;
    }

    /** Seeks (the command code is the library's seek command). */
    public void Z0(int command, long positionMs) {
        if (prepared) mediaPlayer.seekTo((int) positionMs);
        else startPosition = positionMs;
    }

    public long getDuration() {
        if (!prepared) return TIME_UNSET;
        int d = mediaPlayer.getDuration();
        return d > 0 ? d : TIME_UNSET;
    }

    public void stop() {
        if (prepared) {
            try {
                mediaPlayer.stop();
            } catch (IllegalStateException ignored) {
            }
        }
        prepared = false;
        state = 1;
    }
}
