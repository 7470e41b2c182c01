package util;

import java.util.List;

/** List helpers. */
public final class ListUtils {

    private ListUtils() {
    }

    /** The {@code n}-th item counted from the end (1 = the last one), or null when the list is shorter. */
    public static Object itemAt(int n, List list) {
        int index = list.size() - n;
        return index >= 0 && index < list.size() ? list.get(index) : null;
    }
}
