/*
 * Reads and writes string values in the shared-preferences file named by the store's name; a null
 * write removes the key.
 */
package app.callback;

import android.content.Context;
import android.content.SharedPreferences;

import org.telegram.messenger.AppContextHolder;

/** A named key/value store kept in shared preferences; a null value removes the key. */
public class KeyValueStorage {
    public final String name;

    public KeyValueStorage(String name) {
        this.name = name;
    }

    private SharedPreferences prefs() {
        // Each call looks the file up again by name.
        return AppContextHolder.applicationContext.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public void setValue(String key, String value, boolean commit) {
        SharedPreferences.Editor editor = prefs().edit();
        // Removing the key makes a later getValue return null, the same as a key never set.
        if (value == null) {
            editor.remove(key);
        } else {
            editor.putString(key, value);
        }
        // commit writes before returning; apply writes in the background.
        if (commit) {
            editor.commit();
        } else {
            editor.apply();
        }
    }

    public String getValue(String key) {
        return prefs().getString(key, null);
    }
}
