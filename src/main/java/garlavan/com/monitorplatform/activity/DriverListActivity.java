/*
 * Shows one team's drivers grouped under letter keys in an expandable list, with an A–Z column
 * that jumps to a group, a text box that filters drivers, and add, edit and delete actions.
 * doBusiness calls getDriverlist, which resets the search view, posts the user name and team id as
 * JSON, parses the reply into DriverListVo groups and hands them to DriverListAdapter.setData.
 * setData expands every group and installs the list listeners. Add and edit both open
 * DriverInfoActivity with request code 1001, and an OK result for that code reloads the list.
 * Delete runs only after a confirmation dialog and reloads on success. The field driverListVos is
 * shared by the index jump, the search, every click handler and the adapter.
 */
package garlavan.com.monitorplatform.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import garlavan.com.monitorplatform.R;
import garlavan.com.monitorplatform.base.BaseActivity;
import garlavan.com.monitorplatform.base.CommonAdapter;
import garlavan.com.monitorplatform.base.ViewHolder;
import garlavan.com.monitorplatform.comment.ScreenShotUtil;
import garlavan.com.monitorplatform.comment.ToolsUtil;
import garlavan.com.monitorplatform.comment.UrlUtil;
import garlavan.com.monitorplatform.model.DriverInfo;
import garlavan.com.monitorplatform.model.DriverListVo;
import garlavan.com.monitorplatform.model.ParentRoot;
import garlavan.com.monitorplatform.okservice.HomeService;
import garlavan.com.monitorplatform.okservice.HomeServiceImpl;
import garlavan.com.monitorplatform.okservice.ServiceCallBackListenerImple;
import garlavan.com.monitorplatform.util.GlideUtil;
import garlavan.com.monitorplatform.view.SlidingButtonView;

/**
 * Relies on BaseActivity calling initView, which looks up every view, before getDriverlist runs,
 * because getDriverlist changes those views at once.
 */
public class DriverListActivity extends BaseActivity implements View.OnClickListener {


    private ListView mLvDriverFirstChart;
    /**
     * A tapped row's position in the index column is also its index in this array, which
     * onFirstCharClickLin uses to find the letter.
     */
    private String[] firstChar = new String[]{"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    private ArrayAdapter<String> firstCharAdapter;
    private ImageView mIvAddDriver;

    // 点击字头出发的点击事件
    private AdapterView.OnItemClickListener onFirstCharClickLin = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Scans the groups in order and selects the first one whose key equals the tapped
            // letter, ignoring case. For example, tapping position 2 ("C") with groups keyed "a"
            // and "c" selects group 1. If no group has that key, the list stays where it is.
            for (int i = 0; i < driverListVos.size(); i++) {
                String key = driverListVos.get(i).getKey();
                if (key.equalsIgnoreCase(firstChar[position])) {
                    mElvDriverList.setSelectedGroup(i);
                    return;
                }
            }
        }
    };
    private String teamId;
    private String teamName;
    DriverListAdapter driverListAdapter;
    HomeService homeService;
    /**
     * A successful load replaces this field with a newly parsed list, so handlers read the field
     * when they run rather than keeping an older reference.
     */
    List<DriverListVo> driverListVos;
    /**
     * Reused for every search: it is cleared and refilled, never replaced, so it stays the same
     * instance the search adapter was built with.
     */
    List<DriverInfo> searchDriverList;
    private ExpandableListView mElvDriverList;
    private EditText mEtMassage;
    private RelativeLayout mRlCheSearch;
    private ListView mLvSearchResult;
    SearchResultAdapter searchResultAdapter;

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        // The team id from the "CompanyId" extra goes with every list request and with every
        // DriverInfoActivity launch.
        teamId = getIntent().getStringExtra("CompanyId");
        teamName = getIntent().getStringExtra("CompanyName");
        initTitleBar(teamName);

        TextView rightView = (TextView) findViewById(R.id.tv_right);
        rightView.setVisibility(View.VISIBLE);
        rightView.setBackgroundResource(R.drawable.icon_add_driver_new);
        rightView.setOnClickListener(this);

        mEtMassage = (EditText) findViewById(R.id.et_massage);
        mEtMassage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty text brings back the grouped list and index column. Any other text runs a
                // full search on the whole text after each change.
                if (editable.length() == 0) {
                    mLvSearchResult.setVisibility(View.GONE);
                    mLvDriverFirstChart.setVisibility(View.VISIBLE);
                    mElvDriverList.setVisibility(View.VISIBLE);
                } else {
                    searchDriver(mEtMassage.getText().toString());
                }
            }
        });

        mRlCheSearch = (RelativeLayout) findViewById(R.id.rl_che_search);
        // Both lists are created before the adapters so that each adapter starts with the same
        // instance the activity reads.
        driverListVos = new ArrayList<>();
        searchDriverList = new ArrayList<>();
        mElvDriverList = (ExpandableListView) findViewById(R.id.elv_driver_list);
        driverListAdapter = new DriverListAdapter(driverListVos, this);
        mElvDriverList.setAdapter(driverListAdapter);

        mLvSearchResult = (ListView) findViewById(R.id.lv_search_result);
        searchResultAdapter = new SearchResultAdapter(this, searchDriverList);
        mLvSearchResult.setAdapter(searchResultAdapter);
        mLvSearchResult.setOnItemClickListener(onSearchDriverLin);

        mLvDriverFirstChart = (ListView) findViewById(R.id.lv_driver_first_chart);

        firstCharAdapter = new ArrayAdapter<>(this, R.layout.array_adapter_text, firstChar);
        mLvDriverFirstChart.setAdapter(firstCharAdapter);
        mLvDriverFirstChart.setOnItemClickListener(onFirstCharClickLin);
        mIvAddDriver = (ImageView) findViewById(R.id.iv_add_driver);
        mIvAddDriver.setOnClickListener(this);


    }

    @Override
    public void doBusiness(Context mContext) {
        getDriverlist();
    }

    @Override
    public void onClick(View v) {
        // The image button and the title bar's right text both open DriverInfoActivity in ADD mode
        // under request code 1001. onActivityResult needs that code to trigger a reload.
        super.onClick(v);
        Intent i = new Intent();
        switch (v.getId()) {
            case R.id.iv_add_driver:
            case R.id.tv_right:
                i.putExtra("addOrEdit", "ADD");
                i.putExtra("CompanyId",teamId);
                i.setClass(this, DriverInfoActivity.class);
                gotoOtherForResult(i, 1001);
                break;
        }
    }

    // 点击搜索目标发出的事件
    private AdapterView.OnItemClickListener onSearchDriverLin = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            // The position indexes searchDriverList, the same list the result adapter shows. The
            // driver opens in EDIT mode with its id and photo.
            DriverInfo driverInfo = searchDriverList.get(position);
            Intent i = new Intent();
            i.putExtra("addOrEdit", "EDIT");
            i.putExtra("CompanyId", teamId);
            i.putExtra("DriverId",driverInfo.getId());
            i.putExtra("ImageUri", driverInfo.getFacePhoto());
            i.setClass(DriverListActivity.this, DriverInfoActivity.class);
            gotoOtherForResult(i, 1001);
        }
    };

    // 搜索事件的点击方法
    private void searchDriver(String SearchMassage) {
        // Every search builds its result in this list.
        if (searchDriverList == null) {
            searchDriverList = new ArrayList<>();
        } else {
            searchDriverList.clear();
        }
        // Matching ignores case. If the text equals a group key, that whole group is added without
        // checking names; otherwise each driver is added when its cn_name contains the text. For
        // example, typing "b" with groups "A" and "B" adds every driver in B, plus any driver in A
        // whose name contains "b".
        for (int i = 0; i < driverListVos.size(); i++) {
            String key = driverListVos.get(i).getKey();
            if (SearchMassage.toLowerCase().equals(key.toLowerCase())) {
                searchDriverList.addAll(driverListVos.get(i).getResultMap());
            } else {
                List<DriverInfo> vehicleInfos = driverListVos.get(i).getResultMap();
                for (DriverInfo driverInfo : vehicleInfos) {
                    if (driverInfo.getCn_name().toLowerCase().contains(SearchMassage.toLowerCase())) {
                        searchDriverList.add(driverInfo);
                    }
                }
            }
        }
        mLvSearchResult.setVisibility(View.VISIBLE);
        mLvDriverFirstChart.setVisibility(View.GONE);
        mElvDriverList.setVisibility(View.GONE);
        // The grouped list and index column are hidden while results show. The empty-text branch
        // of the watcher, or a reload, brings them back.
        searchResultAdapter.setData(searchDriverList);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every add and edit launch uses request code 1001, so any OK return from
        // DriverInfoActivity refreshes the list from the server.
        if (resultCode == Activity.RESULT_OK
                && requestCode == 1001) {
            getDriverlist();
        }
    }


    /*
     * 链表的设置
     */
    private void setListeners() {
        mElvDriverList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                                        int groupPosition, long id) {
                // Returning true consumes the header tap, so a user cannot collapse groups that
                // setData expanded.
                return true;
            }
        });
        mElvDriverList.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {

            @Override
            public void onGroupCollapse(int groupPosition) {

            }
        });
        mElvDriverList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            @Override
            public boolean onChildClick(ExpandableListView parent, View v,
                                        int groupPosition, int childPosition,
                                        long id) {
                // Looks the driver up in driverListVos by group and child position, then opens it
                // in EDIT mode exactly as a search result does.
                DriverInfo driverInfo = driverListVos.get(groupPosition).getResultMap().get(childPosition);
                Intent i = new Intent();
                i.putExtra("addOrEdit", "EDIT");
                i.putExtra("CompanyId",teamId);
                i.putExtra("DriverId",driverInfo.getId());
                i.putExtra("ImageUri", driverInfo.getFacePhoto());
                i.setClass(DriverListActivity.this, DriverInfoActivity.class);
                gotoOtherForResult(i, 1001);
                return false;
            }
        });
        mElvDriverList
                .setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

                    @Override
                    public boolean onItemLongClick(AdapterView<?> parent,
                                                   View view, final int position, long id) {
                        // The flat row position is turned into a packed group/child pair. A group
                        // header yields child -1, so only driver rows get the delete prompt, and
                        // the long press is consumed either way.
                        long packedPos = mElvDriverList
                                .getExpandableListPosition(position);
                        final int groupPosition = ExpandableListView
                                .getPackedPositionGroup(packedPos);
                        final int childPosition = ExpandableListView
                                .getPackedPositionChild(packedPos);


                        if (childPosition != -1) {
                            // The positions are captured at the long press and the driver is
                            // looked up again in driverListVos when "确定" is tapped. Cancel does
                            // nothing.
                            SimpleAlertDialog("删除司机“" + driverListVos.get(groupPosition).getResultMap().get(childPosition).getCn_name() + "”",
                                    "您正在执行删除操作，删除后无法恢复，\n请慎重使用。",
                                    "确定", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            deleteDriver(driverListVos.get(groupPosition).getResultMap().get(childPosition).getId());
                                        }
                                    },
                                    "取消", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                        }
                                    });
                        }
                        return true;
                    }

                });
    }

    /*
     *  司机列表适配器
     */
    private class DriverListAdapter extends BaseExpandableListAdapter implements SlidingButtonView.IonSlidingButtonListener {

        protected List<DriverListVo> driverListVoList;
        protected Context context;
        protected LayoutInflater inflater;

        /**
         * The SlidingButtonView whose menu is open, or null when none is, so at most one open row
         * is tracked.
         */
        private SlidingButtonView mMenu = null;


        public DriverListAdapter(List<DriverListVo> driverListVoList, Context context) {
            this.context = context;
            inflater = LayoutInflater.from(context);
            this.driverListVoList = driverListVoList;
        }

        /**
         * Expanding groups needs this adapter already attached to mElvDriverList, which initView
         * does. The new list is usually the same instance the activity now holds in driverListVos.
         */
        public void setData(List<DriverListVo> driverListVoList) {
            this.driverListVoList = driverListVoList;
            for (int i = 0; i < driverListVoList.size(); i++) {
                mElvDriverList.expandGroup(i);
            }
            notifyDataSetChanged();
            setListeners();
        }

        @Override
        public int getGroupCount() {
            return driverListVoList.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return driverListVoList.get(groupPosition).getResultMap().size();
        }

        @Override
        public DriverListVo getGroup(int groupPosition) {
            return driverListVoList.get(groupPosition);
        }

        @Override
        public DriverInfo getChild(int groupPosition, int childPosition) {
            return driverListVoList.get(groupPosition).getResultMap().get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            // Ids are just positions, so child ids repeat across groups (the first child of every
            // group has id 0).
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded,
                                 View convertView, ViewGroup parent) {
            // A new header view is inflated on every call and convertView is not reused.
            View view = inflater.inflate(R.layout.common_language_list_item3, null);
            TextView groupName = (TextView) view.findViewById(R.id.tv_common_language);
            groupName.setText(getGroup(groupPosition).getKey());
            return view;
        }

        @Override
        public View getChildView(final int groupPosition, final int childPosition,
                                 boolean isLastChild, View convertView, ViewGroup parent) {
            // The row's root is a SlidingButtonView. Registering this adapter as its listener lets
            // the adapter record open menus and close them when another row is touched.
            View view = inflater.inflate(R.layout.driver_list_child_item, null);
            ((SlidingButtonView) view).setSlidingButtonListener(this);
            RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.rl_content);
            // Sizes the row's content part to the full screen width.
            relativeLayout.getLayoutParams().width = ScreenShotUtil.getScreenWidth(context);
            relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap while any row's menu is open only closes that menu. The edit screen
                    // opens only when no menu is open.
                    if (menuIsOpen()) {
                        closeMenu();
                    } else {
                        DriverInfo driverInfo = driverListVos.get(groupPosition).getResultMap().get(childPosition);
                        Intent i = new Intent();
                        i.putExtra("addOrEdit", "EDIT");
                        i.putExtra("CompanyId",teamId);
                        i.putExtra("DriverId",driverInfo.getId());
                        i.putExtra("ImageUri", driverInfo.getFacePhoto());
                        i.setClass(DriverListActivity.this, DriverInfoActivity.class);
                        gotoOtherForResult(i, 1001);
                    }
                }
            });

            TextView deleteView = (TextView) view.findViewById(R.id.tv_delete);
            deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Shows the same confirmation as the long-press path, taking positions from
                    // this getChildView call, and deletes through deleteDriver on "确定".
                    if (childPosition != -1) {
                        SimpleAlertDialog("删除司机“" + driverListVos.get(groupPosition).getResultMap().get(childPosition).getCn_name() + "”",
                                "您正在执行删除操作，删除后无法恢复，\n请慎重使用。",
                                "确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        deleteDriver(driverListVos.get(groupPosition).getResultMap().get(childPosition).getId());
                                    }
                                },
                                "取消", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                });
                    }
                }
            });

            ImageView iconImg = (ImageView) view.findViewById(R.id.img_che);
            TextView iconTitle = (TextView) view.findViewById(R.id.item_title);
            // The face photo is loaded through GlideUtil and the driver's cn_name is shown as the
            // title.
            GlideUtil.glideDisPlay2(getChild(groupPosition, childPosition).getFacePhoto(), iconImg, DriverListActivity.this);
            iconTitle.setText(getChild(groupPosition, childPosition).getCn_name());
            return view;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        @Override
        public void onMenuIsOpen(View view) {
            // The row that reports an open menu becomes the tracked one.
            mMenu = (SlidingButtonView) view;
        }

        @Override
        public void onDownOrMove(SlidingButtonView slidingButtonView) {
            // A touch on a different row closes the open menu. A touch on the row that is already
            // open leaves it open.
            if (menuIsOpen()) {
                if (mMenu != slidingButtonView) {
                    closeMenu();
                }
            }
        }

        public void closeMenu() {
            // Dereferences mMenu, so callers check menuIsOpen first, as the row click and
            // onDownOrMove do.
            mMenu.closeMenu();
            mMenu = null;
        }

        public Boolean menuIsOpen() {
            if (mMenu != null) {
                return true;
            }
            return false;
        }
    }

    /*
     * 搜索结果适配器
     */
    private class SearchResultAdapter extends CommonAdapter<DriverInfo> {
        private List<DriverInfo> driverInfoList;

        public SearchResultAdapter(Context context, List<DriverInfo> item) {
            super(context, item, R.layout.driver_list_child_item2);
        }

        /**
         * searchDriver calls this with searchDriverList, the same instance passed to the
         * constructor, so notifyDataSetChanged redraws the rows from the refilled list.
         */
        public void setData(List<DriverInfo> driverInfoList) {
            this.driverInfoList = driverInfoList;
            notifyDataSetChanged();
        }

        @Override
        public void convert(ViewHolder holder, DriverInfo item, int position) {
            // Binds the photo and name the same way the grouped list's child rows do, but uses the
            // driver_list_child_item2 layout.
            ImageView iconImg = (ImageView) holder.getView(R.id.img_che);
            TextView iconTitle = (TextView) holder.getView(R.id.item_title);
            GlideUtil.glideDisPlay2(item.getFacePhoto(), iconImg, DriverListActivity.this);
            iconTitle.setText(item.getCn_name());
        }
    }
    /*
     * 获取司机列表
     */
    private void getDriverlist() {
        // Clearing the text fires afterTextChanged with empty text, which sets the same visibility
        // again, so any earlier search is discarded before the reload.
        mLvSearchResult.setVisibility(View.GONE);
        mLvDriverFirstChart.setVisibility(View.VISIBLE);
        mElvDriverList.setVisibility(View.VISIBLE);
        mEtMassage.setText("");
        homeService = new HomeServiceImpl(new ServiceCallBackListenerImple() {
            @Override
            public void success(Object o) {
                disMissLoading();
                ParentRoot root = (ParentRoot) o;
                // Status 1 with an obj means the obj's string form is a JSON array of DriverListVo
                // groups. A non-empty result goes to the adapter, and an empty one shows the empty
                // view instead.
                if (root != null && root.getStatus() == 1 && root.getObj() != null) {
                    String content = root.getObj().toString();
                    // Replaces the shared field before the adapter gets it, so click handlers and
                    // the adapter see the same new groups.
                    driverListVos = JSONArray.parseArray(content, DriverListVo.class);
                    if (driverListVos != null && driverListVos.size() > 0) {
                        driverListAdapter.setData(driverListVos);
                    } else {
                        showEmptyView(DriverListActivity.this, mElvDriverList, "暂无数据，请点击上方按钮添加司机", getResources().getDrawable(R.drawable.icon_no_data_default));
                    }
                } else if (root != null && root.getStatus() == 10000) {
                    // Status 10000 empties the current list in place and pushes it to the adapter
                    // so old rows disappear, then shows the empty view.
                    driverListVos.clear();
                    driverListAdapter.setData(driverListVos);
                    showEmptyView(DriverListActivity.this, mElvDriverList, "暂无数据，请点击上方按钮添加司机", getResources().getDrawable(R.drawable.icon_no_data_default));
                } else {
                    toast(root.getMsg());
                }
            }

            @Override
            public void error(String str) {
                // The loading indicator started below is hidden on both success and error, and the
                // message is shown as a toast.
                disMissLoading();
                toast(str);
            }
        });
        // The indicator is shown after the callback is built and before the request is sent.
        showLoading();
        // 设置查询条件
        Map<String, String> map = new HashMap<String, String>();
        // The body is a JSON object with userName, added only when a user is stored, and teamId.
        // For example, {"userName":"x","teamId":"7"} is sent to UrlUtil.getDriverList.
        if (ToolsUtil.getUser() != null) {
            map.put("userName", ToolsUtil.getUser().getUsername());
        }
        map.put("teamId", teamId);
        String content = JSON.toJSONString(map);
        homeService.oprationByContent(UrlUtil.getDriverList, content);
    }
    /*
     * 删除司机
     */
    private void deleteDriver(String driverId) {
        // Status 1 counts as success: it shows a toast and reloads the whole list, which also
        // resets any search.
        homeService = new HomeServiceImpl(new ServiceCallBackListenerImple() {
            @Override
            public void success(Object o) {
                disMissLoading();
                ParentRoot root = (ParentRoot) o;
                if (root != null && root.getStatus() == 1) {
                    toast("删除成功");
                    getDriverlist();
                } else {
                    toast(root.getMsg());
                }
            }

            @Override
            public void error(String str) {
                disMissLoading();
                toast(str);
            }
        });
        showLoading();
        Map<String, String> map = new HashMap<String, String>();
        if (ToolsUtil.getUser() != null) {
            map.put("userName", ToolsUtil.getUser().getUsername());
        }
        // The body carries userName when a user is stored, plus the id of the driver chosen in the
        // dialog.
        map.put("driverId", driverId);

        String content = JSON.toJSONString(map);
        homeService.oprationByContent(UrlUtil.deleteDriver, content);
    }
    /**
     * BaseActivity uses this layout resource for the content view that initView searches.
     */
    @Override
    public int bindLayout() {
        return R.layout.driver_list_activity;
    }
}
