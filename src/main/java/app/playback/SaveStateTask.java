/*
 * Writes a snapshot of shuffle, repeat, equalizer settings and the queue as one JSON object to
 * state.json in MusicPlayer.musicDir(). Values are captured in the constructor, so run can execute
 * later or elsewhere. The eqGains array and queue list are stored as passed, without a copy made
 * by this class.
 */
package app.playback;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONArray;
import org.json.JSONObject;

// save state
public final class SaveStateTask implements Runnable {
    public final boolean shuffle;
    public final int repeatMode;
    public final boolean eqEnabled;
    public final float boost;
    public final float[] eqGains;
    public final ArrayList queue;
    public final int index;
    // Snapshots are numbered as taken: the save pool has two threads, so an older one that runs late writes nothing.
    private static final AtomicLong taken = new AtomicLong();
    private static long written;
    private final long number = taken.incrementAndGet();
    public SaveStateTask(boolean shuffle, int repeatMode, boolean eqEnabled, float boost, float[] eqGains, ArrayList queue, int index) {
        this.shuffle = shuffle;
        this.repeatMode = repeatMode;
        this.eqEnabled = eqEnabled;
        this.boost = boost;
        this.eqGains = eqGains;
        this.queue = queue;
        this.index = index;
    }
    @Override public final void run() {
        boolean shuffle = this.shuffle;
        int repeatMode = this.repeatMode;
        boolean eqEnabled = this.eqEnabled;
        float boost = this.boost;
        float[] eqGains = this.eqGains;
        ArrayList queue = this.queue;
        int index = this.index;
        try {
            JSONObject state = new JSONObject();
            state.put("shuffle", shuffle);
            state.put("repeat", repeatMode);
            state.put("eqEnabled", eqEnabled);
            state.put("boost", boost);
            JSONArray gains = new JSONArray();
            int g = 0;
            for (int k = eqGains.length; g < k; g++) {
                gains.put(eqGains[g]);
            }
            state.put("eqGains", gains);
            JSONArray left = new JSONArray();
            int i = 0;
            // Only the first 100 tracks are saved; index is written as given, even when it is 100
            // or more.
            for (int l = Math.min(queue.size(), 100); i < l; i++) {
                left.put(((Track)queue.get(i)).toJson());
            }
            state.put("queue", left);
            state.put("index", index);
            File file = new File(MusicPlayer.musicDir(), "state.json");
            synchronized (SaveStateTask.class) {
                if (number < written) {
                    return;
                }
                written = number;
                MusicPlayer.writeText(file, state.toString());
            }
        } catch (Throwable throwable) {}
    }
}
