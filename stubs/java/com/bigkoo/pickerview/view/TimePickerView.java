/**
 * Stand-in for TimePickerView (com.bigkoo Android-PickerView 4.x): year/month/day/hour/minute/second
 * wheels (those the builder's type shows) kept inside the builder's date range. returnData() hands
 * the wheels' date to the OnTimeSelectListener.
 */
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final NumberPicker[] pickers = new NumberPicker[6];
    private final Calendar min;
    private final Calendar max;
    private Calendar selected;

    public TimePickerView(PickerOptions options) {
        super(options, "timepicker");
        min = options.startDate != null ? options.startDate : defaultCalendar(1900, 0, 1, 0, 0, 0);
        max = options.endDate != null ? options.endDate : defaultCalendar(2100, 11, 31, 23, 59, 59);
        for (int i = 0; i < 6; i++) {
            final int field = i;
            NumberPicker p = newWheel();
            p.setVisibility(options.type[i] ? View.VISIBLE : View.GONE);
            p.setFormatter(new NumberPicker.Formatter() {
                @Override
                public String format(int value) {
                    return (field == 1 ? value + 1 : value) + mPickerOptions.labels[field];
                }
            });
            p.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    update(wheelValues());
                }
            });
            pickers[i] = p;
        }
        Calendar start = options.date != null ? options.date : Calendar.getInstance();
        int[] want = new int[6];
        for (int i = 0; i < 6; i++) {
            want[i] = start.get(FIELDS[i]);
        }
        update(want);
    }

    private static Calendar defaultCalendar(int y, int mo, int d, int h, int mi, int s) {
        Calendar c = Calendar.getInstance();
        c.set(y, mo, d, h, mi, s);
        return c;
    }

    private int[] wheelValues() {
        int[] v = new int[6];
        for (int i = 0; i < 6; i++) {
            v[i] = pickers[i].getValue();
        }
        return v;
    }

    /** Sets the wheels to the wanted values, each kept within the range left by the wheels before it. */
    private void update(int[] want) {
        Calendar c = Calendar.getInstance();
        c.clear();
        boolean atMin = true;
        boolean atMax = true;
        for (int i = 0; i < 6; i++) {
            int f = FIELDS[i];
            int lo = i == 0 ? min.get(f) : c.getActualMinimum(f);
            int hi = i == 0 ? max.get(f) : c.getActualMaximum(f);
            if (atMin) {
                lo = Math.max(lo, min.get(f));
            }
            if (atMax) {
                hi = Math.min(hi, max.get(f));
            }
            hi = Math.max(hi, lo);
            int v = Math.max(lo, Math.min(hi, want[i]));
            c.set(f, v);
            atMin = atMin && v == min.get(f);
            atMax = atMax && v == max.get(f);
            pickers[i].setMinValue(lo);
            pickers[i].setMaxValue(hi);
            pickers[i].setValue(v);
        }
        selected = c;
    }

    /** Hands the wheels' date to the OnTimeSelectListener. */
    public void returnData() {
        if (mPickerOptions.timeSelectListener != null) {
            // Passes null as the view, unlike Android-PickerView, which passes the view that was
            // clicked to confirm.
            mPickerOptions.timeSelectListener.onTimeSelect(selected.getTime(), null);
        }
    }
}
