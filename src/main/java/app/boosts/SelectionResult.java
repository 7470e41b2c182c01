package app.boosts;

import java.util.ArrayList;

/** The peers picked in a selection. */
public class SelectionResult {
    public final ArrayList<Long> ids = new ArrayList<>();
}
