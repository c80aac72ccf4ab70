/*
 * setDataAxisLocation ignores its argument here; XCL-Charts moves the data axis to the given side.
 */
package org.xclcharts.chart;

import org.xclcharts.renderer.XEnum;
import org.xclcharts.renderer.axis.CategoryAxis;
import org.xclcharts.renderer.axis.DataAxis;
import org.xclcharts.renderer.plot.ClipExt;
import org.xclcharts.renderer.plot.PlotGrid;

import java.util.List;

/** Stand-in for XCL-Charts' axes chart base: categories, data and category axes, grid and clip extension. */
public class AxesChart extends XChart {

    private final DataAxis dataAxis = new DataAxis();
    private final CategoryAxis categoryAxis = new CategoryAxis();
    private final PlotGrid plotGrid = new PlotGrid();
    private final ClipExt clipExt = new ClipExt();

    public void setCategories(List<String> categories) {
        categoryAxis.setDataBuilding(categories);
    }

    public List<String> getCategories() {
        return categoryAxis.getDataSet();
    }

    public DataAxis getDataAxis() {
        return dataAxis;
    }

    public CategoryAxis getCategoryAxis() {
        return categoryAxis;
    }

    public PlotGrid getPlotGrid() {
        return plotGrid;
    }

    public ClipExt getClipExt() {
        return clipExt;
    }

    public void setDataAxisLocation(XEnum.AxisLocation location) {
    }

    /** Y pixel of a value on the data axis. */
    protected float valueToY(double value) {
        double range = dataAxis.getAxisMax() - dataAxis.getAxisMin();
        double f = range == 0 ? 0 : (value - dataAxis.getAxisMin()) / range;
        return (float) (plotBottom() - f * (plotBottom() - plotTop()));
    }
}
