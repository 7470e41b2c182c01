// Stand-in for a dependency-injection library's construction token.
package wiring;

public final class ConstructionToken {
}
