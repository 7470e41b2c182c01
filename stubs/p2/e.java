// Stand-in for the media library's DRM session manager: F = prepare count, J = playback looper,
// x = pre-acquired references, b acquires a session for a format on the looper.
package p2;

import android.os.Looper;

import java.util.ArrayList;
import java.util.Collection;

public class e {
    public int F;
    public Looper J;
    public final Collection<d> x = new ArrayList<>();

    /** A session for the format, or null when the format needs none (no DRM here). */
    public Object b(Looper looper, Object eventDispatcher, d2.v format, boolean placeholder) {
        return null;
    }
}
