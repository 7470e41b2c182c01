package cyrimex;

import java.util.HashMap;

/** Media of the blocks of a page being edited, kept across rebinding of their cells. */
public class PageMediaHolder {

    public final HashMap<IconType, BlockMedia> media = new HashMap<>();
}
