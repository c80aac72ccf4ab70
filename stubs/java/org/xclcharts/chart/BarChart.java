package org.xclcharts.chart;

import org.xclcharts.common.IFormatterDoubleCallBack;
import org.xclcharts.renderer.XEnum;
import org.xclcharts.renderer.bar.Bar;

import java.util.List;

/** Stand-in for XCL-Charts' BarChart: bars over categories (series, reference lines and label formatter are not kept: nothing is drawn). */
public class BarChart extends AxesChart {

    private final Bar bar = new Bar();

    public void setDataSource(List<BarData> dataSeries) {
    }

    public void setCustomLines(List<CustomLineData> lines) {
    }

    public Bar getBar() {
        return bar;
    }

    public void setItemLabelFormatter(IFormatterDoubleCallBack callBack) {
    }

    public void setBarCenterStyle(XEnum.BarCenterStyle style) {
    }
}
