/*
 * Pairs a title label and a secondary-coloured message label, both size 12, and widens the given
 * width by half the wider label. Width 100 with labels of 60 and 40 gives 130.
 */
package app.ui.emoji;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.Components.TextLabel;

public final class TwoLineLabel {
    public final TextLabel titleLayout;
    public final TextLabel messageLayout;
    public final float width;

    public TwoLineLabel(float width, String title, CharSequence message) {
        titleLayout = new TextLabel(title, 12.0f, null);
        messageLayout = new TextLabel(message, 12.0f, AndroidUtilities.getSecondaryTextColor());
        this.width = width + getMaxWidth() / 2.0f;
    }

    public final float getMaxWidth() {
        return Math.max(titleLayout.getWidth(), messageLayout.getWidth());
    }
}
