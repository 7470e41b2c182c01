/*
 * Precomputes a 129-entry table of alpha values once, in a static initializer.
 */
package org.telegram.ui.Wallet;

import org.telegram.messenger.SharedState;

public abstract class ShadowAlphaTable {

    public static SharedState sharedInstance;
    public static final int[] alphaTable = new int[129];

    // Alpha is fully opaque near index 0 and fades out as the square root of the index approaches 7.5
    static {
        int i = 0;
        while (true) {
            int[] table = alphaTable;
            if (i >= table.length) break;
            // Clamping to 0..1 gives 255 for indexes 0 to 42 and fades over 43 to 56 (49 gives
            // 127). Every index from 57 to 128 gives 0.
            table[i] = (int)(255.0 * Math.max(0.0, Math.min(1.0, 7.5 - Math.sqrt(i))));
            ++i;
        }
    }
}
