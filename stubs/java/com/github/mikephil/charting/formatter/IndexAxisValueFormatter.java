package com.github.mikephil.charting.formatter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** Stand-in for MPAndroidChart's IndexAxisValueFormatter: axis value i shows label i ("" when out of range). */
public class IndexAxisValueFormatter extends ValueFormatter {

    private List<String> values = new ArrayList<>();

    public IndexAxisValueFormatter() {
    }

    public IndexAxisValueFormatter(String[] values) {
        setValues(values);
    }

    public IndexAxisValueFormatter(Collection<String> values) {
        if (values != null) {
            this.values = new ArrayList<>(values);
        }
    }

    public void setValues(String[] values) {
        this.values = new ArrayList<>();
        if (values != null) {
            for (String v : values) {
                this.values.add(v);
            }
        }
    }

    public String[] getValues() {
        return values.toArray(new String[0]);
    }

    @Override
    public String getFormattedValue(float value) {
        int index = Math.round(value);
        if (index < 0 || index >= values.size()) {
            return "";
        }
        return values.get(index);
    }
}
