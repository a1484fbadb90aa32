/*
 * Stand-in for support-dynamic-animation's SpringForce (android.support.animation): a damped
 * spring towards a final position, with stiffness and damping ratio.
 */
package android.support.animation;

public final class SpringForce {
    public static final float DAMPING_RATIO_NO_BOUNCY = 1f;
    public static final float STIFFNESS_LOW = 200f;

    private float finalPosition;
    private float dampingRatio = 0.5f;
    private float stiffness = 1500f;

    public SpringForce(float finalPosition) {
        this.finalPosition = finalPosition;
    }

    public SpringForce setDampingRatio(float dampingRatio) {
        this.dampingRatio = dampingRatio;
        return this;
    }

    /**
     * Unchecked here; the library throws IllegalArgumentException for a stiffness of zero or less.
     */
    public SpringForce setStiffness(float stiffness) {
        this.stiffness = stiffness;
        return this;
    }

    public float getFinalPosition() {
        return finalPosition;
    }

    public float getDampingRatio() {
        return dampingRatio;
    }

    public float getStiffness() {
        return stiffness;
    }
}
