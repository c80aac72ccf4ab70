package org.xclcharts.renderer.plot;

/** Stand-in for XCL-Charts' clip extension: extra room around the plot area for drawing (e.g. labels above bars). */
public class ClipExt {

    private float extLeft, extTop, extRight, extBottom;

    public void setExtLeft(float v) {
        extLeft = v;
    }

    public void setExtTop(float v) {
        extTop = v;
    }

    public void setExtRight(float v) {
        extRight = v;
    }

    public void setExtBottom(float v) {
        extBottom = v;
    }

    public float getExtTop() {
        return extTop;
    }
}
