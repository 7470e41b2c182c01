// Stand-in for the media library's ListenerSet.Event: invoked once per listener.
package g2;

public interface j_2 {
    void accept(Object listener);
}
