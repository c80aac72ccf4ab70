/*
 * EasingFunction here declares no method, unlike the library's, which computes the curve.
 */
package com.github.mikephil.charting.animation;

/** Stand-in for MPAndroidChart's Easing: named easing curves passed to Chart.animateXY (not applied: there is no animation). */
public class Easing {

    public interface EasingFunction {
    }

    public static final EasingFunction EaseInOutQuad = new EasingFunction() {
    };
}
