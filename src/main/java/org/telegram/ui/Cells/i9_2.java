package org.telegram.ui.Cells;

import java.util.ArrayList;

/** A list cell that takes part in text selection: reports its highlight areas and hears selection actions. */
public interface i9_2 {

    /** Adds the rectangles this cell highlights while selected. */
    void k(ArrayList out);

    /** A selection action happened (started, changed, cleared). */
    void e(int action);
}
