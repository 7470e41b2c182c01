// Stand-in for the spring-animation library's float property (renamed FloatPropertyCompat).
package q1;

public abstract class i_2 {
    public final String name;

    public i_2(String name) {
        this.name = name;
    }

    /** Reads the value from target. */
    public abstract float a(Object target);

    /** Writes the value to target. */
    public abstract void b(Object target, float value);
}
