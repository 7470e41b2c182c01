package app.ui.emoji;

import android.view.View;

import org.telegram.ui.Components.PopupContainer;

/** Holds a shown popup, its tail and the view the popup is anchored to. */
public class PopupHost {
    public PopupContainer popup;
    public PopupTail tail;
    public View anchor;
}
