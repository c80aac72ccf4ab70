package org.xclcharts.renderer.plot;

import android.graphics.Paint;

import org.xclcharts.renderer.XEnum;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for XCL-Charts' PlotAttrInfo: extra texts placed around a round chart (e.g. a dial's value). */
public class PlotAttrInfo {

    /** One text: where it goes, how far out (fraction of the radius) and its paint. */
    public static class Info {
        public final XEnum.Location location;
        public final String text;
        public final float radiusPercentage;
        public final Paint paint;

        Info(XEnum.Location location, String text, float radiusPercentage, Paint paint) {
            this.location = location;
            this.text = text;
            this.radiusPercentage = radiusPercentage;
            this.paint = paint;
        }
    }

    private final List<Info> infos = new ArrayList<>();

    public void addAttributeInfo(XEnum.Location location, String text, float radiusPercentage, Paint paint) {
        infos.add(new Info(location, text, radiusPercentage, paint));
    }

    public void clearPlotAttrInfo() {
        infos.clear();
    }

    public List<Info> getAttributeInfos() {
        return infos;
    }
}
