/*
 * Curve style and area alpha are dropped here; XCL-Charts' AreaChart applies both when it draws.
 */
package org.xclcharts.chart;

import org.xclcharts.event.click.PointPosition;
import org.xclcharts.renderer.XEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for XCL-Charts' AreaChart: filled line series over categories. Point i of a series
 * sits at category i, spread evenly across the plot width (from the first to the last category).
 */
public class AreaChart extends AxesChart {

    private List<AreaData> dataSet = new ArrayList<>();

    public void setDataSource(List<AreaData> dataSeries) {
        dataSet = dataSeries == null ? new ArrayList<AreaData>() : dataSeries;
    }

    public void setCrurveLineStyle(XEnum.CrurveLineStyle style) {
    }

    public void setAreaAlpha(int alpha) {
    }

    @Override
    protected List<PointPosition> calcPositions() {
        List<PointPosition> out = new ArrayList<>();
        int count = getCategories().size();
        float left = plotLeft();
        float width = plotRight() - plotLeft();
        for (int i = 0; i < dataSet.size(); i++) {
            AreaData d = dataSet.get(i);
            float r = d.getPlotLine().getPlotDot().getDotRadius();
            List<Double> points = d.getLinePoint();
            int n = Math.max(count, points.size());
            for (int j = 0; j < points.size(); j++) {
                if (points.get(j) == null) {
                    continue;
                }
                float x = n <= 1 ? left + width / 2f : left + width * j / (n - 1);
                out.add(new PointPosition(i, j, x, valueToY(points.get(j)), r));
            }
        }
        return out;
    }
}
