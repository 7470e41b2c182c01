/* A render callback target. */
package app.render;

public interface Callback {
}
