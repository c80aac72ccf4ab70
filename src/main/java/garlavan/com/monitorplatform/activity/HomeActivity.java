/*
 * Hosts the main screen: a paging container whose pages and bottom-bar tabs are built from the
 * signed-in user's menu permissions, always ending with the user page. Tab taps and swipes both go
 * through the pager's page-change callback, which calls setBottomPic to recolor the tab labels and
 * icons and animate the chosen icon. On entry the screen checks notification permission and asks
 * the server whether a newer app version exists. On every resume it logs in again with the stored
 * credentials, and it sends the user back to the login screen if the server rejects them. Back
 * must be pressed twice within two seconds to exit.
 */
package garlavan.com.monitorplatform.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import garlavan.com.monitorplatform.R;
import garlavan.com.monitorplatform.adapter.MyFragmentPagerAdapter;
import garlavan.com.monitorplatform.base.BaseActivity;
import garlavan.com.monitorplatform.base.BaseApplication;
import garlavan.com.monitorplatform.comment.DeviceUtil;
import garlavan.com.monitorplatform.comment.LogUtil;
import garlavan.com.monitorplatform.comment.MediaUtils;
import garlavan.com.monitorplatform.comment.MobileInfoUtil;
import garlavan.com.monitorplatform.comment.NotificationSetting;
import garlavan.com.monitorplatform.comment.SPUtil;
import garlavan.com.monitorplatform.comment.TimeUtils;
import garlavan.com.monitorplatform.comment.ToolsUtil;
import garlavan.com.monitorplatform.comment.UmengEventUtils;
import garlavan.com.monitorplatform.comment.UrlUtil;
import garlavan.com.monitorplatform.fragment.DataReportFragment;
import garlavan.com.monitorplatform.fragment.MonitoringCenterFragment;
import garlavan.com.monitorplatform.fragment.SafetyClassFragment;
import garlavan.com.monitorplatform.fragment.UserFragment;
import garlavan.com.monitorplatform.model.ParentRoot;
import garlavan.com.monitorplatform.model.UserVo;
import garlavan.com.monitorplatform.okservice.HomeService;
import garlavan.com.monitorplatform.okservice.HomeServiceImpl;
import garlavan.com.monitorplatform.okservice.ServiceCallBackListenerImple;
import garlavan.com.monitorplatform.view.NoScrollViewPager;

/**
 * The activity lifecycle drives the order: initView builds the views and the pager, doBusiness
 * runs the entry checks, and onResume logs in again each time the screen returns.
 */
public class HomeActivity extends BaseActivity {
    private RelativeLayout mRlDataCenter;
    // 主界面底部item界面初始
    private List<LinearLayout> bottomItems = null;
    private LinearLayout mMonitoringCenter, mTeamsReports, mUser, mNews;
    private ImageView mMonitoringCenterImg, mTeamsReportsImg, mUserImg, mNewsImg;
    private TextView mMonitoringCenterText, mTeamsReportsText, mUserText, mNewsText;
    private NoScrollViewPager mMainViewpage;
    private ArrayList<Fragment> fragmentList = null;
    /**
     * Time in milliseconds of the last back press that showed the exit hint; 0 makes the first
     * press always show the hint.
     */
    private long mExitTime = 0;
    /**
     * Copied from the stored user in userLogin so the success callback can put the plain password
     * back on the returned user; cleared in onDestroy.
     */
    private String userName;
    private String password;
    private HomeService homeService;
    private SharedPreferences sp;
    /**
     * Holds the view id of the highlighted tab, not a page index; -1 matches no view id, so the
     * first setBottomPic call always applies the styling.
     */
    private int select_position = -1;
    private View mTvItemRed;
    /**
     * Static, so the values can be read without an instance and outlive the activity; they keep
     * whatever the last permission scan found and stay empty if no "safeClass1" or "information"
     * node was present.
     */
    public static String SafeResId = "";
    public static String SafeResNode = "";
    public static String SafeResName = "";
    public static String InformationResId = "";
    public static String InformationResNode = "";
    public static String InformationResName = "";

    @Override
    public void initView(Bundle bundle, View view) {
        // Must run before initViewPager, which reads the tab layouts found here.
        initTextView();
        initViewPager();
        sp = ToolsUtil.getSharedPreferences(this);
        sp.edit();
        // The red dot shows only when the stored "isItemClick" value is an empty string; a missing
        // key yields the default "--", which is not empty, so the dot stays hidden.
        if (TextUtils.isEmpty((String) SPUtil.get(this, "isItemClick", "--"))) {
            setItemRedShow(true);
        } else {
            setItemRedShow(false);
        }
    }

    @Override
    public int bindLayout() {
        return R.layout.home_activity;
    }

    @Override
    public void doBusiness(Context mContex) {
        // doBusiness reads sp, which initView assigns, so it relies on initView having run first.
        // The notification prompt appears only when the stored switch value equals its own key
        // name.
        if (sp.getString("SWITCH_WARNING", "").equals("SWITCH_WARNING")){
            final NotificationSetting notificationSetting = new NotificationSetting();
            if(!notificationSetting.isNotificationEnabled(this)){
                SimpleAlertDialog("提示","检测到您未开启通知权限，开启后可及时获取风险预警","确定",new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Takes the user to the notification settings only when they confirm; the
                        // cancel button has no listener and just closes the dialog.
                        notificationSetting.toSetting(HomeActivity.this);
                    }
                },"取消",null);
            }
        }
        // Starts an asynchronous version check; any update dialog appears later, from the network
        // callback.
        getCurent_app();
        // An extra of 0 (or no extra at all) leaves the pager on its first page.
        int fragmentId = getIntent().getIntExtra("FRAGMENT_ID", 0);
        if (fragmentId != 0) {
            mMainViewpage.setCurrentItem(fragmentId, false);
            setBottomPic(fragmentId);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //登陆
        userLogin();
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);

    }

    /**
     * Only looks up views; visibility and listeners are set later in initViewPager.
     */
    public void initTextView() {
        // 底部item title
        mMonitoringCenterText = findViewById(R.id.monitoring_center_text);
        mMonitoringCenterImg = findViewById(R.id.img_jiankong);
        mMonitoringCenter = findViewById(R.id.monitoring_center);
        mRlDataCenter = findViewById(R.id.rl_data_center);
        mTeamsReportsText = findViewById(R.id.teams_reports_text);
        mTeamsReportsImg = findViewById(R.id.img_fenxi);
        mTeamsReports = findViewById(R.id.teams_reports);
        mUserText = findViewById(R.id.user_text);
        mUserImg = findViewById(R.id.img_wode);
        mUser = findViewById(R.id.user);
        mNewsText = findViewById(R.id.tv_news);
        mNewsImg = findViewById(R.id.img_news);
        mNews = findViewById(R.id.news);
        mTvItemRed = findViewById(R.id.view_red_);
    }

    public void initViewPager() {
        mMainViewpage = findViewById(R.id.main_viewpage);
        // 底部栏目item
        bottomItems = new ArrayList<>();
        // fragment界面
        fragmentList = new ArrayList<>();
        // All optional tabs start hidden, and a permission entry shows a tab only when its delFlag
        // is 0. The user tab is never hidden here.
        mMonitoringCenter.setVisibility(View.GONE);
        // The data-report tab is shown and hidden through its outer layout mRlDataCenter, but the
        // clickable item added to bottomItems is the inner mTeamsReports.
        mRlDataCenter.setVisibility(View.GONE);
        mNews.setVisibility(View.GONE);
        if (ToolsUtil.getUser()!=null) {
            // Entries are handled in the order the permission list gives them, and that order
            // becomes the tab and page order. For example, allowed "monitorCenter" then
            // "safeClass" gives pages [MonitoringCenter, SafetyClass, User] and tabs
            // [mMonitoringCenter, mNews, mUser].
            for (int i = 0; i < ToolsUtil.getUser().getMenuPermissions().size(); i++) {
                if ("monitorCenter".equals(ToolsUtil.getUser().getMenuPermissions().get(i).getResNode())) {
                    if (ToolsUtil.getUser().getMenuPermissions().get(i).getDelFlag() == 0) {
                        mMonitoringCenter.setVisibility(View.VISIBLE);
                        fragmentList.add(new MonitoringCenterFragment());
                        bottomItems.add(mMonitoringCenter);
                    }
                } else if ("rptData".equals(ToolsUtil.getUser().getMenuPermissions().get(i).getResNode())) {
                    if (ToolsUtil.getUser().getMenuPermissions().get(i).getDelFlag() == 0) {
                        mRlDataCenter.setVisibility(View.VISIBLE);
                        fragmentList.add(new DataReportFragment());
                        bottomItems.add(mTeamsReports);
                    }
                } else if ("safeClass".equals(ToolsUtil.getUser().getMenuPermissions().get(i).getResNode())) {
                    if (ToolsUtil.getUser().getMenuPermissions().get(i).getDelFlag() == 0) {
                        mNews.setVisibility(View.VISIBLE);
                        fragmentList.add(new SafetyClassFragment());
                        bottomItems.add(mNews);
                    }
                } else if ("safeClass1".equals(ToolsUtil.getUser().getMenuPermissions().get(i).getResNode())) {
                    // "safeClass1" and "information" entries add no tab; their id, node and name
                    // are only kept in the static fields, whatever their delFlag.
                    SafeResId = ToolsUtil.getUser().getMenuPermissions().get(i).getId();
                    SafeResNode = ToolsUtil.getUser().getMenuPermissions().get(i).getResNode();
                    SafeResName = ToolsUtil.getUser().getMenuPermissions().get(i).getResName();
                } else if ("information".equals(ToolsUtil.getUser().getMenuPermissions().get(i).getResNode())) {
                    InformationResId = ToolsUtil.getUser().getMenuPermissions().get(i).getId();
                    InformationResNode = ToolsUtil.getUser().getMenuPermissions().get(i).getResNode();
                    InformationResName = ToolsUtil.getUser().getMenuPermissions().get(i).getResName();
                }
            }
        }
        // The user tab and UserFragment are always added last, so bottomItems is never empty and
        // both lists have the same length.
        bottomItems.add(mUser);
        for (int i = 0; i < bottomItems.size(); i++) {
            bottomItems.get(i).setOnClickListener(new txListener(i));
        }
        fragmentList.add(new UserFragment());
        mMainViewpage.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentList));
        mMainViewpage.addOnPageChangeListener(new MyOnPageChangeListener());
        // Highlights the first tab directly, because setting the adapter does not by itself call
        // onPageSelected for page 0.
        setBottomPic(bottomItems.get(0).getId());
        // Keeps up to three pages on each side of the current one alive; with at most four pages,
        // none of them is destroyed while switching.
        mMainViewpage.setOffscreenPageLimit(3);
    }


    /**
     * Holds the page index fixed when the listener was made. It only moves the pager, without a
     * slide animation; the tab styling then follows from onPageSelected.
     */
    public class txListener implements View.OnClickListener {

        private int index = 0;

        public txListener(int i) {
            index = i;
        }

        @Override
        public void onClick(View view) {
            mMainViewpage.setCurrentItem(index, false);
        }
    }

    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int position) {
            // Maps the page position back to its tab's view id. The bounds check skips positions
            // with no matching tab, although the two lists are built to the same length.
            if (bottomItems != null && bottomItems.size() > 0) {
                if (position < bottomItems.size()) {
                    setBottomPic(bottomItems.get(position).getId());
                }
            }
        }

    }

    /**
     * Takes a tab's view id. It returns early when that tab is already highlighted, so the
     * analytics event and the animation fire once per tab change and not on repeated selection. An
     * id outside the four cases changes no styling but is still stored in select_position.
     */
    public void setBottomPic(int v) {
        if (select_position == v)
            return;
        select_position = v;
        switch (v) {
            case R.id.monitoring_center:
                UmengEventUtils.toClick(this, "jkzx");
                mMonitoringCenterText.setTextColor(getResources().getColor(R.color.bottom_text));
                mTeamsReportsText.setTextColor(getResources().getColor(R.color.text_8C8C8C));
                mNewsText.setTextColor(getResources().getColor(R.color.text_8C8C8C));
                mUserText.setTextColor(getResources().getColor(R.color.text_8C8C8C));
                mMonitoringCenterImg.setImageResource(R.drawable.icon_monitoring_select);
                mTeamsReportsImg.setImageResource(R.drawable.icon_team_reports_normal);
                mNewsImg.setImageResource(R.drawable.ic_new_normal);
                mUserImg.setImageResource(R.drawable.icon_user_normal);
                playHeartbeatAnimation(mMonitoringCenterImg);
                break;
            case R.id.news:
                UmengEventUtils.toClick(this, "yyyb");
                mMonitoringCenterText.setTextColor(getResources().getColor(R.color.text_8C8C8C));
                mTeamsReportsText.setTextColor(getResources().getColor(R.color.text_8C8C8C));
                mNewsText.setTextColor(getResources().getColor(R.color.bottom_text));
                mUserText.setTextColor(getResources().getColor(R.color.text_8C8C8C));
                mMonitoringCenterImg.setImageResource(R.drawable.icon_monitoring_normal);
                mTeamsReportsImg.setImageResource(R.drawable.icon_team_reports_normal);
                mNewsImg.setImageResource(R.drawable.ic_new_select);
                mUserImg.setImageResource(R.drawable.icon_user_normal);
                playHeartbeatAnimation(mNewsImg);
                break;
            case R.id.teams_reports:
                UmengEventUtils.toClick(this, "fxgl");
                mMonitoringCenterText.setTextColor(getResources().getColor(R.color.text_8C8C8C));
                mTeamsReportsText.setTextColor(getResources().getColor(R.color.bottom_text));
                mNewsText.setTextColor(getResources().getColor(R.color.text_8C8C8C));
                mUserText.setTextColor(getResources().getColor(R.color.text_8C8C8C));
                mMonitoringCenterImg.setImageResource(R.drawable.icon_monitoring_normal);
                mTeamsReportsImg.setImageResource(R.drawable.icon_team_reports_select);
                mNewsImg.setImageResource(R.drawable.ic_new_normal);
                mUserImg.setImageResource(R.drawable.icon_user_normal);
                // Opening the report tab hides the red dot and stores the current date under
                // "isItemClick". A non-empty stored value keeps the dot hidden on later launches.
                setItemRedShow(false);
                SPUtil.put(this, "isItemClick", TimeUtils.getNowDate());
                playHeartbeatAnimation(mTeamsReportsImg);
                break;
            case R.id.user:
                UmengEventUtils.toClick(this, "cdbb");
                mMonitoringCenterText.setTextColor(getResources().getColor(R.color.text_8C8C8C));
                mTeamsReportsText.setTextColor(getResources().getColor(R.color.text_8C8C8C));
                mNewsText.setTextColor(getResources().getColor(R.color.text_8C8C8C));
                mUserText.setTextColor(getResources().getColor(R.color.bottom_text));
                mMonitoringCenterImg.setImageResource(R.drawable.icon_monitoring_normal);
                mTeamsReportsImg.setImageResource(R.drawable.icon_team_reports_normal);
                mNewsImg.setImageResource(R.drawable.ic_new_normal);
                mUserImg.setImageResource(R.drawable.icon_user_select);
                playHeartbeatAnimation(mUserImg);
                break;
        }
    }

    public void setItemRedShow(boolean b) {
        if (b) {
            mTvItemRed.setVisibility(View.VISIBLE);
        } else {
            mTvItemRed.setVisibility(View.GONE);
        }
    }

    /**
     * Runs in two stages: a 200 ms accelerating grow to 1.2x while fading to half opacity, then
     * from its end callback a 400 ms decelerating return to normal size and full opacity. Both
     * scale about the view's center.
     */
    private void playHeartbeatAnimation(final ImageView view) {
        AnimationSet animSet = new AnimationSet(true);//动画集
        ScaleAnimation scaleAnim = new ScaleAnimation(
                1f, 1.2f, 1f, 1.2f,     // 缩放倍数
                Animation.RELATIVE_TO_SELF, 0.5f,    // 中心点X
                Animation.RELATIVE_TO_SELF, 0.5f);    // 中心点Y
        animSet.addAnimation(scaleAnim);
        AlphaAnimation alphaAnim = new AlphaAnimation(1f, 0.5f);
        animSet.addAnimation(alphaAnim);
        animSet.setDuration(200);// 放大200ms
        animSet.setInterpolator(new AccelerateInterpolator());// 加速插值器
        // Keeps the enlarged, faded frame after the first stage so the icon does not jump back to
        // normal before the second stage starts.
        animSet.setFillAfter(true);
        animSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // 二次动画，缩小回原大小
                AnimationSet animSet2 = new AnimationSet(true);
                ScaleAnimation scaleAnim2 = new ScaleAnimation(
                        1.2f, 1f, 1.2f, 1f,
                        Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
                animSet2.addAnimation(scaleAnim2);
                AlphaAnimation alphaAnim2 = new AlphaAnimation(0.5f, 1f);
                animSet2.addAnimation(alphaAnim2);
                animSet2.setDuration(400);// 缩小400ms
                animSet2.setInterpolator(new DecelerateInterpolator());// 减速插值器
                // With no fill-after, the icon ends at its normal drawn state once the shrink
                // finishes.
                animSet2.setFillAfter(false);
                view.startAnimation(animSet2);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(animSet);
    }


    /**
     * Sends the local version code and platform to the version-check endpoint; the reply is
     * handled only in the success callback.
     */
    public void getCurent_app() {
        //当前应用程序的版本号
        final int app_versionCode = DeviceUtil.getVersionCode(this);
        homeService = new HomeServiceImpl(new ServiceCallBackListenerImple() {
            @Override
            public void success(Object object) {
                try {
                    ParentRoot root = (ParentRoot) object;
                    // Any of a non-zero result code, a null root or null data skips the check
                    // quietly. Missing JSON keys throw, and the outer catch only logs them, so no
                    // dialog appears.
                    if (root != null && root.getResultCode() == 0 && root.getData() != null) {
                        JSONObject jsonObject = JSONObject.parseObject(root.getData().toString());
                        if (jsonObject != null) {
                            String versionNo = jsonObject.getJSONObject("resultList").getString("versionNo");

                            if (!TextUtils.isEmpty(versionNo)) {
                                //数据
                                int versionNo_integer = 0;
                                //将获取的版本号转换为int类型
                                try {
                                    // A version number that cannot be parsed leaves
                                    // versionNo_integer at 0, so the comparison below does not
                                    // prompt for a non-negative local code.
                                    versionNo_integer = Integer.parseInt(versionNo);
                                } catch (NumberFormatException ex) {
                                    ex.printStackTrace();
                                }

                                LogUtil.e("本地 app_versionCode =====" + app_versionCode);
                                LogUtil.e("服务器 versionNo_integer =====" + versionNo_integer);
                                //判断当前应用程序的版本号
                                if (app_versionCode < versionNo_integer) {
                                    String note = jsonObject.getJSONObject("resultList").getString("note");
                                    SimpleAlertDialog("提示", note
                                                    + "\n是否更新？",

                                            "是", new View.OnClickListener() {

                                                @Override
                                                public void onClick(View view) {
                                                    try {
                                                        //软件地址,直接传递一个Uri对象
                                                        Uri uri = Uri.parse(jsonObject.getJSONObject("resultList").getString("downloadUrl"));
                                                        Intent scan = new Intent(Intent.ACTION_VIEW, uri);
                                                        startActivity(scan);
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            }, "否", new View.OnClickListener() {

                                                @Override
                                                public void onClick(View view) {
                                                }
                                            }
                                    );
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String errorMsg) {
                // Network or service errors from the version check are shown to the user as a
                // toast.
                toast(errorMsg);
            }
        });
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("versionno", "" + app_versionCode);
        maps.put("apptype", "android");
        homeService.oprationByContentNoHead(UrlUtil.checkVersion, JSON.toJSONString(maps));
    }


    /**
     * 登陆
     */
    private void userLogin() {
        // When no user is stored, userName and password keep their earlier values, which are null
        // on a fresh instance.
        UserVo userVo = ToolsUtil.getUser();
        if (userVo != null) {
            userName = userVo.getUsername();
            password = userVo.getPassword();
        }
        // Replaces the homeService made by getCurent_app; each request keeps its own callback
        // object.
        homeService = new HomeServiceImpl(new ServiceCallBackListenerImple() {
            @Override
            public void success(Object object) {
                try {
                    ParentRoot root = (ParentRoot) object;
                    if (root != null && root.getResultCode() == 0 && root.getData() != null) {
                        Map<String, Object> map = JSONObject.parseObject(root.getData().toString());
                        UserVo vo = JSONObject.parseObject(map.get("resultList").toString(), UserVo.class);
                        // A code of "1" counts as success: the plain password is copied onto the
                        // returned user before it is stored, because the request itself sent only
                        // its MD5. Any other code ends the session.
                        if ("1".equals(vo.getCode())) {
                            if (vo != null) {
                                vo.setPassword(password);
                            }
                            ToolsUtil.setLoginSuccess(root.getData().toString(), vo);
                        } else {
                            Intent intent = new Intent(HomeActivity.this, LoginActivity.class);
                            // A "Y" in needSmsValidate, compared ignoring case, makes the login
                            // screen ask for an SMS code and passes it the code and user id from
                            // the reply.
                            if ("Y".equalsIgnoreCase(vo.getNeedSmsValidate())) {
                                intent.putExtra("isNeedCode", true);
                                if (vo != null) {
                                    intent.putExtra("smsCode", vo.getSmsValidateCode());
                                    intent.putExtra("userId", vo.getUserId());
                                }
                            }
                            startActivity(intent);
                            // The stored session is cleared and this screen is closed, so Back
                            // from the login screen does not come back here.
                            ToolsUtil.setLoginOut();//清除
                            finish();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            // Login errors are ignored, so a failed request leaves the user on this screen with
            // the current session.
            @Override
            public void error(String errorMsg) {
            }
        });

        Map<String, String> maps = new HashMap<>();
        maps.put("username", userName);
        // The password is sent as its MD5 digest from ToolsUtil.getMd5; validateCode is sent empty
        // because this automatic login never asks for one.
        maps.put("password", ToolsUtil.getMd5(password));
        maps.put("deviceType", "android");
        maps.put("deviceDesc", Build.MODEL);
        maps.put("validateCode", "");
        // Sends device details with the request: a UUID under the "imei" key and the current IP
        // address.
        maps.put("imei", MobileInfoUtil.getUUID());
        maps.put("ip", DeviceUtil.getIPAddress(this));
        homeService.oprationByContentNoHead(UrlUtil.login, JSON.toJSONString(maps));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Example: a press at 10000 ms with mExitTime 0 differs by more than 2000, so it only
            // shows the hint and stores 10000. A second press at 11500 differs by 1500 and exits.
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                toast("再按一次退出" + getResources().getString(R.string.app_name));
                mExitTime = System.currentTimeMillis();
            } else {
                // On exit, files are cleared through MediaUtils and the application's removeAll
                // runs before this activity finishes.
                MediaUtils.delectFile();
                BaseApplication.getMyApplication().removeAll();
                finish();
            }
            // Back is always consumed, so the default handling never closes the screen on the
            // first press.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mMainViewpage != null) {
            // Removing the adapter and clearing the lists releases the fragment references this
            // activity built; the stored credentials are also dropped.
            mMainViewpage.setAdapter(null);
        }
        if (fragmentList != null) {
            fragmentList.clear();
            fragmentList = null;
        }
        if (bottomItems != null) {
            bottomItems.clear();
            bottomItems = null;
        }
        userName = null;
        password = null;
    }
}
