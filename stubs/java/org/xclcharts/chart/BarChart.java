package org.xclcharts.chart;

import org.xclcharts.common.IFormatterDoubleCallBack;
import org.xclcharts.renderer.XEnum;
import org.xclcharts.renderer.bar.Bar;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for XCL-Charts' BarChart: bar series over categories, with custom reference lines and label formatter. */
public class BarChart extends AxesChart {

    private List<BarData> dataSet = new ArrayList<>();
    private List<CustomLineData> customLines = new ArrayList<>();
    private final Bar bar = new Bar();
    private IFormatterDoubleCallBack itemLabelFormatter;
    private XEnum.BarCenterStyle barCenterStyle = XEnum.BarCenterStyle.SPACE;

    public void setDataSource(List<BarData> dataSeries) {
        dataSet = dataSeries == null ? new ArrayList<BarData>() : dataSeries;
    }

    public List<BarData> getDataSource() {
        return dataSet;
    }

    public void setCustomLines(List<CustomLineData> lines) {
        customLines = lines;
    }

    public List<CustomLineData> getCustomLines() {
        return customLines;
    }

    public Bar getBar() {
        return bar;
    }

    public void setItemLabelFormatter(IFormatterDoubleCallBack callBack) {
        itemLabelFormatter = callBack;
    }

    /** The text shown over a bar: the formatter's, or the plain number. */
    public String getFormatterItemLabel(double value) {
        return itemLabelFormatter == null ? Double.toString(value) : itemLabelFormatter.doubleFormatter(value);
    }

    public void setBarCenterStyle(XEnum.BarCenterStyle style) {
        barCenterStyle = style;
    }

    public XEnum.BarCenterStyle getBarCenterStyle() {
        return barCenterStyle;
    }
}
