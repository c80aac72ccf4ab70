/*
 * Inflates its own layout and does nothing else: initView and doBusiness are empty, so no views
 * are looked up and no data is requested.
 */
package garlavan.com.monitorplatform.fragment;

import android.content.Context;
import android.view.View;

import garlavan.com.monitorplatform.R;
import garlavan.com.monitorplatform.base.BaseFragmentV4;

/**
 * Third ranking tab of SecurityRankActivity. The activity declares it but never creates or shows
 * it, so it has no content of its own.
 */
public class SafetyPoints2Fragment extends BaseFragmentV4 {

    @Override
    public int bindLayout() {
        return R.layout.fragment_safety_points2;
    }

    @Override
    public void initView(View view) {
    }

    @Override
    public void doBusiness(Context mContext) {
    }
}
