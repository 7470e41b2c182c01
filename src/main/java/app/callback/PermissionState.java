package app.callback;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;

import org.telegram.messenger.AppContextHolder;

/** A runtime permission a web app asked for: whether it was granted and answered, kept per key. */
public class PermissionState {
    public final String key;
    public boolean granted;
    public boolean resolved;
    public final ArrayList<Runnable> listeners = new ArrayList<>();

    public PermissionState(String key) {
        this.key = key;
    }

    /** Stores the current answer under the key. */
    public void update() {
        SharedPreferences prefs = AppContextHolder.applicationContext.getSharedPreferences("webapp_permissions", Context.MODE_PRIVATE);
        prefs.edit().putBoolean(key + "_granted", granted).putBoolean(key + "_resolved", resolved).apply();
    }
}
