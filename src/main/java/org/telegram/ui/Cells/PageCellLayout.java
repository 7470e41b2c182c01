package org.telegram.ui.Cells;

/** Places the cells of a page table. */
public class PageCellLayout {

    public void updateCell(int column, int row, PageCell cell) {
        cell.setPosition(column, row);
    }
}
