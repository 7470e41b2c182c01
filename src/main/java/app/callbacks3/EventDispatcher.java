/* Hands detector results on to their listeners. */
package app.callbacks3;

public final class EventDispatcher {
}
