package org.telegram.messenger;

/** Keep-media settings of the cache screen: c holds one value per dialog type, b whether loaded. */
public class r2_2 {
    public final int[] c = new int[4];
    public boolean b;

    /** Default keep-media value of a dialog type: 3 (forever) for channels, else 1 (a week). */
    public static int b(int type) {
        return type == 2 ? 3 : 1;
    }
}
