package org.xclcharts.chart;

import org.xclcharts.renderer.axis.Axis;
import org.xclcharts.renderer.axis.RoundAxis;
import org.xclcharts.renderer.plot.PlotAttrInfo;
import org.xclcharts.renderer.plot.Pointer;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for XCL-Charts' DialChart: a gauge with ring axes, a pointer and texts around it. */
public class DialChart extends XChart {

    private final Pointer pointer = new Pointer();
    private final List<Axis> plotAxis = new ArrayList<>();
    private final PlotAttrInfo plotAttrInfo = new PlotAttrInfo();

    /**
     * Both angle setters are ignored here; in XCL-Charts they set where the dial's arc starts and
     * how far it sweeps.
     */
    public void setTotalAngle(float angle) {
    }

    public void setStartAngle(float angle) {
    }

    public Pointer getPointer() {
        return pointer;
    }

    /** Adds a ring axis between the two radii (fractions of the dial radius), split into coloured parts. */
    public void addStrokeRingAxis(float outerRadiusPercentage, float innerRadiusPercentage,
                                  List<Float> percentage, List<Integer> colors) {
        plotAxis.add(new RoundAxis(outerRadiusPercentage, innerRadiusPercentage, percentage, colors));
    }

    public List<Axis> getPlotAxis() {
        return plotAxis;
    }

    public PlotAttrInfo getPlotAttrInfo() {
        return plotAttrInfo;
    }

    /** Removes all axes (the same PlotAttrInfo object stays). */
    public void clearAll() {
        plotAxis.clear();
        plotAttrInfo.clearPlotAttrInfo();
    }
}
