package org.telegram.messenger;

import java.io.Serializable;

/** Told which item of a list was picked: the item, its view, its position and two extra values. */
public interface Callback5 {

    void onGiftSelected(Object item, Object view, Number position, Serializable x, Serializable y);
}
