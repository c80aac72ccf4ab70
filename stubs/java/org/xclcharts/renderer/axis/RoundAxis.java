package org.xclcharts.renderer.axis;

import android.graphics.Paint;

import java.util.List;

/** Stand-in for XCL-Charts' RoundAxis: a ring axis of a dial, split into coloured parts. */
public class RoundAxis extends Axis {

    private final Paint fillAxisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float outerRadiusPercentage;
    private final float innerRadiusPercentage;
    private final List<Float> percentage;
    private final List<Integer> colors;

    public RoundAxis(float outerRadiusPercentage, float innerRadiusPercentage,
                     List<Float> percentage, List<Integer> colors) {
        this.outerRadiusPercentage = outerRadiusPercentage;
        this.innerRadiusPercentage = innerRadiusPercentage;
        this.percentage = percentage;
        this.colors = colors;
    }

    /** Paint of the ring's inner fill. */
    public Paint getFillAxisPaint() {
        return fillAxisPaint;
    }

    public float getOuterRadiusPercentage() {
        return outerRadiusPercentage;
    }

    public float getInnerRadiusPercentage() {
        return innerRadiusPercentage;
    }

    public List<Float> getPercentage() {
        return percentage;
    }

    public List<Integer> getColors() {
        return colors;
    }
}
