package org.telegram.ui.Cells;

/** The action a cell performs when its menu item is picked. */
public interface CellAction extends Runnable {
}
