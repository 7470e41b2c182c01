// Stand-in for a dependency-injection library's component factory.
package setup;

public interface SetupCallback {
    Object createComponent(di.DependencyContainer container);
}
