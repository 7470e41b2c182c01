/* A container of components: get gives the instance of a type, getProvider a provider for it. */
package components;

public interface ComponentContainer {
    Object get(Class<?> type);

    fa.a_2 getProvider(Class<?> type);
}
