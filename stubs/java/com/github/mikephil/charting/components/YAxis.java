package com.github.mikephil.charting.components;

/** Stand-in for MPAndroidChart's YAxis: a vertical axis (left or right), with top/bottom space. */
public class YAxis extends AxisBase {

    /** Which y axis a data set is plotted against. */
    public enum AxisDependency { LEFT, RIGHT }

    /** Whether labels are drawn outside or inside the plot. */
    public enum YAxisLabelPosition { OUTSIDE_CHART }

    private final AxisDependency axisDependency;
    private float spaceTop = 10f;
    private float spaceBottom = 10f;

    public YAxis(AxisDependency axisDependency) {
        this.axisDependency = axisDependency;
    }

    public AxisDependency getAxisDependency() {
        return axisDependency;
    }

    public void setPosition(YAxisLabelPosition position) {
    }

    /** Extra room above the highest value, in percent of the range. */
    public void setSpaceTop(float percent) {
        this.spaceTop = percent;
    }

    /** Old form of setAxisMinimum(0): true fixes the minimum at zero, false lets the data decide. */
    public void setStartAtZero(boolean startAtZero) {
        if (startAtZero) {
            setAxisMinimum(0f);
        } else {
            resetAxisMinimum();
        }
    }

    /** Range from the data plus the top/bottom space, unless fixed by the app. */
    @Override
    public void calculate(float dataMin, float dataMax) {
        float range = Math.abs(dataMax - dataMin);
        // With equal ends, for example both 5, this stub uses range 1 and gives 4.9 to 5.1;
        // MPAndroidChart first widens each end by 1 and gives 3.8 to 6.2.
        if (range == 0f) {
            range = 1f;
        }
        super.calculate(dataMin - range / 100f * spaceBottom, dataMax + range / 100f * spaceTop);
    }
}
