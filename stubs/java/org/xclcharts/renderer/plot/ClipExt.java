package org.xclcharts.renderer.plot;

/** Stand-in for XCL-Charts' clip extension: extra room around the plot area (ignored: nothing is clipped). */
public class ClipExt {

    public void setExtTop(float v) {
    }
}
