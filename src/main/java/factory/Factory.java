/* Makes a component from the container that holds its dependencies. */
package factory;

import components.ComponentContainer;

public interface Factory {
    Object create(ComponentContainer container);
}
