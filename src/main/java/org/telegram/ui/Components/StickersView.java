package org.telegram.ui.Components;

/** Stickers row for an emoji (not part of this program). */
public class StickersView {
}
