package org.xclcharts.renderer.axis;

import android.graphics.Paint;

import java.util.List;

/** Stand-in for XCL-Charts' RoundAxis: a ring axis of a dial (its radii and coloured parts are not kept). */
public class RoundAxis extends Axis {

    private final Paint fillAxisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RoundAxis(float outerRadiusPercentage, float innerRadiusPercentage,
                     List<Float> percentage, List<Integer> colors) {
    }

    /** Paint of the ring's inner fill. */
    public Paint getFillAxisPaint() {
        return fillAxisPaint;
    }
}
