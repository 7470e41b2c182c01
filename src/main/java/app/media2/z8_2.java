/* Options of an ML kit module's event logger: a is the library name that logs. */
package app.media2;

public final class z8_2 {
    public final String a;

    public z8_2(String a) {
        this.a = a;
    }
}
