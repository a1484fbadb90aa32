/*
 * Stand-in for support-dynamic-animation's SpringAnimation (android.support.animation): moves a view
 * property with a SpringForce (unit mass, semi-implicit Euler steps of at most 4 ms) until it rests
 * within half a pixel of the final position.
 */
package android.support.animation;

import android.view.View;

public final class SpringAnimation extends DynamicAnimation<SpringAnimation> {
    private SpringForce spring;

    public SpringAnimation(View view, ViewProperty property) {
        super(view, property);
    }

    public SpringAnimation setSpring(SpringForce force) {
        this.spring = force;
        return this;
    }

    @Override
    boolean step(long deltaMs) {
        float target = spring.getFinalPosition();
        float k = spring.getStiffness();
        float c = 2f * spring.getDampingRatio() * (float) Math.sqrt(k);
        for (long t = 0; t < deltaMs; t += 4) {
            float dt = Math.min(4, deltaMs - t) / 1000f;
            velocity += (-k * (value - target) - c * velocity) * dt;
            value += velocity * dt;
        }
        if (Math.abs(value - target) < 0.5f && Math.abs(velocity) < 1f) {
            value = target;
            velocity = 0f;
            return true;
        }
        return false;
    }
}
