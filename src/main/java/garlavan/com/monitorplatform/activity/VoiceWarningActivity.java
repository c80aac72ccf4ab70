/*
 * Shows the record list for one truck named in the intent, sends new audio text to that truck and
 * opens the talkback screen. doBusiness loads the vehicle details and a first page of records.
 * Each later pull-to-refresh fetches another page and inserts it at the top, while a successfully
 * sent text is appended locally at the bottom. For vehicles whose getMangrovers() is "s17_cloud",
 * the details response starts request_s17_cloud, which stores accessSession, mediaIP and mediaPort
 * for the talkback intent and retries on failure. onResume and the "s17_accessSession" bus event
 * both request the session again, and the bus registration made in initView is released in
 * onDestroy.
 */
package garlavan.com.monitorplatform.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.rxjava.rxlife.RxLife;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import garlavan.com.monitorplatform.R;
import garlavan.com.monitorplatform.adapter.VoiceWarningListAdapter;
import garlavan.com.monitorplatform.base.BaseActivity;
import garlavan.com.monitorplatform.comment.EventBusUtils;
import garlavan.com.monitorplatform.comment.ToolsUtil;
import garlavan.com.monitorplatform.comment.UrlUtil;
import garlavan.com.monitorplatform.model.ParentRoot;
import garlavan.com.monitorplatform.model.RelieveRecordBean;
import garlavan.com.monitorplatform.model.RelieveRecordList;
import garlavan.com.monitorplatform.model.S17CloudBean;
import garlavan.com.monitorplatform.model.VehicleInfo;
import garlavan.com.monitorplatform.okhttp.ErrorInfo;
import garlavan.com.monitorplatform.okhttp.OnError;
import garlavan.com.monitorplatform.okservice.HomeService;
import garlavan.com.monitorplatform.okservice.HomeServiceImpl;
import garlavan.com.monitorplatform.okservice.ServiceCallBackListenerImple;
import garlavan.com.monitorplatform.util.LogUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rxhttp.wrapper.param.RxHttp;

public class VoiceWarningActivity extends BaseActivity implements View.OnClickListener{

    private SmartRefreshLayout mRefreshLayout;
    //列表数据
    private ListView mLvMassage;
    private EditText mEtMassage;
    private ImageView mIvCommonMassage;
    private Button mIvSendMassage;
    private RelativeLayout mRlMassage;
    /**
     * Read from the intent in initView; truckId is the key every request sends, and a truckNo of
     * "--" is treated as no number, both in the title and in the talkback intent.
     */
    private String truckId;
    private String licensePlate;  //车牌号
    private String truckNo;

    /**
     * Every request method replaces this with a new HomeServiceImpl, so it only ever refers to the
     * service of the latest request.
     */
    private HomeService homeService;
    //每页数据的页面数
    private int pages;
    /**
     * Paging starts at page 1 with size 1, so the first load from doBusiness asks for a single
     * record; the first refresh switches to pages of 10.
     */
    private int pageNumber = 1;
    private int pageSize = 1;

    /**
     * Refreshed pages are inserted at index 0 and sent texts are appended at the end, and the
     * adapter is handed this same list after every change.
     */
    private List<RelieveRecordBean> relieveRecordBeens = new ArrayList<>();
    private VoiceWarningListAdapter voiceWarningListAdapter;
    private VehicleInfo vehicleInfo;
    private int firstFlag;//为0么为首次请求数据，1，2刷新请求

    private String accessSession; // 服务器接口返回
    private String mediaIP;
    private int mediaPort;
    private int count = 0; // s17_cloud 请求服务器次数
    private boolean is_s17_cloud = false; // 是否已成功请求 s17_cloud 服务器

    @Override
    public int bindLayout() {
        return R.layout.voice_warning_activity;
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        // Registered here and unregistered in onDestroy, so track_Message receives events only
        // while the activity exists.
        EventBusUtils.register(this);
        truckId = getIntent().getStringExtra("TruckId");
        licensePlate = getIntent().getStringExtra("LicensePlate");
        truckNo = getIntent().getStringExtra("TruckNo");
        firstFlag = 0;
        // A missing number or the "--" placeholder leaves only the plate in the title.
        if (truckNo !=null && !truckNo.equals("--"))
            initTitleBar(licensePlate +" | "+truckNo);
        else
            initTitleBar(licensePlate);
        mLvMassage = (ListView) findViewById(R.id.lv_massage);
        // Starts with no data; setData is called with relieveRecordBeens after each load or send.
        voiceWarningListAdapter = new VoiceWarningListAdapter(this,null);
        mLvMassage.setAdapter(voiceWarningListAdapter);
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        mRefreshLayout.setEnableLoadmoreWhenContentNotFull(true);
        mRefreshLayout.setEnableOverScrollBounce(false);//是否启用越界回弹
        mRefreshLayout.setRefreshHeader(new MaterialHeader(this));
        // Pulling down drives paging rather than a reload. The first pull restarts at page 1 with
        // size 10, and later pulls step pageNumber up until it reaches pages. With pages = 3,
        // pulls request pages 1, 2 and 3, and the fourth only shows the all-loaded toast.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if(firstFlag == 0){
                    //当前请求的页码
                    pageNumber = 1;
                    pageSize = 10;
                    // Set before the response arrives, so that success removes index 0, the record
                    // from the size-1 first load, before inserting this page.
                    firstFlag = 1;
                    getRelieveRecordList();
                }else {
                    if(pageNumber < pages){
                        pageNumber = pageNumber + 1;
                        getRelieveRecordList();
                    }else{
                        toast("已经加载全部数据");
                        mRefreshLayout.finishLoadmore(100);
                    }
                }
                // Called right after the request starts rather than from its callback, so the
                // header closes without waiting for the response.
                mRefreshLayout.finishRefresh();
            }
        });

        mEtMassage = (EditText)findViewById(R.id.et_massage);
        //禁止edittext所有的特殊字符
        ToolsUtil.setEditTextInhibitInputSpeChat(mEtMassage);

        mIvCommonMassage = (ImageView)findViewById(R.id.iv_common_massage);
        mIvCommonMassage.setOnClickListener(this);
        mIvSendMassage = (Button)findViewById(R.id.iv_send_massage);
        mIvSendMassage.setOnClickListener(this);
        mRlMassage = (RelativeLayout)findViewById(R.id.rl_massage);
        ImageView iv_voice_call = (ImageView)findViewById(R.id.iv_voice_call);
        iv_voice_call.setOnClickListener(this);
    }


    @Override
    public void doBusiness(Context mContext) {
        // Both requests start together and their callbacks run independently, which is why the
        // talkback button checks vehicleInfo itself.
        getVehicleDetailInfo();
        getRelieveRecordList();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()){
            case R.id.iv_voice_call:
                //打开语音通话界面
                Intent intent = new Intent();
                // Without details nothing can be passed to the talkback screen, so this tap only
                // refetches them and the user must tap again.
                if (vehicleInfo == null) {
                    toast("参数配置异常，请刷新重试");
                    getVehicleDetailInfo();
                    return;
                }
                // The server IP, both ports and both credentials must be present; an empty login
                // name or password passes, and only a null one stops here.
                if (TextUtils.isEmpty(vehicleInfo.getIP()) ||
                        TextUtils.isEmpty(vehicleInfo.getServerPort()) ||
                        TextUtils.isEmpty(vehicleInfo.getLiveVideoPort()) ||
                        vehicleInfo.getLoginName() == null ||
                        vehicleInfo.getPassWord() == null) {
                    toast("对讲通话配置中");
                    return;
                }

                // s17_cloud vehicles also need the session from request_s17_cloud. A tap before it
                // arrives starts a new request and returns, so a later tap opens the screen.
                if (vehicleInfo != null && (!TextUtils.isEmpty(vehicleInfo.getMangrovers()) && vehicleInfo.getMangrovers().equals("s17_cloud")) && (TextUtils.isEmpty(accessSession) || TextUtils.isEmpty(mediaIP))) {
                    toast("对讲通话配置中");
                    request_s17_cloud(vehicleInfo);
                    return;
                }

                intent.putExtra("TruckId", truckId);
                // These four extras fall back to empty strings, so TalkBackActivity always
                // receives a string even when the details lack the value.
                if (!TextUtils.isEmpty(truckNo) && !truckNo.equals("--")) {
                    intent.putExtra("TruckNo", truckNo);
                }else{
                    intent.putExtra("TruckNo","");
                }
                if (!TextUtils.isEmpty(vehicleInfo.getDriverName())) {
                    intent.putExtra("Driver", vehicleInfo.getDriverName());
                }else {
                    intent.putExtra("Driver","");
                }
                if (vehicleInfo.getPlate() != null) {
                    intent.putExtra("LicensePlate", vehicleInfo.getPlate());
                }else{
                    intent.putExtra("LicensePlate","");
                }
                if (vehicleInfo.getVehicleId() != null) {
                    intent.putExtra("VehicleId", vehicleInfo.getVehicleId());
                }else{
                    intent.putExtra("VehicleId","");
                }
                intent.putExtra("PlateColor", vehicleInfo.getPlateColor());
                intent.putExtra("CHANNELS", vehicleInfo.getChannels());
                intent.putExtra("IP", vehicleInfo.getIP());
                intent.putExtra("RPORT", vehicleInfo.getServerPort());
                intent.putExtra("VPORT", vehicleInfo.getLiveVideoPort());
                intent.putExtra("LOGINNAME",vehicleInfo.getLoginName());
                intent.putExtra("PASSWORD",vehicleInfo.getPassWord());
                intent.putExtra("SIM",vehicleInfo.getSim());

                intent.putExtra("MANGROVERS",vehicleInfo.getMangrovers());

                // The session extras are present only after request_s17_cloud has stored a
                // session; mediaPort is always sent and stays 0 until then.
                if (accessSession != null) {
                    intent.putExtra("accessSession", accessSession);
                }

                if (mediaIP != null) {
                    intent.putExtra("mediaIP", mediaIP);
                }

                intent.putExtra("mediaPort", mediaPort);

                intent.setClass(VoiceWarningActivity.this, TalkBackActivity.class);
                gotoOther(intent);
                break;
            // Request code 1001 is matched in onActivityResult, which copies the chosen phrase
            // into the input box.
            case R.id.iv_common_massage:
                //常用语
                gotoOtherForResult(CommonLanguageActivity.class,1001);
                break;
            case R.id.iv_send_massage:
                String massage = mEtMassage.getText().toString().trim();
                // The input is trimmed first, so text made only of spaces is never sent.
                if(!TextUtils.isEmpty(massage)){
                    sendAudioText(massage);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the input unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1001:
                    //常用语返回的数据
                    String returnMsg = data.getStringExtra("MESSAGE");
                    mEtMassage.setText(returnMsg);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Fetches page pageNumber of size pageSize for truckId and merges it according to firstFlag.
     * The first load replaces the list, the first refresh drops index 0 and prepends, and later
     * refreshes only prepend.
     */
    private void getRelieveRecordList() {
        homeService = new HomeServiceImpl(new ServiceCallBackListenerImple() {
            @Override
            public void success(Object o) {
                try {
                    // Status 1 with a non-null obj counts as success; any other response shows the
                    // server's message.
                    ParentRoot parentRoot = (ParentRoot) o;
                    // 服务器数据校验
                    if(parentRoot != null && parentRoot.getStatus() ==1 && parentRoot.getObj() != null){
                        RelieveRecordList rl = JSONObject.parseObject(parentRoot.getObj().toString(),
                                RelieveRecordList.class);
                        // pages is overwritten by every response, so the paging limit follows the
                        // page size of the latest request.
                        pages = rl.getPages();
                        if(firstFlag == 0){
                            relieveRecordBeens = rl.getResultList();
                        }else{
                            if(1 == firstFlag){
                                // Index 0 holds the record from the first size-1 load; it is
                                // dropped before page 1 of size 10 is inserted at the front.
                                relieveRecordBeens.remove(0);
                                relieveRecordBeens.addAll(0,rl.getResultList());
                                firstFlag = 2;
                            }else {
                                relieveRecordBeens.addAll(0,rl.getResultList());
                            }
                        }
                        voiceWarningListAdapter.setData(relieveRecordBeens);
                        voiceWarningListAdapter.onDataChange(relieveRecordBeens);
                        // Scrolls to the last record of the fetched page, which after a prepend
                        // sits at index size - 1, just above the records already shown.
                        mLvMassage.smoothScrollToPosition((rl.getResultList()).size()-1);
                    }else{
                        toast(parentRoot.getMsg());
                    }
                } catch (Exception e) {
                    // Parse and merge errors are only printed; no toast is shown and the adapter
                    // keeps its last data.
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String errorMessage) {
                toast(errorMessage);
            }
        });
        // All values go as strings in a JSON body, such as pageSize "10" and pageNum "2".
        Map<String, String> map = new HashMap<>();
        map.put("truckId", truckId);
        map.put("pageSize",pageSize+"");
        map.put("pageNum",pageNumber+"");

        String params = JSON.toJSONString(map);
        homeService.oprationByContent(UrlUtil.getRelieveRecordList, params);
    }

    /**
     * 获取车辆详情
     */
    private void getVehicleDetailInfo(){

        // Loading is dismissed in both callbacks, matching the showLoading call below.
        homeService = new HomeServiceImpl(new ServiceCallBackListenerImple() {
            @Override
            public void success(Object o) {
                ParentRoot parentRoot = (ParentRoot) o;
                disMissLoading();
                // 服务器数据校验
                if(parentRoot != null && parentRoot.getStatus() ==1 && parentRoot.getObj() != null){
                    vehicleInfo = JSONObject.parseObject(parentRoot.getObj().toString(), VehicleInfo.class);
                    // For s17_cloud vehicles the session request starts as soon as the details
                    // arrive, without waiting for a tap.
                    if (vehicleInfo != null && !TextUtils.isEmpty(vehicleInfo.getMangrovers()) && vehicleInfo.getMangrovers().equals("s17_cloud")) {
                        request_s17_cloud(vehicleInfo);
                    }
                }else {
                    toast(parentRoot.getMsg());
                }
            }

            @Override
            public void error(String errorMessage) {
                disMissLoading();
                toast(errorMessage);
            }
        });
        showLoading();
        Map<String, String> map = new HashMap<>();
        // The same truckId is sent under both the truckId and the vehicleId keys.
        map.put("truckId", truckId);
        map.put("vehicleId", truckId);

        String params = JSON.toJSONString(map);
        homeService.oprationByContent(UrlUtil.getVehicleDetailInfo, params);
    }

    /**
     * 去服务器请求 accessSession
     */
    private void request_s17_cloud(VehicleInfo vehicleInfo) {

        // The load-balance endpoint is called over plain HTTP on the vehicle's IP and live video
        // port.
        String loadBalanceUrl = "http://"+ vehicleInfo.getIP() +":"+ vehicleInfo.getLiveVideoPort() +"/ms/v1/video/loadBalance";

        // devId goes in the body as a JSON array holding the single device id from
        // getS17CloudDevId.
        JsonArray jsonArray = new JsonArray();
        jsonArray.add(vehicleInfo.getS17CloudDevId());

        // The body carries videoType TALKBACK and the devId array, with the tenant and app ids as
        // headers. Results are observed on the main thread, so the fields below are written on the
        // same thread onClick reads them on, and RxLife ties the subscription to this activity.
        RxHttp.postJson(loadBalanceUrl)
                .addHeader("Content-Type", "application/json")
                .addHeader("_tenantId", vehicleInfo.getTenantId())
                .addHeader("_appId",vehicleInfo.getAppId())
                .add("videoType","TALKBACK")
                .add("devId",jsonArray)
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(this)) // 内部主动管理RxJava生命周期，无须人工干预
                .subscribe((String s) -> {
                    // The session fields change only when the response parses, reports success and
                    // carries a non-empty accessSession; otherwise the previous values stay.
                    if (!TextUtils.isEmpty(s)) {
                        LogUtils.logy("服务器返回 Json");
                        Gson gson = new Gson();
                        S17CloudBean s17CloudBean = gson.fromJson(s, S17CloudBean.class);
                        if (s17CloudBean != null && s17CloudBean.isSuccess() && s17CloudBean.getData() != null) {
                            if (!TextUtils.isEmpty(s17CloudBean.getData().getAccessSession())) {
                                this.accessSession = s17CloudBean.getData().getAccessSession();
                                this.mediaIP = s17CloudBean.getData().getMediaIP();
                                this.mediaPort = s17CloudBean.getData().getMediaPort();
                            }
                        }
                    }
                    // Any response, even one without a session, resets the retry count and sets
                    // is_s17_cloud, which stops onResume from requesting again.
                    count = 0;
                    is_s17_cloud = true;
                }, (OnError) (ErrorInfo errorInfo) -> {

                    LogUtils.logy("errorMsg============"+errorInfo.getErrorMsg());
                    // Only a response resets count, so retries stop after three. Failures raise
                    // count to 1, 2 and 3, each retrying, and the fourth failure makes it 4 and
                    // stops. A later call from onResume or the event then gets a single attempt,
                    // because count is already above 3.
                    count ++;
                    is_s17_cloud = false;
                    // vehicleInfo here is the method's parameter, not the field, so retries reuse
                    // the details the first call received.
                    if (count <= 3 && vehicleInfo != null) { // 失败重新发送请求3 次
                        request_s17_cloud(vehicleInfo);
                    }
                });
    }

    /**
     * 发送语音播报文本
     */
    private void sendAudioText(String message) {
        // Unlike the list requests, a successful send adds the record locally instead of reloading
        // the list.
        homeService = new HomeServiceImpl(new ServiceCallBackListenerImple() {
            @Override
            public void success(Object o) {
                disMissLoading();
                ParentRoot parentRoot = (ParentRoot) o;
                // 服务器数据校验
                if(parentRoot != null && parentRoot.getStatus() ==1 ){
                    // The new record gets the current date and time and status "0", and is
                    // appended at the end, after any pages that refreshes inserted at the top.
                    RelieveRecordBean rl = new RelieveRecordBean();
                    rl.setCreateDate(ToolsUtil.getNowDay());
                    rl.setCreateTime(ToolsUtil.getNowTime());
                    rl.setRecord(message);
                    rl.setStatus("0");
                    relieveRecordBeens.add(rl);
                    voiceWarningListAdapter.setData(relieveRecordBeens);
                    voiceWarningListAdapter.onDataChange(relieveRecordBeens);
                    // The input is cleared only on success, so a failed text stays in the box to
                    // be sent again.
                    mEtMassage.setText("");
                }else{
                    toast(parentRoot.getMsg());
                }
            }

            @Override
            public void error(String errorMessage) {
                disMissLoading();
                toast("消息发送失败");
            }
        });
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("truckId", truckId);
        map.put("text",message);
        // The risk id and description are always sent empty from this screen.
        map.put("TruckRiskId","");
        map.put("riskDesc","");
        // The user name and id are added only when a user is stored; otherwise the request is sent
        // without them.
        if (ToolsUtil.getUser() != null) {
            map.put("userName",ToolsUtil.getUser().getUsername());
            map.put("userId",ToolsUtil.getUser().getUserId());
        }

        String params = JSON.toJSONString(map);
        homeService.oprationByContent(UrlUtil.sendAudioText, params);
    }

    /**
     * 收到 s17_accessSession 通知后，重新去服务器获取 accessSession
     * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void track_Message(String messageEvent) {
        // Only the exact string "s17_accessSession" acts; other String events on the bus are
        // ignored.
        if (!TextUtils.isEmpty(messageEvent) && messageEvent.equals("s17_accessSession")) {
            LogUtils.logm("接收到eventbus 的消息更新 update_s17_accessSession");
            // Without details, the session request starts from the details callback instead, and
            // only for s17_cloud vehicles.
            if (vehicleInfo == null) {
                getVehicleDetailInfo();
            }else{
                // Cleared so that a resume before this request's response repeats it.
                is_s17_cloud = false;
                request_s17_cloud(vehicleInfo);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // is_s17_cloud turns true only when a session request gets a response, so every resume
        // retries until one does; with no details yet, the details request is made first.
        if (is_s17_cloud == false) {
            LogUtils.logm("onResume 更新 update_s17_accessSession");
            if (vehicleInfo == null) {
                getVehicleDetailInfo();
            }else{
                is_s17_cloud = false;
                request_s17_cloud(vehicleInfo);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with EventBusUtils.register in initView, so track_Message stops receiving events
        // once the activity is destroyed.
        EventBusUtils.unregister(this);
    }
}
