/*
 * Shows the risk events of one risk type inside a RiskEventFragment. initView reads the query
 * values from the Intent, titles the screen with the risk name, shows a mileage and duration row
 * only for a single vehicle, and adds the fragment. doBusiness then hands the key, truck, type and
 * time range to that fragment and asks it to load the list, so it depends on initView having
 * created the fragment.
 */
package garlavan.com.monitorplatform.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import garlavan.com.monitorplatform.R;
import garlavan.com.monitorplatform.base.BaseActivity;
import garlavan.com.monitorplatform.fragment.VehicleDetailFragment.RiskEventFragment;

/**
 * 风险类型
 */

public class RiskTypeActivity extends BaseActivity {
    private String keyId;
    private String truckId;
    private String riskType;
    private String startTime;
    private String endTime;
    private String riskName;
    private RiskEventFragment eventFragment;
    private String distance;
    private String time;

    @Override
    public int bindLayout() {
        return R.layout.activity_risk_type;
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        // Defaults to false, so the mileage and duration row stays in its layout state unless the
        // caller sets IsOneCar.
        boolean isOneCar = getIntent().getBooleanExtra("IsOneCar", false);
        keyId = getIntent().getStringExtra("KeyId");
        riskType = getIntent().getStringExtra("RiskType");
        truckId = getIntent().getStringExtra("TruckId");
        startTime = getIntent().getStringExtra("StartTime");
        endTime = getIntent().getStringExtra("EndTime");
        riskName = getIntent().getStringExtra("RiskName");
        distance = getIntent().getStringExtra("Distance");
        time = getIntent().getStringExtra("Time");

        initTitleBar(riskName);

        TextView tv_distance = (TextView) findViewById(R.id.tv_distance);
        TextView tv_time = (TextView) findViewById(R.id.tv_time);
        if (isOneCar) {
            findViewById(R.id.ll_one_car).setVisibility(View.VISIBLE);
            // Missing Distance or Time extras are concatenated as the text "null".
            tv_distance.setText("行驶里程：" + distance + "km");
            tv_time.setText("行驶时长：" + time + "h");
        }
        eventFragment = new RiskEventFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.fl_content, eventFragment).commit();
    }

    @Override
    public void doBusiness(Context mContext) {
        // Only keyId, truckId, riskType, startTime and endTime reach the fragment; the name,
        // distance and time extras are used on this screen alone.
        eventFragment.setRequiredParameter(keyId, truckId, riskType, startTime, endTime);

        eventFragment.findRiskEventList();
    }
}
