// Stand-in for the component framework's ComponentFactory: makes a component from a container.
// Implementers use one of two names for the same call.
package t9;

public interface c_2 {
    default Object s1(la.u_2 container) {
        return getOwner(container);
    }

    default Object getOwner(la.u_2 container) {
        return s1(container);
    }
}
