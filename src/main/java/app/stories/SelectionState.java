package app.stories;

import java.util.HashSet;

/** What a SelectionSheet has picked and who hears it. */
public class SelectionState {
    public SelectionListener listener;
    public final HashSet<Long> selectedIds = new HashSet<>();
    public boolean applied;
}
