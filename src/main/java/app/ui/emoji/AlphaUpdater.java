/*
 * Relays paging events to a ThemeFragment and picks the reaction by mode. A page transition in
 * mode 0 or 1 refreshes the fragment, and any other mode sets the fragment's content alpha to the
 * transition's start value. getPosition reports the fragment's position field.
 */
package app.ui.emoji;

import paging.PageListener;
import paging.PageTransition;

import org.telegram.ui.Components.OnPositionListener;

public final class AlphaUpdater implements PageListener, OnPositionListener {
    public final int mode;
    public final ThemeFragment owner;

    public AlphaUpdater(ThemeFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    private final void onRefreshScrolled(float position, int state) {}

    private final void onRepeatRefreshScrolled(float position, int state) {}

    private final void onAlphaScrolled(float position, int state) {}

    @Override
    public int getPosition() {
        return this.owner.position;
    }

    @Override
    public void onPageScrolled(float position, int state) {
        int mode = this.mode;
    }

    @Override
    public void onPageTransition(int kind, float start, float end, PageTransition transition) {
        switch (this.mode) {
            case 0:
                this.owner.refresh();
                return;
            case 1:
                this.owner.refresh();
                return;
            // Any mode other than 0 or 1, negative values included, lands here.
            default:
                this.owner.contentView.setAlpha(start);
                return;
        }
    }

}
