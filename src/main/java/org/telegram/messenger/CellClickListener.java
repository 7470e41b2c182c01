package org.telegram.messenger;

import android.view.View;

import org.telegram.ui.Components.ListCell;

/** Told about a tap on a list cell at (x, y); returns whether the tap was handled. */
public interface CellClickListener {

    Boolean onCellClick(ListCell cell, View view, Integer position, Float x, Float y);
}
