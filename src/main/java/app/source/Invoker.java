/* An action run on a target. */
package app.source;

public interface Invoker {
    void invoke(Object target);
}
