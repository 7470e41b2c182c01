/*
 * Adapts either a bare Layout or another TextLayoutCell to the TextLayoutCell interface and places
 * it at an x/y offset. For modes 0 to 2, source must be a Layout and the offsets are its absolute
 * position. For any other mode, source must be a TextLayoutCell and every getter forwards to it,
 * adding the offsets to its position.
 */
package cyrimex;

import android.graphics.Rect;
import android.text.Layout;

import org.telegram.ui.Cells.TextLayoutCell;

// Modes 0-2 wrap a Layout directly; any other mode wraps another cell and adds the offsets to it.
public final class TextLayoutWrapper implements TextLayoutCell {
    public final int mode;
    public final Object source;
    public final int offsetX;
    public final int offsetY;

    /**
     * Nothing checks source against mode here; a mismatch only shows up later as a
     * ClassCastException in the getters.
     */
    public TextLayoutWrapper(Object layout, int x, int y, int mode) {
        this.mode = mode;
        this.source = layout;
        offsetX = x;
        offsetY = y;
    }

    @Override
    public final Layout getLayout() {
        switch (mode) {
            case 0:
                return (Layout) source;
            case 1:
                return (Layout) source;
            case 2:
                return (Layout) source;
            default:
                return ((TextLayoutCell) source).getLayout();
        }
    }

    @Override
    public final Rect getBounds() {
        switch (mode) {
            case 0:
                return null;
            case 1:
                return null;
            case 2:
                return null;
            default:
                return null;
        }
    }

    @Override
    public final CharSequence getPrefix() {
        switch (mode) {
            case 0:
                return null;
            case 1:
                return null;
            case 2:
                return null;
            default:
                return ((TextLayoutCell) source).getPrefix();
        }
    }

    @Override
    public final int getRow() {
        switch (mode) {
            case 0:
                return 0;
            case 1:
                return 0;
            case 2:
                return 1;
            default:
                return ((TextLayoutCell) source).getRow();
        }
    }

    @Override
    public final CharSequence getText() {
        switch (mode) {
            case 0:
                return ((Layout)source).getText();
            case 1:
                return ((Layout)source).getText();
            case 2:
                return ((Layout)source).getText();
            default:
                return ((TextLayoutCell) source).getText();
        }
    }

    @Override
    public final int getX() {
        switch (mode) {
            case 0:
                return offsetX;
            case 1:
                return offsetX;
            case 2:
                return offsetX;
            default:
                return ((TextLayoutCell) source).getX() + offsetX;
        }
    }

    @Override
    public final int getY() {
        switch (mode) {
            case 0:
                return offsetY;
            case 1:
                return offsetY;
            case 2:
                return offsetY;
            default:
                return ((TextLayoutCell) source).getY() + offsetY;
        }
    }
}
