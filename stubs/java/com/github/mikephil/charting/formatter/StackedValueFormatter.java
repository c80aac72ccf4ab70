package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;

/**
 * Stand-in for MPAndroidChart's StackedValueFormatter: value text for stacked bars with a suffix;
 * with drawWholeStack false only the stack total is shown (at the top value), otherwise each value.
 */
public class StackedValueFormatter extends ValueFormatter {

    private final boolean drawWholeStack;
    private final String suffix;
    private final DecimalFormat format;

    public StackedValueFormatter(boolean drawWholeStack, String suffix, int decimals) {
        this.drawWholeStack = drawWholeStack;
        this.suffix = suffix;
        StringBuilder pattern = new StringBuilder("###,###,###,##0");
        for (int i = 0; i < decimals; i++) {
            pattern.append(i == 0 ? ".0" : "0");
        }
        this.format = new DecimalFormat(pattern.toString());
    }

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        if (!drawWholeStack && entry instanceof BarEntry) {
            float[] vals = ((BarEntry) entry).getYVals();
            // In this stub an empty stack array falls through to the plain value, while
            // MPAndroidChart reads its last element and would throw.
            if (vals != null && vals.length > 0) {
                // only the topmost value of the stack carries the total
                if (vals[vals.length - 1] == value) {
                    return format.format(entry.getY()) + suffix;
                }
                return "";
            }
        }
        return format.format(value) + suffix;
    }

    @Override
    public String getFormattedValue(float value) {
        return format.format(value) + suffix;
    }
}
