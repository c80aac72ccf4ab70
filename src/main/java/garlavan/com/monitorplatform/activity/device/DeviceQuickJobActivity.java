/*
 * Shows a list of search results passed in by the caller, and opens CarStatusActivity for a tapped
 * entry. initView reads the result list, the plate number, the company id and the time range from
 * the launching intent. It then sets up the RecyclerView with a DeviceQuickJobAdapter and adds a
 * header that holds the plate text. The item click listener copies the tapped entry's ids and
 * status, plus the stored company id and time range, into a new intent. It picks a dataType from
 * the status, starts the next screen and closes this one.
 */
package garlavan.com.monitorplatform.activity.device;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import garlavan.com.monitorplatform.R;
import garlavan.com.monitorplatform.adapter.device.DeviceQuickJobAdapter;
import garlavan.com.monitorplatform.base.BaseActivity;
import garlavan.com.monitorplatform.model.FastRepairBeanObj;
import garlavan.com.monitorplatform.util.LogUtils;

/**
 * 查找结果
 */
public class DeviceQuickJobActivity extends BaseActivity {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * Created in initView before addHeadView runs, because addHeadView adds its header to this
     * adapter.
     */
    private DeviceQuickJobAdapter deviceResultAdapter;
    /**
     * Result list taken from the "ListBean" serializable extra. It stays null when the extra is
     * absent, and then the adapter gets no data.
     */
    private List<FastRepairBeanObj> list_data;
    /**
     * Values read from the launching intent. teamId comes from the "CompanyId" extra, and it is
     * passed on unchanged to the next screen together with startTime and endTime.
     */
    private String LicensePlate, teamId, startTime, endTime;
    /**
     * Set only by addHeadView, so it is null until that method has run.
     */
    private TextView tv_LicensePlate;


    @Override
    public int bindLayout() {
        return R.layout.activity_device_quick_job;
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        ButterKnife.bind(this);
        initTitleBar("查找结果");
        // Unchecked cast: the caller must put a serializable List of FastRepairBeanObj under
        // "ListBean", or a ClassCastException is thrown here.
        list_data = (List<FastRepairBeanObj>) getIntent().getSerializableExtra("ListBean");
        LicensePlate = getIntent().getStringExtra("LicensePlate");
        teamId = getIntent().getStringExtra("CompanyId");
        startTime = getIntent().getStringExtra("startTime");
        endTime = getIntent().getStringExtra("endTime");

        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        deviceResultAdapter = new DeviceQuickJobAdapter();
        recyclerview.setAdapter(deviceResultAdapter);

        // Must run after the adapter is created and before the plate text is set below, because it
        // creates tv_LicensePlate.
        addHeadView();

        if (list_data != null) {
            deviceResultAdapter.setNewData(list_data);
        }
        if (!TextUtils.isEmpty(LicensePlate)) {
            // An empty or missing plate leaves the header text as the layout defines it.
            tv_LicensePlate.setText(LicensePlate);
        }
        deviceResultAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                LogUtils.logm("position ==========" + position);
                // The rest of the handler runs only when an item exists at the clicked position.
                FastRepairBeanObj fastRepairBean = deviceResultAdapter.getItem(position);
                if (fastRepairBean != null) {
                    LogUtils.logm("fastRepairBean.getLicensePlate() ==========" + fastRepairBean.getLicensePlate());
                    Intent intent = new Intent(DeviceQuickJobActivity.this, CarStatusActivity.class);
                    intent.putExtra("TruckId", fastRepairBean.getTruckId());
                    intent.putExtra("LicensePlate", fastRepairBean.getLicensePlate());
                    intent.putExtra("Status", fastRepairBean.getRealStatus());
                    intent.putExtra("FlowId", fastRepairBean.getFlowId());
                    intent.putExtra("CompanyId", teamId);
                    intent.putExtra("startTime", startTime);
                    intent.putExtra("endTime", endTime);
                    // Maps the status string to the dataType extra. "1" and "11" give toBeInstall,
                    // "2" gives toBeNet, and "3", "33" and "4" give waitRepair. "34" gives
                    // toCheckAudit, "7" gives toBeDemolished and "8" gives toChaijiAudit. "5",
                    // "Y", "N", "S", any other value and an empty status add no dataType.
                    if (!TextUtils.isEmpty(fastRepairBean.getRealStatus())) {
                        if (fastRepairBean.getRealStatus().equals("1")) {
                            //待安装
                            intent.putExtra("dataType", "toBeInstall");
                        } else if (fastRepairBean.getRealStatus().equals("11")) {
                            intent.putExtra("dataType", "toBeInstall");
                        } else if (fastRepairBean.getRealStatus().equals("2")) {
                            //待联网
                            intent.putExtra("dataType", "toBeNet");
                        } else if (fastRepairBean.getRealStatus().equals("3")) {
                            //待维修
                            intent.putExtra("dataType", "waitRepair");
                        } else if (fastRepairBean.getRealStatus().equals("33")) {
                            intent.putExtra("dataType", "waitRepair");
                        } else if (fastRepairBean.getRealStatus().equals("4")) {
                            intent.putExtra("dataType", "waitRepair");
                        } else if (fastRepairBean.getRealStatus().equals("34")) {
                            //待验修
                            intent.putExtra("dataType", "toCheckAudit");
                        } else if (fastRepairBean.getRealStatus().equals("7")) {
                            //待拆除
                            intent.putExtra("dataType", "toBeDemolished");
                        } else if (fastRepairBean.getRealStatus().equals("8")) {
                            //待拆机审核
                            intent.putExtra("dataType", "toChaijiAudit");
                        } else if (fastRepairBean.getRealStatus().equals("5")) {
                        } else if (fastRepairBean.getRealStatus().equals("Y")) {
                        } else if (fastRepairBean.getRealStatus().equals("N")) {
                        } else if (fastRepairBean.getRealStatus().equals("S")) {
                        }
                    }
                    startActivity(intent);
                    // Because this screen is closed after the start, Back from CarStatusActivity
                    // does not return to these results.
                    finish();
                }
            }
        });
    }

    private void addHeadView() {
        // Inflates with the RecyclerView's parent so the header gets layout params from it.
        // Passing false means the view is attached only through addHeaderView.
        View view = getLayoutInflater().inflate(R.layout.header_device_result_layout, (ViewGroup) recyclerview.getParent(), false);
        tv_LicensePlate = (TextView) view.findViewById(R.id.tv_LicensePlate);
        deviceResultAdapter.addHeaderView(view);
    }

}
