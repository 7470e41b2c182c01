package org.telegram.ui.Components;

/** An overlay opening a screen after loading (not part of this program). */
public class OverlayView {
}
