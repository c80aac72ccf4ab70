package org.xclcharts.chart;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

import org.xclcharts.event.click.PointPosition;
import org.xclcharts.renderer.XEnum;
import org.xclcharts.renderer.info.ToolTip;
import org.xclcharts.renderer.plot.PlotLegend;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for XCL-Charts' XChart: base chart model. Keeps the size, padding, legend, click
 * settings and tooltip. render() draws only the pending tooltip; click lookups use the
 * point positions each chart works out from its data and plot area.
 */
public class XChart {

    private float width;
    private float height;
    private float paddingLeft, paddingTop, paddingRight, paddingBottom;
    private final PlotLegend plotLegend = new PlotLegend();
    private final ToolTip toolTip = new ToolTip();
    private final Paint focusPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean listenItemClick;
    private float clickRangeExt;

    public void setChartRange(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public void setPadding(float left, float top, float right, float bottom) {
        paddingLeft = left;
        paddingTop = top;
        paddingRight = right;
        paddingBottom = bottom;
    }

    protected float plotLeft() {
        return paddingLeft;
    }

    protected float plotTop() {
        return paddingTop;
    }

    protected float plotRight() {
        return width - paddingRight;
    }

    protected float plotBottom() {
        return height - paddingBottom;
    }

    public PlotLegend getPlotLegend() {
        return plotLegend;
    }

    /**
     * Ignored in this stub; XCL-Charts uses it to fill the chart background.
     */
    public void setApplyBackgroundColor(boolean apply) {
    }

    /**
     * Pan settings are ignored here; in XCL-Charts they let the user drag the plot.
     */
    public void enablePanMode() {
    }

    public void disablePanMode() {
    }

    public void setPlotPanMode(XEnum.PanMode mode) {
    }

    // ---- click support ----

    /** Turns on click lookups (getPositionRecord). */
    public void ActiveListenItemClick() {
        listenItemClick = true;
    }

    /** Pixels added around each point's radius when matching a click. */
    public void extPointClickRange(int range) {
        clickRangeExt = range;
    }

    public void showClikedFocus() {
    }

    /** The data point under (x, y), the nearest if several; null when none or clicks are not active. */
    public PointPosition getPositionRecord(float x, float y) {
        if (!listenItemClick) {
            return null;
        }
        PointPosition best = null;
        double bestDist = Double.MAX_VALUE;
        for (PointPosition p : calcPositions()) {
            double d = Math.hypot(p.getPosition().x - x, p.getPosition().y - y);
            if (d <= p.getRadius() + clickRangeExt && d < bestDist) {
                best = p;
                bestDist = d;
            }
        }
        return best;
    }

    /** Pixel positions of the data points; charts with clickable points override. */
    protected List<PointPosition> calcPositions() {
        return new ArrayList<>();
    }

    public ToolTip getToolTip() {
        return toolTip;
    }

    public Paint getFocusPaint() {
        return focusPaint;
    }

    /** Marks a clicked point with a focus circle of the given radius. */
    public void showFocusPointF(PointF point, float radius) {
    }

    /** Draws the chart: here only the pending tooltip lines. */
    public boolean render(Canvas canvas) {
        toolTip.renderInfo(canvas);
        return true;
    }
}
