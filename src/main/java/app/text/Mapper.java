/* Makes a component from its container. */
package app.text;

import components.ComponentContainer;

public interface Mapper {
    Object resolve(ComponentContainer container);
}
