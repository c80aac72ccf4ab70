package org.xclcharts.renderer.axis;

import org.xclcharts.common.IFormatterTextCallBack;

/** Stand-in for XCL-Charts' DataAxis: the value axis and its range (steps and label formatter are ignored). */
public class DataAxis extends Axis {

    private double axisMax = 100d;
    private double axisMin;

    public void setAxisMax(double max) {
        axisMax = max;
    }

    public double getAxisMax() {
        return axisMax;
    }

    public void setAxisMin(double min) {
        axisMin = min;
    }

    public double getAxisMin() {
        return axisMin;
    }

    public void setAxisSteps(double steps) {
    }

    public void setDetailModeSteps(double steps) {
    }

    public void setLabelFormatter(IFormatterTextCallBack callBack) {
    }
}
