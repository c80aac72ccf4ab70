package com.github.mikephil.charting.highlight;

/** Stand-in for MPAndroidChart's Highlight: which entry (x, data set, stack) is selected. */
public class Highlight {

    private final float x;
    private float y = Float.NaN;
    private final int dataSetIndex;
    private int dataIndex = -1;
    private int stackIndex = -1;

    public Highlight(float x, int dataSetIndex) {
        this.x = x;
        this.dataSetIndex = dataSetIndex;
    }

    public Highlight(float x, float y, int dataSetIndex) {
        this(x, dataSetIndex);
        this.y = y;
    }

    public Highlight(float x, int dataSetIndex, int stackIndex) {
        this(x, dataSetIndex);
        this.stackIndex = stackIndex;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public int getDataSetIndex() {
        return dataSetIndex;
    }

    /** Index of the sub-data (CombinedData: 0 bars, 1 lines), -1 when not combined. */
    public int getDataIndex() {
        return dataIndex;
    }

    public void setDataIndex(int dataIndex) {
        this.dataIndex = dataIndex;
    }

    public int getStackIndex() {
        return stackIndex;
    }

    public boolean isStacked() {
        return stackIndex >= 0;
    }

    public boolean equalTo(Highlight h) {
        return h != null && h.x == x && h.dataSetIndex == dataSetIndex
                && h.dataIndex == dataIndex && h.stackIndex == stackIndex;
    }

    @Override
    public String toString() {
        return "Highlight, x: " + x + ", y: " + y + ", dataSetIndex: " + dataSetIndex + ", stackIndex: " + stackIndex;
    }
}
