package org.xclcharts.renderer;

/** Stand-in for XCL-Charts' XEnum: the option enums the charts take. */
public class XEnum {

    public enum PanMode { HORIZONTAL, VERTICAL, FREE }

    public enum CrurveLineStyle { BEZIERCURVE, BEELINE }

    public enum LegendType { ROW, COLUMN }

    public enum LabelBoxStyle { TEXT, RECT, CAPRECT, ROUNDRECT, CAPROUNDRECT, CIRCLE }

    public enum DotStyle { HIDE, DOT, RING, TRIANGLE, PRISMATIC, RECT }

    public enum DyInfoStyle { RECT, ROUNDRECT, CAPRECT, CAPROUNDRECT, CIRCLE }

    public enum AxisLocation { LEFT, RIGHT, TOP, BOTTOM, HORIZONTAL_CENTER, VERTICAL_CENTER }

    public enum BarStyle { FILL, OUTLINE, GRADIENT, TRIANGLE, ROUNDBAR, STROKE }

    public enum BarCenterStyle { SPACE, TICKMARKS }

    public enum SliceLabelStyle { HIDE, INSIDE, OUTSIDE, BROKENLINE }

    public enum HorizontalAlign { LEFT, CENTER, RIGHT }

    public enum VerticalAlign { TOP, MIDDLE, BOTTOM }

    public enum RectType { RECT, ROUNDRECT }

    public enum LabelSaveType { NONE, ONLYPOSITION, ALL }

    public enum PointerStyle { LINE, TRIANGLE }

    public enum Location { TOP, BOTTOM, LEFT, RIGHT }

    public enum DataAreaStyle { FILL, STROKE }
}
