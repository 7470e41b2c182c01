package themes;

import org.telegram.ui.ActionBar.u6_2;

/** Colours for sheets over dark content. */
public class DarkResourcesProvider implements u6_2 {
}
