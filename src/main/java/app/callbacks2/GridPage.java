package app.callbacks2;

import org.telegram.ui.Components.q51;

/** A page that shows its items in a grid list. */
public class GridPage {
    public q51 listView;

    public GridPage(q51 listView) {
        this.listView = listView;
    }
}
