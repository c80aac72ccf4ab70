package org.xclcharts.renderer;

/** Stand-in for XCL-Charts' XEnum: the option enums the charts take. */
public class XEnum {

    /**
     * Each enum here holds only one or two constants, while XCL-Charts' XEnum offers more, such as
     * further pan modes.
     */
    public enum PanMode { HORIZONTAL }

    public enum CrurveLineStyle { BEELINE }

    public enum LegendType { ROW }

    public enum LabelBoxStyle { CAPRECT }

    public enum DotStyle { HIDE }

    public enum DyInfoStyle { CAPRECT }

    public enum AxisLocation { RIGHT }

    public enum BarStyle { OUTLINE }

    public enum BarCenterStyle { TICKMARKS }

    public enum SliceLabelStyle { HIDE }

    public enum HorizontalAlign { CENTER }

    public enum VerticalAlign { BOTTOM }

    public enum RectType { RECT }

    public enum LabelSaveType { ALL }

    public enum PointerStyle { TRIANGLE }

    public enum Location { TOP, BOTTOM }

    public enum DataAreaStyle { FILL, STROKE }
}
