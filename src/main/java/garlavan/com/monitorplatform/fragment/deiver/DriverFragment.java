/*
 * Shows one period's top-five driver ranking in a list and opens a driver's details screen when a
 * row is tapped. The period is fixed when the fragment is created, from the "type" argument, and
 * it decides both which list of an incoming DriverTopBean is displayed and which dateType string
 * is passed on. The fragment fetches nothing itself: data arrives as EventBus MessageEvent posts,
 * received between initView and onDestroyView, and each post replaces the whole list.
 */
package garlavan.com.monitorplatform.fragment.deiver;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;

import garlavan.com.monitorplatform.R;
import garlavan.com.monitorplatform.activity.driver.DriverDetailsActivity;
import garlavan.com.monitorplatform.adapter.driver.DriverAdapter;
import garlavan.com.monitorplatform.base.BaseFragmentV4;
import garlavan.com.monitorplatform.model.DriverTopBean;
import garlavan.com.monitorplatform.model.DriverTopListBean;
import garlavan.com.monitorplatform.model.MessageEvent;
import garlavan.com.monitorplatform.util.LogUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DriverFragment extends BaseFragmentV4 {
    public DriverFragment() {
        // Required empty public constructor
    }

    /**
     * Built in initViewContext together with its click listener, and replaced each time the view
     * is created again.
     */
    private DriverAdapter driverAdapter;
    private LinearLayout linear_empty;
    /**
     * Stays 0 when no arguments are set; a value other than 0, 1 or 2 changes nothing on update
     * and sends lastDay on click.
     */
    private int type = 0;//0当天  1 本周  2 本月

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments exist only when the fragment is built through newInstance, so one made with
        // the empty constructor keeps type 0.
        if (getArguments() != null) {
            type = getArguments().getInt("type");
        }
    }

    /**
     * The period goes into the arguments bundle rather than straight into the field, so the system
     * restores it when it recreates the fragment from saved state.
     */
    public static DriverFragment newInstance(int type) {
        DriverFragment fragment = new DriverFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_driver;
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    public void initView(final View view) {
        // The guard stops a second initView, for example after the view is recreated, from
        // registering twice, which EventBus rejects with an exception.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        initViewContext(view);

        LogUtils.logy("initView======================" + type);
    }

    public void initViewContext(final View view) {
        RecyclerView recycler_view = view.findViewById(R.id.recycler_view);
        linear_empty = view.findViewById(R.id.linear_empty);

        recycler_view.setLayoutManager(new LinearLayoutManager(mActivity));
        driverAdapter = new DriverAdapter(mActivity);
        recycler_view.setAdapter(driverAdapter);

        driverAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DriverTopListBean item = driverAdapter.getItem(position);
                // A position with no item does nothing, so no details screen opens with missing
                // data.
                if (item != null) {
                    Intent intent = new Intent(mActivity, DriverDetailsActivity.class);
                    intent.putExtra("driverId", item.getDriverId());
                    // The whole bean travels as an extra, so DriverTopListBean must stay a type
                    // that putExtra accepts, such as Serializable or Parcelable.
                    intent.putExtra("driverTopListBean", item);

                    // Turns the period into the dateType string for the details screen; for
                    // example type 1 sends "lastWeek".
                    switch (type) {
                        case 0://当天
                            intent.putExtra("dateType", "lastDay");
                            break;
                        case 1://周
                            intent.putExtra("dateType", "lastWeek");
                            break;
                        case 2://月
                            intent.putExtra("dateType", "lastMonth");
                            break;
                        default:
                            intent.putExtra("dateType", "lastDay");
                            break;
                    }

                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Unregistering here stops events from reaching views that no longer exist; type survives
        // in the fragment, so a later initView registers again.
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * MAIN mode delivers the event on the UI thread, which the adapter and visibility changes
     * need. Events without a DriverTopBean are skipped, so other uses of MessageEvent leave the
     * list as it is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdateMessageEvent(MessageEvent event) {
        if (event != null) {
            if(event.getDriverTopBean()!=null){
                update_list_data(event.getDriverTopBean());
            }
        }
    }

    /**
     * Replaces the list with the top-five list for this fragment's period. For example, with type
     * 2 and a getLastMonthTop5 of three entries, those three rows are shown and the empty view is
     * hidden; a null or empty list clears the adapter and shows the empty view instead.
     */
    private void update_list_data(DriverTopBean driverTopBean) {
        LogUtils.logy("重点司机数据更新 update_list_data ======================" + type);

        switch (type) {
            case 0://当天
                if (driverTopBean.getLastDayTop5() != null && driverTopBean.getLastDayTop5().size() > 0) {
                    if (driverAdapter != null) {
                        driverAdapter.setNewData(driverTopBean.getLastDayTop5());
                    }
                    linear_empty.setVisibility(View.GONE);
                } else {
                    if (driverAdapter != null) {
                        driverAdapter.setNewData(null);
                    }
                    linear_empty.setVisibility(View.VISIBLE);
                }
                break;
            case 1://周
                if (driverTopBean.getLastWeekTop5() != null &&
                        driverTopBean.getLastWeekTop5().size() > 0) {
                    if (driverAdapter != null) {
                        driverAdapter.setNewData(driverTopBean.getLastWeekTop5());
                    }
                    linear_empty.setVisibility(View.GONE);
                } else {
                    if (driverAdapter != null) {
                        driverAdapter.setNewData(null);
                    }
                    linear_empty.setVisibility(View.VISIBLE);
                }
                break;
            case 2://月
                if (driverTopBean.getLastMonthTop5() != null &&
                        driverTopBean.getLastMonthTop5().size() > 0) {
                    if (driverAdapter != null) {
                        driverAdapter.setNewData(driverTopBean.getLastMonthTop5());
                    }
                    linear_empty.setVisibility(View.GONE);
                } else {
                    if (driverAdapter != null) {
                        driverAdapter.setNewData(null);
                    }
                    linear_empty.setVisibility(View.VISIBLE);
                }
                break;
        }
    }
}
