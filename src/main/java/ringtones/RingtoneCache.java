package ringtones;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;

import org.telegram.messenger.AppContextHolder;

/** The account's saved ringtones, kept in preferences; listeners hear of loads and changes. */
public class RingtoneCache {
    public static long hash;
    public static long lastReload;

    public final int account;
    public final ArrayList<RingtoneEntry> entries = new ArrayList<>();
    public final ArrayList<Runnable> listeners = new ArrayList<>();
    public boolean loaded;
    public boolean notModified;
    public int nextIndex;

    public RingtoneCache(int account) {
        this.account = account;
    }

    public SharedPreferences prefs() {
        return AppContextHolder.applicationContext.getSharedPreferences("media_saved_" + account, Context.MODE_PRIVATE);
    }

    /** The server answered; notModified tells that the stored list is still current. */
    public void notifyLoaded(boolean notModified) {
        this.notModified = notModified;
        loaded = true;
    }

    public void notifyChanged() {
        for (Runnable listener : listeners) {
            listener.run();
        }
    }
}
