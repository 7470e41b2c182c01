package org.telegram.ui.Components;

import java.util.ArrayList;

/** Fills the rows of a {@link q51} list each time the list is rebuilt. */
public interface ItemsBuilder {
    void build(ArrayList<x41> items, l51 adapter);
}
