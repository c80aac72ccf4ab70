/*
 * Shows a truck's warning and event rows in a list with an empty-state view, and opens a photo
 * page when a warning row is tapped. The truck id goes from newInstance into the arguments Bundle
 * under "TruckId", is read back in onCreate, and is later passed on to the photo page. Rows are
 * never fetched here: doBusiness does nothing, and the owner pushes data in with changeData. That
 * call may come before or after initView, because the field list keeps the data either way.
 */
package garlavan.com.monitorplatform.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import garlavan.com.monitorplatform.activity.TrackPhotosActivity;
import garlavan.com.monitorplatform.R;
import garlavan.com.monitorplatform.adapter.TrackDetailsMessageAdapter;
import garlavan.com.monitorplatform.base.BaseFragmentV4;
import garlavan.com.monitorplatform.model.TrackMessageBean;

/**
 * 轨迹详情的预警信息：近24小时的预警和事件，点预警看照片
 */
public class TrackDetailsMessageFragment extends BaseFragmentV4 {

    private ListView lvMessage;
    private TextView tvEmpty;
    private TrackDetailsMessageAdapter adapter;
    /**
     * Shared by the adapter and the click listener; it starts empty, so the list shows tvEmpty
     * until data arrives.
     */
    private List<TrackMessageBean> list = new ArrayList<>();
    private String truckId;

    public TrackDetailsMessageFragment() {
    }

    public static TrackDetailsMessageFragment newInstance(String truckId) {
        TrackDetailsMessageFragment fragment = new TrackDetailsMessageFragment();
        Bundle args = new Bundle();
        args.putString("TruckId", truckId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            truckId = getArguments().getString("TruckId");
        }
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_track_details_message;
    }

    @Override
    public void initView(View view) {
        lvMessage = (ListView) view.findViewById(R.id.lv_message);
        tvEmpty = (TextView) view.findViewById(R.id.tv_empty);
        adapter = new TrackDetailsMessageAdapter(mActivity, list);
        lvMessage.setAdapter(adapter);
        lvMessage.setEmptyView(tvEmpty);
        lvMessage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads from the field, so after changeData replaces list, the position indexes
                // the same list the adapter was last given.
                TrackMessageBean bean = list.get(position);
                // 只有预警（type 1）有照片
                if ("1".equals(bean.getType())) {
                    Intent intent = new Intent(mActivity, TrackPhotosActivity.class);
                    intent.putExtra("TruckId", truckId);
                    intent.putExtra("CreateTime", bean.getCreateTime());
                    intent.putExtra("RiskCode", bean.getRiskCode());
                    gotoOther(intent);
                }
            }
        });
    }

    @Override
    public void doBusiness(Context mContext) {
    }

    /**
     * 更新预警列表
     */
    public void changeData(List<TrackMessageBean> datas) {
        // A null argument becomes an empty list, which brings the empty view back. Before initView
        // has run, adapter is null and only the field is set; initView then builds the adapter on
        // that stored list.
        list = datas == null ? new ArrayList<TrackMessageBean>() : datas;
        if (adapter != null) {
            adapter.onChangeData(list);
        }
    }
}
