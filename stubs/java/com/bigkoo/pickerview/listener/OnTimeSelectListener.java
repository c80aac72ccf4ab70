/** Stand-in for OnTimeSelectListener (com.bigkoo Android-PickerView 4.x): gets the chosen date from TimePickerView.returnData(). */
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
