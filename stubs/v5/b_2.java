// Stand-in for the event transport's CriticalSection: i() runs the guarded work.
package v5;

public interface b_2 {
    Object i();
}
