package cyrimex;

import java.util.ArrayList;
import java.util.List;

/** Inline buttons under a message row: rows of button labels. */
public class KeyboardMarkup {

    public final List<List<String>> rows = new ArrayList<>();
}
