/*
 * Inflates the team-rank layout and nothing more; initView and doBusiness are empty, so no view is
 * wired and no data is loaded here.
 */
package garlavan.com.monitorplatform.fragment;

import android.content.Context;
import android.view.View;

import garlavan.com.monitorplatform.R;
import garlavan.com.monitorplatform.base.BaseFragmentV4;

public class CarTeamFragment extends BaseFragmentV4 {

    @Override
    public int bindLayout() {
        return R.layout.fragment_car_team_rank;
    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void doBusiness(Context mContext) {

    }
}
