// Stand-in for the media library's player builder: audio attributes (j), whether the player
// handles audio focus (k) and becoming-noisy (l); a() builds the player once (B).
package app.dispatch;

import android.content.Context;

public class o_2 {
    public final Context context;
    public d2.f_2 j;
    public boolean k;
    public boolean l;
    public boolean B;

    public o_2(Context context) {
        this.context = context;
    }

    public j0_2 a() {
        if (B) throw new IllegalStateException("already built");
        B = true;
        return new j0_2(context, j, k);
    }
}
