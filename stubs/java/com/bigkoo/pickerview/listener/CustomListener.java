/** Stand-in for CustomListener (com.bigkoo Android-PickerView 4.x): called once with the inflated custom layout of a picker. */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
