// Stand-in for the spring-animation library's spring force (renamed SpringForce).
package q1;

public class g_2 {
    public float finalPosition;
    public float dampingRatio = 0.5f;
    public float stiffness = 1500f;

    public g_2(float finalPosition) {
        this.finalPosition = finalPosition;
    }

    /** Sets the damping ratio. */
    public g_2 a(float dampingRatio) {
        this.dampingRatio = dampingRatio;
        return this;
    }

    /** Sets the stiffness. */
    public g_2 b(float stiffness) {
        this.stiffness = stiffness;
        return this;
    }
}
