/** Stand-in for OnOptionsSelectListener (com.bigkoo Android-PickerView 4.x): gets the chosen indexes from OptionsPickerView.returnData(). */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
