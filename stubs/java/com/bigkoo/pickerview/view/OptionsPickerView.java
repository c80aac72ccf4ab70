/**
 * Stand-in for OptionsPickerView (com.bigkoo Android-PickerView 4.x): up to three linked wheels
 * (level 2 lists follow the level 1 choice, level 3 the level 2 choice), items shown with
 * String.valueOf. returnData() hands the chosen indexes to the OnOptionsSelectListener.
 */
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    private final NumberPicker[] pickers = new NumberPicker[3];
    private final int[] selected = new int[3];
    private List<T> options1;
    private List<List<T>> options2;
    private List<List<List<T>>> options3;

    public OptionsPickerView(PickerOptions options) {
        super(options, "optionspicker");
        for (int i = 0; i < 3; i++) {
            final int level = i;
            NumberPicker p = newWheel();
            p.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    selected[level] = newVal;
                    for (int j = level + 1; j < 3; j++) {
                        selected[j] = 0;
                    }
                    update();
                }
            });
            pickers[i] = p;
        }
        update();
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        options1 = options1Items;
        options2 = options2Items;
        options3 = options3Items;
        selected[0] = 0;
        selected[1] = 0;
        selected[2] = 0;
        update();
    }

    private static Object at(List<?> list, int index) {
        return list != null && index >= 0 && index < list.size() ? list.get(index) : null;
    }

    private void update() {
        List<?> l1 = options1;
        List<?> l2 = (List<?>) at(options2, selected[0]);
        List<?> l3 = (List<?>) at((List<?>) at(options3, selected[0]), selected[1]);
        List<?>[] levels = new List<?>[]{l1, l2, l3};
        for (int i = 0; i < 3; i++) {
            NumberPicker p = pickers[i];
            List<?> items = levels[i];
            if (items == null || items.isEmpty()) {
                p.setVisibility(View.GONE);
                selected[i] = 0;
                continue;
            }
            String[] names = new String[items.size()];
            for (int k = 0; k < names.length; k++) {
                // Uses String.valueOf only, unlike Android-PickerView, which shows
                // getPickerViewText() for items that implement IPickerViewData.
                names[k] = String.valueOf(items.get(k));
            }
            selected[i] = Math.min(selected[i], names.length - 1);
            p.setDisplayedValues(null);
            p.setMinValue(0);
            p.setMaxValue(names.length - 1);
            p.setDisplayedValues(names);
            p.setValue(selected[i]);
            p.setVisibility(View.VISIBLE);
        }
    }

    /** Hands the chosen indexes to the OnOptionsSelectListener. */
    public void returnData() {
        if (mPickerOptions.optionsSelectListener != null) {
            // Passes null as the view, unlike Android-PickerView, which passes the view that was
            // clicked to confirm.
            mPickerOptions.optionsSelectListener.onOptionsSelect(selected[0], selected[1], selected[2], null);
        }
    }
}
