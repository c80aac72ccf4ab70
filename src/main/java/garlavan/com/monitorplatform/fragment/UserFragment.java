/*
 * Shows the signed-in user's profile page and its settings rows. initView finds the views, fills
 * the names from ToolsUtil.getUser(), routes every click to this fragment and restores the warning
 * toggle from shared preferences. doBusiness then hides the driver and plate entry rows, and shows
 * each one only when the user's menu permissions hold a live matching node. onClick opens the
 * matching activity for each row, turns push on or off and stores that choice, or confirms logout.
 * Each time the fragment becomes visible it posts the app's version code to the check-version URL,
 * and a positive answer shows the update badge and sets isShowVersion.
 */
package garlavan.com.monitorplatform.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.umeng.message.IUmengCallback;
import com.umeng.message.PushAgent;

import java.util.HashMap;
import java.util.Map;

import garlavan.com.monitorplatform.R;
import garlavan.com.monitorplatform.activity.AboutAppActivity;
import garlavan.com.monitorplatform.activity.AboutUsActivity;
import garlavan.com.monitorplatform.activity.LoginActivity;
import garlavan.com.monitorplatform.activity.SelectTeamActivity;
import garlavan.com.monitorplatform.activity.SelectTeamCopyActivity;
import garlavan.com.monitorplatform.activity.UpdatePswActivity;
import garlavan.com.monitorplatform.activity.device.DeviceActivity;
import garlavan.com.monitorplatform.base.BaseApplication;
import garlavan.com.monitorplatform.base.BaseFragmentV4;
import garlavan.com.monitorplatform.comment.DeviceUtil;
import garlavan.com.monitorplatform.comment.LogUtil;
import garlavan.com.monitorplatform.comment.NotificationSetting;
import garlavan.com.monitorplatform.comment.SPUtil;
import garlavan.com.monitorplatform.comment.ToolsUtil;
import garlavan.com.monitorplatform.comment.UrlUtil;
import garlavan.com.monitorplatform.model.ParentRoot;
import garlavan.com.monitorplatform.model.UserVo;
import garlavan.com.monitorplatform.okservice.HomeService;
import garlavan.com.monitorplatform.okservice.HomeServiceImpl;
import garlavan.com.monitorplatform.okservice.ServiceCallBackListenerImple;

public class UserFragment extends BaseFragmentV4 implements View.OnClickListener {

    private RelativeLayout rl_device;
    private ImageView mIvQrcode;
    private ImageView mUserImg;
    private TextView mTvName;
    private TextView mTvUserName;
    private RelativeLayout mRlDriverEntry;
    private RelativeLayout mRlNumberEntry;
    private ToggleButton mSwitchWarning;

    /**
     * Set in initView and read there to restore the toggle; the editor made from it is kept so
     * onClick can write the warning flag.
     */
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    private View updateVersion;//更新版本view
    /**
     * Starts false and is set true only by a successful version check; nothing here sets it back,
     * and the about-us row passes whatever value it holds at click time.
     */
    private boolean isShowVersion=false;
    private HomeService homeService;
    @Override
    public int bindLayout() {
        return R.layout.user2_fragment;
    }

    @Override
    public void initView(View view) {
        // sp must be set before the warning toggle reads its stored flag further down.
        sp= ToolsUtil.getSharedPreferences(getContext());
        editor=sp.edit();
        rl_device = (RelativeLayout) view.findViewById(R.id.rl_device);
        rl_device.setOnClickListener(this);
        updateVersion=view.findViewById(R.id.view_update_version);
        mIvQrcode = (ImageView)view.findViewById(R.id.iv_qrcode);
        mIvQrcode.setOnClickListener(this);
        mUserImg = (ImageView)view.findViewById(R.id.user_img);
        mTvName=(TextView)view.findViewById(R.id.tv_name);
        // When getUser returns null the name views keep whatever text the layout gives them.
        if(ToolsUtil.getUser()!=null){
            mTvName.setText(ToolsUtil.getUser().getCnName());
        }
        mTvUserName=(TextView)view.findViewById(R.id.tv_user_name);
        if(ToolsUtil.getUser()!=null){
            mTvUserName.setText(ToolsUtil.getUser().getUsername());
        }
        RelativeLayout rl_change_password = (RelativeLayout)view.findViewById(R.id.rl_change_password);
        rl_change_password.setOnClickListener(this);
        mRlDriverEntry = (RelativeLayout)view.findViewById(R.id.rl_driver_entry);
        mRlNumberEntry = (RelativeLayout)view.findViewById(R.id.rl_number_entry);
        mRlDriverEntry.setOnClickListener(this);
        mRlNumberEntry.setOnClickListener(this);
        mSwitchWarning = (ToggleButton)view.findViewById(R.id.switch_warning);
        mSwitchWarning.setOnClickListener(this);
        // The toggle is checked only when the stored string equals the marker; the default ""
        // leaves it unchecked, so warnings show off until the user turns them on.
        mSwitchWarning.setChecked(sp.getString("SWITCH_WARNING","").equals("SWITCH_WARNING"));
        RelativeLayout rl_about_us = (RelativeLayout)view.findViewById(R.id.rl_about_us);
        rl_about_us.setOnClickListener(this);
        TextView tv_login_out = (TextView)view.findViewById(R.id.tv_login_out);
        tv_login_out.setOnClickListener(this);
    }

    @Override
    public void doBusiness(Context mContext) {

        // Both rows are hidden first, so they stay hidden when there is no user or no matching
        // permission; the loop below can only make them visible.
        mRlDriverEntry.setVisibility(View.GONE);
        mRlNumberEntry.setVisibility(View.GONE);
        if(ToolsUtil.getUser()==null){
            return;
        }
        // Nodes other than these two are ignored, and for duplicates any entry with delFlag 0
        // shows the row; for example resNode "modifyDriver" with delFlag 0 shows the driver row,
        // while delFlag 1 leaves it hidden.
        for (int i=0;i<ToolsUtil.getUser().getMenuPermissions().size();i++){
            if("modifyDriver".equals(ToolsUtil.getUser().getMenuPermissions().get(i).getResNode())){
                if(ToolsUtil.getUser().getMenuPermissions().get(i).getDelFlag()==0){
                    mRlDriverEntry.setVisibility(View.VISIBLE);
                }
            }else if("modifyTruckNo".equals(ToolsUtil.getUser().getMenuPermissions().get(i).getResNode())){
                if(ToolsUtil.getUser().getMenuPermissions().get(i).getDelFlag()==0){
                    mRlNumberEntry.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        Intent i = null;
        switch (v.getId()){
            case R.id.iv_qrcode://二维码
                gotoOther(AboutAppActivity.class);
                break;
            case R.id.rl_device://设备
                gotoOther(DeviceActivity.class);
                break;
            case R.id.rl_change_password://修改密码
                // The remembered user is read back from its stored JSON so its password can go to
                // the change-password screen as SPOldPassword.
                UserVo user = JSONObject.parseObject(String.valueOf(SPUtil.get(getActivity(), SPUtil.REMIND_USER, "")), UserVo.class);
                i= new Intent(getActivity(), UpdatePswActivity.class);
                i.putExtra("SPOldPassword",user.getPassword());
                startActivity(i);
                break;
            case R.id.rl_driver_entry://司机信息录入
                gotoOther(SelectTeamActivity.class);
                break;
            case R.id.rl_number_entry://车牌号信息录入
                gotoOther(SelectTeamCopyActivity.class);
                break;
            case R.id.switch_warning://告警设置

                PushAgent mPushAgent = PushAgent.getInstance(BaseApplication.getMyApplication());
                // By the time onClick runs the click has already flipped the toggle, so isChecked
                // gives the state the user just chose.
                if(mSwitchWarning.isChecked()){
                    // sdk enable方法开启推送服务
                    mPushAgent.enable(new IUmengCallback() {
                    @Override
                        public void onSuccess() {
                         LogUtil.d("开启推送","调用开启推送成功");
                        }
                    @Override
                        public void onFailure(String s, String s1) {
                         LogUtil.d("开启推送","调用开启推送失败"+s+":"+s1);
                        }
                    });
                    NotificationSetting notificationSetting=new NotificationSetting();
                    // When system notifications are off for the app, the settings screen opens
                    // with a toast, but the switch is still stored as on.
                    if(!notificationSetting.isNotificationEnabled(getContext())){
                        notificationSetting.toSetting(getActivity());
                        toast("通知栏权限未开启，请在通知管理中开启");
                    }
                   // The stored value is the same marker initView compares against; commit writes
                   // it at once.
                   editor.putString("SWITCH_WARNING","SWITCH_WARNING");
                   editor.commit();
                }else {
                    mPushAgent.disable(new IUmengCallback() {
                        @Override
                        public void onSuccess() {
                            LogUtil.d("关闭推送","调用关闭推送成功");
                        }

                        @Override
                        public void onFailure(String s, String s1) {
                            LogUtil.d("关闭推送","调用关闭推送失败");
                        }
                    });
                    // Storing "" removes the marker, so the next initView shows the toggle
                    // unchecked.
                    editor.putString("SWITCH_WARNING","");
                    editor.commit();

                }
                break;
            case R.id.rl_about_us://关于我们
                i= new Intent(getActivity(), AboutUsActivity.class);
                // Tells the about-us screen whether the last version check found an update.
                i.putExtra("isHasVersion",isShowVersion);
                startActivity(i);
                break;
            case R.id.tv_login_out://退出登录
                // Only the confirm button has a listener; cancel passes null, so it just closes
                // the dialog.
                SimpleAlertDialog("提示", "退出后不会删除任何历史数据，下次登录依然可以使用本账号。", "退出登录", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Login state and the first company name are cleared before the login
                        // screen opens, and the host activity is finished so going back does not
                        // return to this page.
                        ToolsUtil.setLoginOut();
                        SPUtil.remove(getActivity(),SPUtil.FIRST_COMPANY_NAME);
                        gotoOther(LoginActivity.class);
                        getActivity().finish();
                    }
                }, "取消", null);

                break;
            default:
                break;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The check runs on every switch to this fragment, and a new HomeServiceImpl is built each
        // time.
        if(isVisibleToUser){
            getCurent_appHint();


        }
    }
    /*判断是否需要更新版本*/
    public void getCurent_appHint() {
        // The integer version code is sent as text, for example 12 becomes "12".
        String version_no = Integer.toString(DeviceUtil.getVersionCode(getContext()));
        homeService = new HomeServiceImpl(new ServiceCallBackListenerImple() {
            @Override
            public void success(Object obj) {
                ParentRoot root = (ParentRoot) obj;
                if (root != null) {
                    // Result code 0 with non-null data marks an update; any other answer leaves
                    // the badge as it was, and nothing here hides it again.
                    if (root.getResultCode() == 0 && root.getData() != null) {
                        updateVersion.setVisibility(View.VISIBLE);
                        isShowVersion=true;
                    }

                }
            }
            // Errors are ignored, so a failed request leaves both the badge and isShowVersion
            // unchanged.
            @Override
            public void error(String message) {
            }
        });
        Map<String, String> map = new HashMap<>();
        map.put("versionno", version_no);
        map.put("apptype", "android");
        // The body is a JSON object holding versionno and apptype, such as the version "12" and
        // "android".
        String params = JSON.toJSONString(map);
        homeService.oprationByContentNoHead(UrlUtil.checkVersion, params);
    }

}
