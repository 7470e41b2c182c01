package org.telegram.messenger;

/** Small layout arithmetic. */
public final class c2 {
    /** dp(value) followed by two pixel offsets: a margin of value dp below an inset of inset + extra px. */
    public static int b(float value, int inset, int extra) {
        return AndroidUtilities.dp(value) + inset + extra;
    }

    /** Shows a notice with the string resId and the animation rawRes through factory. */
    public static void p(Object resourcesProvider, int resId, org.telegram.ui.Components.BulletinFactory factory, int rawRes, int size) {
        factory.create(rawRes, size, LocaleController.M0(resId, null)).show();
    }
}
