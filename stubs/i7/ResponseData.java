// Stand-in for a result value of a Play services remote call (renamed library internal).
package i7;

public final class ResponseData {
}
