/* Stand-in for an ML kit log-source entry, identified by its number. */
package wa;

public final class a_2 {
    public final int id;

    public a_2(int id) {
        this.id = id;
    }
}
