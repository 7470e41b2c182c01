// Stand-in for the spring-animation library's spring animation (renamed SpringAnimation): moves a
// property of a target toward the spring's final position, frame by frame, until it settles.
package q1;

import android.animation.ValueAnimator;

import java.util.ArrayList;

public class f_2 {
    public final Object target;
    public final i_2 property;
    public g_2 m;
    public final ArrayList<e_2> endListeners = new ArrayList<>();
    public float value;
    public float velocity;
    public boolean running;
    private ValueAnimator ticker;
    private long lastTime;

    public f_2(Object target, i_2 property, float finalPosition) {
        this.target = target;
        this.property = property;
        this.m = new g_2(finalPosition);
    }

    /** Adds an end listener. */
    public f_2 a(e_2 listener) {
        endListeners.add(listener);
        return this;
    }

    /** Starts the animation from the property's current value. */
    public void h() {
        if (running) {
            return;
        }
        running = true;
        value = property.a(target);
        lastTime = -1;
        ticker = ValueAnimator.ofFloat(0f, 1f);
        ticker.setDuration(Long.MAX_VALUE / 4);
        // Frames come from a ValueAnimator's play time here, while the library steps its spring on
        // each display frame and solves the spring exactly for the elapsed time rather than in
        // four small steps.
        ticker.addUpdateListener(a -> step(a.getCurrentPlayTime()));
        ticker.start();
    }

    private void step(long time) {
        if (!running) {
            return;
        }
        float dt = lastTime < 0 ? 0.016f : Math.max(0.001f, (time - lastTime) / 1000f);
        lastTime = time;
        float x = value - m.finalPosition;
        float damping = 2f * m.dampingRatio * (float) Math.sqrt(m.stiffness);
        for (int i = 0; i < 4; i++) {
            float acc = -m.stiffness * x - damping * velocity;
            velocity += acc * dt / 4;
            x += velocity * dt / 4;
        }
        value = m.finalPosition + x;
        if (Math.abs(x) < 0.5f && Math.abs(velocity) < 0.5f) {
            value = m.finalPosition;
            velocity = 0;
            property.b(target, value);
            end(false);
            return;
        }
        property.b(target, value);
    }

    /** Jumps to the final position and ends. */
    public void skipToEnd() {
        // Ends at once in this stub, unlike the library, which sets the final value on the next
        // frame and throws when the damping ratio is zero.
        if (running) {
            value = m.finalPosition;
            property.b(target, value);
            end(false);
        }
    }

    private void end(boolean canceled) {
        running = false;
        if (ticker != null) {
            ticker.cancel();
            ticker = null;
        }
        for (e_2 l : new ArrayList<>(endListeners)) {
            l.a(this, canceled, value, velocity);
        }
    }
}
