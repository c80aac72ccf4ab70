/**
 * Stand-in for TimePickerDialog (com.jzxiang.pickerview): a support DialogFragment with year/month/day
 * wheels (as many as the Type asks for) kept within [min, max]; the "确定" button hands the chosen
 * date to the OnDateSetListener in milliseconds, "取消" just closes.
 */
package com.jzxiang.pickerview;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.util.Calendar;

public class TimePickerDialog extends DialogFragment {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH};
    private static final String[] LABELS = {"年", "月", "日"};

    private Type type = Type.YEAR_MONTH_DAY;
    private int themeColor;
    private String title;
    private long currentMillis;
    private long maxMillis;
    private boolean cyclic;
    private OnDateSetListener callBack;

    private final NumberPicker[] pickers = new NumberPicker[3];
    private Calendar min;
    private Calendar max;
    private Calendar selected;

    public static class Builder {

        private final TimePickerDialog dialog = new TimePickerDialog();

        public Builder setType(Type type) {
            dialog.type = type;
            return this;
        }

        public Builder setThemeColor(int color) {
            dialog.themeColor = color;
            return this;
        }

        public Builder setTitleStringId(String title) {
            dialog.title = title;
            return this;
        }

        public Builder setCurrentMillseconds(long millseconds) {
            dialog.currentMillis = millseconds;
            return this;
        }

        public Builder setMaxMillseconds(long millseconds) {
            dialog.maxMillis = millseconds;
            return this;
        }

        public Builder setCyclic(boolean cyclic) {
            dialog.cyclic = cyclic;
            return this;
        }

        public Builder setCallBack(OnDateSetListener listener) {
            dialog.callBack = listener;
            return this;
        }

        public TimePickerDialog build() {
            return dialog;
        }
    }

    private static Calendar calendar(long millis, int y, int m, int d) {
        Calendar c = Calendar.getInstance();
        if (millis != 0) {
            c.setTimeInMillis(millis);
        } else {
            c.set(y, m, d);
        }
        return c;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // This stub always fixes the earliest date at 1 January 1900, while the library's Builder
        // also offers setMinMillseconds.
        min = calendar(0, 1900, 0, 1);
        max = calendar(maxMillis, 2100, 11, 31);
        Calendar start = Calendar.getInstance();
        if (currentMillis != 0) {
            start.setTimeInMillis(currentMillis);
        }
        int shown = type == Type.YEAR ? 1 : type == Type.YEAR_MONTH ? 2 : 3;

        LinearLayout row = new LinearLayout(getActivity());
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER);
        int[] want = new int[3];
        for (int i = 0; i < 3; i++) {
            final int field = i;
            NumberPicker p = new NumberPicker(getActivity());
            p.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            p.setWrapSelectorWheel(cyclic);
            p.setVisibility(i < shown ? View.VISIBLE : View.GONE);
            p.setFormatter(new NumberPicker.Formatter() {
                @Override
                public String format(int value) {
                    return (field == 1 ? value + 1 : value) + LABELS[field];
                }
            });
            p.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    update(new int[]{pickers[0].getValue(), pickers[1].getValue(), pickers[2].getValue()});
                }
            });
            row.addView(p, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            pickers[i] = p;
            want[i] = start.get(FIELDS[i]);
        }
        update(want);

        return new AlertDialog.Builder(getActivity())
                .setTitle(title)
                .setView(row)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (callBack != null) {
                            callBack.onDateSet(TimePickerDialog.this, selected.getTimeInMillis());
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .create();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (themeColor != 0 && getDialog() instanceof AlertDialog) {
            AlertDialog d = (AlertDialog) getDialog();
            Button ok = d.getButton(AlertDialog.BUTTON_POSITIVE);
            Button cancel = d.getButton(AlertDialog.BUTTON_NEGATIVE);
            if (ok != null) {
                ok.setTextColor(themeColor);
            }
            if (cancel != null) {
                cancel.setTextColor(themeColor);
            }
        }
    }

    /** Sets the wheels to the wanted values, each kept within the range left by the wheels before it. */
    private void update(int[] want) {
        Calendar c = Calendar.getInstance();
        c.clear();
        boolean atMin = true;
        boolean atMax = true;
        for (int i = 0; i < 3; i++) {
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
}
