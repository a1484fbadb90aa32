/*
 * Stand-in for com.android.support:support-dynamic-animation (android.support.animation), which no
 * registry here serves. Only what the app calls: a view property animation stepped on display
 * frames that tells its end listeners when it comes to rest.
 */
package android.support.animation;

import android.view.Choreographer;
import android.view.View;

import java.util.ArrayList;

public abstract class DynamicAnimation<T extends DynamicAnimation<T>> {

    public interface OnAnimationEndListener {
        void onAnimationEnd(DynamicAnimation animation, boolean canceled, float value, float velocity);
    }

    public abstract static class ViewProperty {
        public abstract void setValue(View view, float value);

        public abstract float getValue(View view);
    }

    public static final ViewProperty TRANSLATION_Y = new ViewProperty() {
        @Override
        public void setValue(View view, float value) {
            view.setTranslationY(value);
        }

        @Override
        public float getValue(View view) {
            return view.getTranslationY();
        }
    };

    final View view;
    final ViewProperty property;
    float value;
    float velocity;
    private boolean running;
    private long lastFrameNanos;
    private final ArrayList<OnAnimationEndListener> endListeners = new ArrayList<>();

    private final Choreographer.FrameCallback frame = new Choreographer.FrameCallback() {
        @Override
        public void doFrame(long frameTimeNanos) {
            if (!running) {
                return;
            }
            long deltaMs = lastFrameNanos == 0 ? 16 : Math.max(1, (frameTimeNanos - lastFrameNanos) / 1000000L);
            lastFrameNanos = frameTimeNanos;
            boolean done = step(Math.min(deltaMs, 64));
            property.setValue(view, value);
            if (done) {
                running = false;
                for (OnAnimationEndListener listener : new ArrayList<>(endListeners)) {
                    listener.onAnimationEnd(DynamicAnimation.this, false, value, velocity);
                }
            } else {
                Choreographer.getInstance().postFrameCallback(this);
            }
        }
    };

    DynamicAnimation(View view, ViewProperty property) {
        this.view = view;
        this.property = property;
    }

    /**
     * Advances value and velocity by deltaMs; true when the animation has come to rest.
     */
    abstract boolean step(long deltaMs);

    /**
     * No thread check here; the library's start throws AndroidRuntimeException when called off the
     * main thread.
     */
    public void start() {
        if (running) {
            return;
        }
        // Always starts from the view's current value; there is no setStartValue as the library
        // offers.
        value = property.getValue(view);
        running = true;
        lastFrameNanos = 0;
        Choreographer.getInstance().postFrameCallback(frame);
    }

    @SuppressWarnings("unchecked")
    public T addEndListener(OnAnimationEndListener listener) {
        if (!endListeners.contains(listener)) {
            endListeners.add(listener);
        }
        return (T) this;
    }
}
