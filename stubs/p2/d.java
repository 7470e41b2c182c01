// Stand-in for the media library's pre-acquired DRM session reference: a = event dispatcher,
// b = acquired session, c = released, d = the session manager.
package p2;

public class d {
    public final Object a;
    public Object b;
    public boolean c;
    public final e d;

    public d(e manager, Object eventDispatcher) {
        this.d = manager;
        this.a = eventDispatcher;
    }
}
