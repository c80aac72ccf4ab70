package org.xclcharts.chart;

import android.graphics.Paint;

import org.xclcharts.common.IFormatterDoubleCallBack;
import org.xclcharts.event.click.PointPosition;
import org.xclcharts.renderer.axis.DataAxis;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for XCL-Charts' RadarChart: series drawn on spokes (one per category). Spoke i points
 * up for i = 0 and turns clockwise; a value's distance from the centre is its share of the data
 * axis range times the radius (half the smaller side of the plot area).
 */
public class RadarChart extends XChart {

    private List<String> categories = new ArrayList<>();
    private List<RadarData> dataSet = new ArrayList<>();
    private final DataAxis dataAxis = new DataAxis();
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public void setCategories(List<String> categories) {
        this.categories = categories == null ? new ArrayList<String>() : categories;
    }

    public void setDataSource(List<RadarData> dataSeries) {
        dataSet = dataSeries == null ? new ArrayList<RadarData>() : dataSeries;
    }

    public DataAxis getDataAxis() {
        return dataAxis;
    }

    /** Paint of the category labels at the spoke ends. */
    public Paint getLabelPaint() {
        return labelPaint;
    }

    /**
     * Ignored here; XCL-Charts formats the dot value labels with it.
     */
    public void setDotLabelFormatter(IFormatterDoubleCallBack callBack) {
    }

    @Override
    protected List<PointPosition> calcPositions() {
        List<PointPosition> out = new ArrayList<>();
        int spokes = categories.size();
        if (spokes == 0) {
            return out;
        }
        float cx = (plotLeft() + plotRight()) / 2f;
        float cy = (plotTop() + plotBottom()) / 2f;
        float radius = Math.min(plotRight() - plotLeft(), plotBottom() - plotTop()) / 2f;
        double range = dataAxis.getAxisMax() - dataAxis.getAxisMin();
        for (int i = 0; i < dataSet.size(); i++) {
            RadarData d = dataSet.get(i);
            float r = d.getPlotLine().getPlotDot().getDotRadius();
            List<Double> points = d.getLinePoint();
            for (int j = 0; j < points.size() && j < spokes; j++) {
                if (points.get(j) == null) {
                    continue;
                }
                double f = range == 0 ? 0 : (points.get(j) - dataAxis.getAxisMin()) / range;
                double angle = Math.toRadians(-90 + 360.0 * j / spokes);
                float x = (float) (cx + Math.cos(angle) * radius * f);
                float y = (float) (cy + Math.sin(angle) * radius * f);
                out.add(new PointPosition(i, j, x, y, r));
            }
        }
        return out;
    }
}
