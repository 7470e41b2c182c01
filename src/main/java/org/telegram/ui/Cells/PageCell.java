package org.telegram.ui.Cells;

/** A cell of a page table, placed at a column and row. */
public interface PageCell {

    void setPosition(int column, int row);
}
