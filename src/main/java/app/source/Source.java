/* A source of values read on demand. */
package app.source;

public interface Source {
    Object get();
}
