/* A function from one value to another. */
package app.source;

public interface Applier {
    Object apply(Object input);
}
