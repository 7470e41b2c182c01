// Stand-in for the spring-animation library's end listener (renamed OnAnimationEndListener).
package q1;

public interface e_2 {
    void a(f_2 animation, boolean canceled, float value, float velocity);
}
