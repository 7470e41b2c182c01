package org.telegram.messenger;

/** Build flavour: b() tells a build without the store's billing, which pays through bot links. */
public final class o2_2 {
    public static boolean b() {
        return false;
    }
}
