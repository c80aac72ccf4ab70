package com.github.mikephil.charting.formatter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** Stand-in for MPAndroidChart's IndexAxisValueFormatter: axis value i shows label i ("" when out of range). */
public class IndexAxisValueFormatter extends ValueFormatter {

    private List<String> values = new ArrayList<>();

    public IndexAxisValueFormatter(Collection<String> values) {
        if (values != null) {
            this.values = new ArrayList<>(values);
        }
    }

    @Override
    public String getFormattedValue(float value) {
        // Here 0.6 shows label 1, while MPAndroidChart shows "" when rounding and truncating give
        // different indexes.
        int index = Math.round(value);
        if (index < 0 || index >= values.size()) {
            return "";
        }
        return values.get(index);
    }
}
