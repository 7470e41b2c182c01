package org.telegram.ui.Cells;

import android.graphics.Rect;
import android.text.Layout;

/** A laid-out piece of text inside a message cell, placed at (getX, getY). */
public interface TextLayoutCell {

    Layout getLayout();

    Rect getBounds();

    CharSequence getPrefix();

    int getRow();

    CharSequence getText();

    int getX();

    int getY();
}
