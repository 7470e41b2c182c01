package lists;

import java.util.ArrayList;

import app.settings.VrgSettings;

/** Builds settings lists: adds a row and reads the switch value the next row shows. */
public final class ListHelper {
    /** Adds item to the list and returns the stored value of key (def when unset). */
    public static boolean addItem(ArrayList list, Object item, String key, boolean def) {
        list.add(item);
        return VrgSettings.getPrefs().getBoolean(key, def);
    }
}
