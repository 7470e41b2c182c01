package app.stories;

import java.util.HashSet;

/** Hears the ids picked in a SelectionSheet. */
public interface SelectionListener {
    void onSelected(HashSet<Long> ids);
}
