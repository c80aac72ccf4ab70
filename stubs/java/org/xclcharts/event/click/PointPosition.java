package org.xclcharts.event.click;

import android.graphics.PointF;

/** Stand-in for XCL-Charts' PointPosition: a clicked data point (series id, point index, pixel position, radius). */
public class PointPosition {

    private final int dataID;
    private final int dataChildID;
    private final PointF position;
    private final float radius;

    public PointPosition(int dataID, int dataChildID, float x, float y, float radius) {
        this.dataID = dataID;
        this.dataChildID = dataChildID;
        this.position = new PointF(x, y);
        this.radius = radius;
    }

    /** Index of the series in the chart's data source. */
    public int getDataID() {
        return dataID;
    }

    /** Index of the point within the series. */
    public int getDataChildID() {
        return dataChildID;
    }

    public PointF getPosition() {
        return position;
    }

    public float getRadius() {
        return radius;
    }
}
