package org.telegram.messenger;

/** Draws one image of a view; here only its corner radii are kept. */
public class ImageReceiver {

    /** Corner radii: top-left, top-right, bottom-right, bottom-left. */
    private final int[] roundRadius = new int[4];

    public void setRoundRadius(int radius) {
        setRoundRadius(radius, radius, radius, radius);
    }

    public void setRoundRadius(int tl, int tr, int br, int bl) {
        roundRadius[0] = tl;
        roundRadius[1] = tr;
        roundRadius[2] = br;
        roundRadius[3] = bl;
    }

    public int[] getRoundRadius() {
        return roundRadius;
    }

    public int[] E() {
        return getRoundRadius();
    }
}
