package org.telegram.ui.Cells;

/** Text selection over message cells. */
public class MessageSelectionHelper {
}
