package com.github.mikephil.charting.animation;

/** Stand-in for MPAndroidChart's Easing: named easing curves passed to Chart.animateX/Y/XY. */
public class Easing {

    /** An easing curve: maps elapsed fraction 0..1 to progress. */
    public interface EasingFunction {
        float getInterpolation(float input);
    }

    public static final EasingFunction Linear = new EasingFunction() {
        @Override
        public float getInterpolation(float input) {
            return input;
        }
    };

    public static final EasingFunction EaseInOutQuad = new EasingFunction() {
        @Override
        public float getInterpolation(float input) {
            float t = input * 2f;
            if (t < 1f) {
                return 0.5f * t * t;
            }
            t -= 1f;
            return -0.5f * (t * (t - 2f) - 1f);
        }
    };
}
