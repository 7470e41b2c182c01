package org.telegram.ui.Components;

/** A dialog listing entries (not part of this program). */
public class EntriesDialog {
}
