/* Stand-in for the emoji library's metadata repository: c holds the loaded metadata store. */
package androidx.emoji2.text;

public final class f_2 {
    public final Object c;

    public f_2(Object c) {
        this.c = c;
    }
}
