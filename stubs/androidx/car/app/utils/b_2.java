// Stand-in for the car app library's RemoteCall: one call made on the host.
package androidx.car.app.utils;

public interface b_2 {
    void call();
}
