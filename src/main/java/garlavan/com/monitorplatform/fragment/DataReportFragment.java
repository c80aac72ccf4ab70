/*
 * Builds a report workbench whose tiles appear only for the logged-in user's menu permissions.
 * Every tile starts hidden, then each non-deleted permission with a known resNode shows its tile
 * and gives it a click target. Company context (name, id, group level) comes from SPUtil when set;
 * otherwise it comes from values this class cached in SPUtils, and getFistCompany refreshes that
 * cache from the server. A tile tap goes through switchActivity, which needs a company name and
 * id, packs them with the resource fields into an Intent, and opens the screen picked by a numeric
 * code. Without company data, a tap only starts the fetch.
 */
package garlavan.com.monitorplatform.fragment;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

import garlavan.com.monitorplatform.R;
import garlavan.com.monitorplatform.activity.AbnormalEquipmentActivity;
import garlavan.com.monitorplatform.activity.AccidentVideoActivity;
import garlavan.com.monitorplatform.activity.DataReportDownActivity;
import garlavan.com.monitorplatform.activity.DriverMessageActivity;
import garlavan.com.monitorplatform.activity.HighRiskActivity;
import garlavan.com.monitorplatform.activity.MonthSpectacularsActivity;
import garlavan.com.monitorplatform.activity.SecurityRankActivity;
import garlavan.com.monitorplatform.activity.StopVideoActivity;
import garlavan.com.monitorplatform.activity.driver.DriverActivity;
import garlavan.com.monitorplatform.activity.report.DayReportActivity;
import garlavan.com.monitorplatform.activity.report.RiskEventsActivity;
import garlavan.com.monitorplatform.activity.report.WeekReportActivity;
import garlavan.com.monitorplatform.base.BaseFragmentV4;
import garlavan.com.monitorplatform.comment.SPUtil;
import garlavan.com.monitorplatform.comment.ToolsUtil;
import garlavan.com.monitorplatform.comment.UrlUtil;
import garlavan.com.monitorplatform.model.FirstCompanyBean;
import garlavan.com.monitorplatform.model.ParentRoot;
import garlavan.com.monitorplatform.model.UserVo;
import garlavan.com.monitorplatform.okservice.HomeService;
import garlavan.com.monitorplatform.okservice.HomeServiceImpl;
import garlavan.com.monitorplatform.okservice.ServiceCallBackListenerImple;
import garlavan.com.monitorplatform.util.LogUtils;
import garlavan.com.monitorplatform.util.SPUtils;

/**
 * 报告数据模块  fragment
 */
public class DataReportFragment extends BaseFragmentV4 {

    @BindView(R.id.linear_work_briefing_day)
    LinearLayout linearWorkBriefingDay;
    @BindView(R.id.view_work_line)
    View viewWorkLine;
    @BindView(R.id.linear_work_briefing_week)
    LinearLayout linearWorkBriefingWeek;
    @BindView(R.id.linear_work_highrisk_bulletin)
    LinearLayout linearWorkHighriskBulletin;
    @BindView(R.id.linear_work_accident_evidence)
    LinearLayout linearWorkAccidentEvidence;
    @BindView(R.id.linear_work_key_driver)
    LinearLayout linearWorkKeyDriver;
    @BindView(R.id.linear_work_device_record)
    LinearLayout linearWorkDeviceRecord;
    @BindView(R.id.linear_work_parking_video)
    LinearLayout linearWorkParkingVideo;
    @BindView(R.id.linear_work_risk_event)
    LinearLayout linearWorkRiskEvent;
    @BindView(R.id.tv_line1)
    TextView tvLine1;
    @BindView(R.id.tv_line2)
    TextView tvLine2;
    /**
     * Company context passed as extras to every report screen. Empty strings mean the context is
     * unknown, and switchActivity then fetches it instead of navigating.
     */
    public String firstCompanyName ="";
    public String firstCompanyId ="";
    public String groupLevel ="";
    /**
     * These are set when the day and weekly tiles are shown. Both true makes the divider between
     * those two tiles visible.
     */
    private boolean flag_day;
    private boolean flag_week;
    /**
     * A new instance is created on each getFistCompany call.
     */
    private HomeService homeService;

    @Override
    public int bindLayout() {
        return R.layout.fragment_data_report;
    }

    @Override
    public void initView(View view) {
        // Binding must happen before initData, which touches every bound view.
        ButterKnife.bind(this, view);

        // SPUtil values win. The work_ keys in SPUtils are only a fallback, written by
        // getFistCompany's callback.
        if(SPUtil.get(getContext(), SPUtil.FIRST_COMPANY_NAME,"").equals("")){
            if (!TextUtils.isEmpty(SPUtils.getString("work_firstCompanyName", ""))) {
                firstCompanyName = SPUtils.getString("work_firstCompanyName", "");
            }
            if (!TextUtils.isEmpty(SPUtils.getString("work_firstCompanyId", ""))) {
                firstCompanyId = SPUtils.getString("work_firstCompanyId", "");
            }
            if (!TextUtils.isEmpty(SPUtils.getString("work_groupLevel", ""))) {
                groupLevel = SPUtils.getString("work_groupLevel", "");
            }
            LogUtils.logy("firstCompanyName 1111111111111111111111111===========");
            // Requests fresh values even after loading the cached ones. The response only updates
            // fields and cache; it does not redraw tiles.
            getFistCompany();

        }else{

            firstCompanyName = SPUtil.get(getContext(), SPUtil.FIRST_COMPANY_NAME,"").toString();
            firstCompanyId = SPUtil.get(getContext(), SPUtil.FIRST_COMPANY_ID,"").toString();
            groupLevel = SPUtil.get(getContext(), SPUtil.GROUP_LEVEL,"").toString();
            LogUtils.logy("firstCompanyName 2222222222222222222222222==========="+firstCompanyName);
        }

        // Runs whether or not company data is ready, since tile visibility depends only on
        // permissions.
        initData();
    }

    private void initData() {
        // Hiding everything first means any permission missing from the list leaves its tile and
        // separators hidden, also on a repeat call.
        linearWorkBriefingWeek.setVisibility(View.GONE);
        linearWorkRiskEvent.setVisibility(View.GONE);
        linearWorkKeyDriver.setVisibility(View.GONE);
        linearWorkAccidentEvidence.setVisibility(View.GONE);
        linearWorkHighriskBulletin.setVisibility(View.GONE);
        linearWorkParkingVideo.setVisibility(View.GONE);
        linearWorkDeviceRecord.setVisibility(View.GONE);
        linearWorkBriefingDay.setVisibility(View.GONE);
        tvLine1.setVisibility(View.GONE);
        tvLine2.setVisibility(View.GONE);
        viewWorkLine.setVisibility(View.GONE);
        flag_day= false;
        flag_week= false;

        // A null permission list leaves every tile and separator hidden.
        if(ToolsUtil.getUser().getMenuPermissions()==null){
            return;
        }
        LogUtils.logy("工作台遍历后台返回的JSON列表判断===========");
        for (int j = 0; j < ToolsUtil.getUser().getMenuPermissions().size(); j++) {
            // Each entry gives a delete flag, display name, id and resNode. They are final so the
            // click listeners below can capture them.
            final int delFlag = ((UserVo.MenuPermissionsBean) ToolsUtil.getUser().getMenuPermissions().get(j)).getDelFlag();
            final String resName = ((UserVo.MenuPermissionsBean) ToolsUtil.getUser().getMenuPermissions().get(j)).getResName();
            final String resId = ((UserVo.MenuPermissionsBean) ToolsUtil.getUser().getMenuPermissions().get(j)).getId();
            final  String  resNode = ((UserVo.MenuPermissionsBean) ToolsUtil.getUser().getMenuPermissions().get(j)).getResNode();

            // Only entries with delFlag 0 count, and an empty or unmatched resNode adds nothing.
            if (delFlag == 0) {
                if(!TextUtils.isEmpty(resNode)){
                    // tvLine1 becomes visible if any of accidentRecord, highRisk, excptDevice or
                    // driverRpt is present. tvLine2 becomes visible if excptStop or safeRank is
                    // present.
                    if( resNode.equals("accidentRecord")){
                        //事故取证
                        tvLine1.setVisibility(View.VISIBLE);
                        linearWorkAccidentEvidence.setVisibility(View.VISIBLE);
                        linearWorkAccidentEvidence.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                switchActivity(1,resName,resId,resNode);
                            }
                        });

                    }else  if (resNode.equals("highRisk") ){
                       // 高风险
                        tvLine1.setVisibility(View.VISIBLE);
                        linearWorkHighriskBulletin.setVisibility(View.VISIBLE);
                        linearWorkHighriskBulletin.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                switchActivity(2,resName,resId,resNode);
                            }
                        });


                    }else  if (resNode.equals("excptStop")  ){
                          // 异常停车
                        tvLine2.setVisibility(View.VISIBLE);
                        linearWorkParkingVideo.setVisibility(View.VISIBLE);
                        linearWorkParkingVideo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                switchActivity(3,resName,resId,resNode);
                            }
                        });


                    }else  if (resNode.equals("excptDevice")  ){
                          //  异常设备
                        tvLine1.setVisibility(View.VISIBLE);
                        linearWorkDeviceRecord.setVisibility(View.VISIBLE);
                        linearWorkDeviceRecord.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                switchActivity(4,resName,resId,resNode);
                            }
                        });


                    }else  if (resNode.equals("dayRpt")  ){
                          //  日简报
                        flag_day=true;
                        linearWorkBriefingDay.setVisibility(View.VISIBLE);
                        linearWorkBriefingDay.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                switchActivity(5,resName,resId,resNode);
                            }
                        });

                    }else  if (resNode.equals("monthRpt")  ){
                          // 周简报
                        flag_week=true;
                        linearWorkBriefingWeek.setVisibility(View.VISIBLE);
                        linearWorkBriefingWeek.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The monthRpt tile opens the weekly report with code 10 and
                                // passes empty strings for name, id and node instead of the
                                // entry's values.
                                switchActivity(10,"","","");
                            }
                        });

                    }else  if (resNode.equals("safeRank")  ){
                         //  风险事件云报表
                        tvLine2.setVisibility(View.VISIBLE);
                        linearWorkRiskEvent.setVisibility(View.VISIBLE);
                        linearWorkRiskEvent.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                switchActivity(11,resName,resId,resNode);
                            }
                        });

                    }else  if (resNode.equals("driverRpt")  ){
                      // 重点驾驶员
                        tvLine1.setVisibility(View.VISIBLE);
                        linearWorkKeyDriver.setVisibility(View.VISIBLE);
                        linearWorkKeyDriver.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                switchActivity(12,resName,resId,resNode);
                            }
                        });
                    }

                }
            }
        }
        // Example: with dayRpt present and monthRpt absent, flag_day is true and flag_week false,
        // so the divider stays hidden. The single & gives the same result as && here.
        if(flag_day& flag_week){
            viewWorkLine.setVisibility(View.VISIBLE);
        }else{
            viewWorkLine.setVisibility(View.GONE);
        }
    }

    @Override
    public void doBusiness(Context mContext) {

    }


    /**
     * @param position 跳转目标
     * @param resName  intent参数
     * @param resId    intent参数
     * @param resNode  intent参数
     */
    private void switchActivity(int position,String resName,String resId,String resNode) {
        // Navigation needs both name and id to be non-empty; group level is not checked.
        if(!TextUtils.isEmpty(firstCompanyName)&&!TextUtils.isEmpty(firstCompanyId)){
            // If SPUtil holds a name, all three fields are reloaded from it so the latest stored
            // selection is used. Otherwise the values from the SPUtils cache or the last fetch
            // stay.
            if(SPUtil.get(getContext(), SPUtil.FIRST_COMPANY_NAME,"").equals("")){
                LogUtils.logy("选择 11111111111111111==========="+firstCompanyName);
            }else{
                firstCompanyName = SPUtil.get(getContext(), SPUtil.FIRST_COMPANY_NAME,"").toString();
                firstCompanyId = SPUtil.get(getContext(), SPUtil.FIRST_COMPANY_ID,"").toString();
                groupLevel = SPUtil.get(getContext(), SPUtil.GROUP_LEVEL,"").toString();
                LogUtils.logy("选择 2222222222222222222222222==========="+firstCompanyName);
            }

            // Every target gets the same five extras; resId and resNode carry the tapped
            // permission entry.
            Intent intent= new Intent();
            intent.putExtra("CompanyName", firstCompanyName);
            intent.putExtra("CompanyId", firstCompanyId);
            intent.putExtra("GroupLevel", groupLevel);
            intent.putExtra("resId", resId);
            intent.putExtra("resNode", resNode);

            // Code mapping: 1 accident evidence, 2 high risk, 3 stop video, 4 abnormal equipment,
            // 5 day report, 10 weekly report, 11 risk events, 12 key driver.
            switch (position) {
                case 1:
                    //事故取证
                    if (!TextUtils.isEmpty(resName)) {
                        intent.putExtra("GvItemName", resName);
                    }
                    intent.setClass(getActivity(), AccidentVideoActivity.class);
                    break;
                case 2:
                    // 高风险
                    intent.setClass(getActivity(), HighRiskActivity.class);
                    break;
                case 3:
                    // 异常停车
                    intent.setClass(getActivity(), StopVideoActivity.class);
                    break;
                case 4:
                    //异常设备
                    intent.setClass(getActivity(), AbnormalEquipmentActivity.class);
                    break;
                case 5:
                    //日简报
                    intent.setClass(getActivity(), DayReportActivity.class);
                    break;
                case 6:
                    // 企业月报
                    intent.setClass(getActivity(), MonthSpectacularsActivity.class);
                    break;
                case 7:

                    // 重点驾驶员
                    intent.setClass(getActivity(), DriverMessageActivity.class);

                    break;
                case 8:
                    // 安全排名
                    intent.setClass(getActivity(), SecurityRankActivity.class);

                    break;
                case 9:
                    // 数据报表
                    intent.setClass(getActivity(), DataReportDownActivity.class);

                    break;
                case 10:
                    // 周简报

                    intent.setClass(getActivity(), WeekReportActivity.class);

                    break;
                case 11:

                    // 风险事件云报表
                    intent.setClass(getActivity(), RiskEventsActivity.class);

                    break;
                case 12:

                    // 重点驾驶员

                    intent.setClass(getActivity(), DriverActivity.class);

                    break;

                default:
                    break;
            }
             // The same Intent object, with its class set by the switch, is handed to gotoOther.
             gotoOther(intent);
        }else{
            // The tap is not replayed after the fetch, so nothing opens until the user taps again
            // once the data has arrived.
            LogUtils.logy("选择 数据为空调接口取数据===========");
            getFistCompany();
        }

    }

    /**
     * Posts the current user id as JSON to the first-company endpoint. The callback fills the
     * three fields and caches each non-null value under the work_ keys that initView reads when
     * SPUtil is empty.
     */
    public  void getFistCompany(){
        homeService = new HomeServiceImpl(new ServiceCallBackListenerImple() {
            @Override
            public void success(Object data) {
                try {
                    // The success path needs a non-null root, status 1 and a non-null obj. obj is
                    // turned back into a string and parsed with fastjson into
                    // FirstCompanyBean.ObjBean.
                    ParentRoot root = (ParentRoot) data;
                    if (root != null) {
                        if (root.getStatus() == 1) {
                            if (root.getObj() != null) {

                                FirstCompanyBean.ObjBean   list  = JSONObject.parseObject(root.getObj().toString(), FirstCompanyBean.ObjBean.class);
                                // The fields are assigned even when null. Only the cache writes
                                // below are guarded, so a null leaves the older SPUtils value in
                                // place, and a null name or id makes the next tap fetch again.
                                firstCompanyName=list.getFirstTeamName();
                                firstCompanyId = list.getFirstTeamId();
                                groupLevel= list.getGroupLevel();


                                if(firstCompanyName != null){
                                    LogUtils.logy("firstCompanyName==========="+firstCompanyName);
                                    SPUtils.putString("work_firstCompanyName", firstCompanyName);
                                }
                                if(firstCompanyId != null){
                                    LogUtils.logy("firstCompanyId==========="+firstCompanyId);
                                    SPUtils.putString("work_firstCompanyId", firstCompanyId);
                                }
                                if(groupLevel != null){
                                    SPUtils.putString("work_groupLevel", groupLevel);
                                }

                            } else {
                                // A status of 1 with no obj, and any status other than 1, both
                                // surface the server message as a toast.
                                toast(root.getMsg());
                            }
                        } else {
                            toast(root.getMsg());
                        }
                    } else {
                        toast(root.getMsg());
                    }
                } catch(Exception e)
                {
                    // Any exception while parsing is printed and swallowed, leaving the fields as
                    // they were or only partly updated.
                    e.printStackTrace();
                }
            }
            @Override
            public void error(String msg) {
                toast(msg);
            }
        });
        // A raw map is used; with no logged-in user the body is an empty JSON object.
        Map map= new HashMap();
        if(ToolsUtil.getUser()!=null) {
            map.put("userId",ToolsUtil.getUser().getUserId());
        }

        // The result comes back only through the listener built above.
        homeService.oprationByContent(UrlUtil.getFistCompany, JSON.toJSONString(map));

    }
}
