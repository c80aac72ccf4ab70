package org.xclcharts.renderer.axis;

import org.xclcharts.common.IFormatterTextCallBack;

/** Stand-in for XCL-Charts' DataAxis: the value axis, with its range, step and label formatter. */
public class DataAxis extends Axis {

    private double axisMax = 100d;
    private double axisMin;
    private double axisSteps = 10d;
    private double detailModeSteps = 1d;
    private IFormatterTextCallBack labelFormatter;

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
        axisSteps = steps;
    }

    public double getAxisSteps() {
        return axisSteps;
    }

    public void setDetailModeSteps(double steps) {
        detailModeSteps = steps;
    }

    public double getDetailModeSteps() {
        return detailModeSteps;
    }

    public void setLabelFormatter(IFormatterTextCallBack callBack) {
        labelFormatter = callBack;
    }

    /** The label for a tick value: the formatter's text, or the plain number. */
    public String getFormatterLabel(String text) {
        return labelFormatter == null ? text : labelFormatter.textFormatter(text);
    }
}
