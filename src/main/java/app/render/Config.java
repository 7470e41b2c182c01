/* The render configuration a dispatcher is made for. */
package app.render;

public final class Config {
}
