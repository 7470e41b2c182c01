/* Key-event helper of the emoji key listener, made for a kind of key handling. */
package keyinput;

public final class KeyEventHelper {
    public final int kind;

    public KeyEventHelper(int kind) {
        this.kind = kind;
    }
}
