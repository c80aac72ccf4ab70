/*
 * Shows a driver summary screen with three period tabs (the yesterday, last week and last month
 * strings), each backed by a DriverFragment page, plus a company picker. initView builds the pager
 * and tabs and reads the company name and id from the launching Intent. doBusiness then runs
 * getDriverTop5, which sends the current user id and team id to UrlUtil.getDriverTop5. A
 * successful reply fills the rate text and posts the parsed DriverTopBean in a MessageEvent on the
 * default EventBus; the pages are never handed the data directly. A company chosen in
 * CorporateStructureActivity comes back through onActivityResult, which replaces teamId and
 * repeats the request.
 */
package garlavan.com.monitorplatform.activity.driver;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import garlavan.com.monitorplatform.R;
import garlavan.com.monitorplatform.activity.CorporateStructureActivity;
import garlavan.com.monitorplatform.adapter.viewpager.MyFragmentStateAdapter;
import garlavan.com.monitorplatform.base.BaseActivity;
import garlavan.com.monitorplatform.comment.CommonUtils;
import garlavan.com.monitorplatform.comment.ToolsUtil;
import garlavan.com.monitorplatform.comment.UrlUtil;
import garlavan.com.monitorplatform.fragment.deiver.DriverFragment;
import garlavan.com.monitorplatform.model.DriverTopBean;
import garlavan.com.monitorplatform.model.MessageEvent;
import garlavan.com.monitorplatform.model.ParentRoot;
import garlavan.com.monitorplatform.okservice.HomeServiceImpl;
import garlavan.com.monitorplatform.okservice.ServiceCallBackListenerImple;
import garlavan.com.monitorplatform.util.LogUtils;
import garlavan.com.monitorplatform.view.ColorFlipPagerTitleView;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import org.greenrobot.eventbus.EventBus;

public class DriverActivity extends BaseActivity {
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.btn_Left)
    RelativeLayout btnLeft;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.image_right)
    ImageView imageRight;
    @BindView(R.id.btnright)
    RelativeLayout btnright;
    @BindView(R.id.ll_bg)
    LinearLayout llBg;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.image_car_company)
    ImageView imageCarCompany;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_driverKnowRate)
    TextView tvDriverKnowRate;

    /**
     * Parallel lists: title i labels fragment i, and both the pager adapter and the tab navigator
     * read them by the same index.
     */
    private List<String> mTitleList;
    private List<Fragment> mFragmentList;
    /**
     * Starts false, becomes true on the first successful reply and false again after a network
     * error. While it is false, tapping any tab triggers a new fetch.
     */
    private boolean is_first = false;
    /**
     * Replaced by a new instance on every getDriverTop5 call, so it only refers to the latest
     * request.
     */
    private HomeServiceImpl homeService;

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        initTitleBar("重点司机");
        // Binding must come before initView(), which uses viewPager, magicIndicator and
        // imageCarCompany; without it those fields are null.
        ButterKnife.bind(this);
        initView();
        // Read after the views are set up but before doBusiness, whose request depends on teamId.
        // An empty or missing id sends the request without a teamId, and an empty name leaves
        // tvCompany at its layout text.
        companyName = getIntent().getStringExtra("CompanyName");
        teamId = getIntent().getStringExtra("CompanyId");
        if (!TextUtils.isEmpty(companyName)) {
            tvCompany.setText(companyName);
        }
    }

    @Override
    public void doBusiness(Context mContext) {
        getDriverTop5();
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_driver;
    }

    private void initView() {
        mTitleList = new ArrayList<>();
        mFragmentList = new ArrayList<>();
        mTitleList.clear();
        mFragmentList.clear();
        mTitleList.add(CommonUtils.getString(R.string.yesterday));//昨日
        mTitleList.add(CommonUtils.getString(R.string.last_week));//上周
        mTitleList.add(CommonUtils.getString(R.string.last_month));//上月

        // The argument 0, 1 or 2 matches the tab position of the title added above.
        mFragmentList.add(DriverFragment.newInstance(0));
        mFragmentList.add(DriverFragment.newInstance(1));
        mFragmentList.add(DriverFragment.newInstance(2));

        MyFragmentStateAdapter myFragmentStateAdapter = new MyFragmentStateAdapter(getSupportFragmentManager(), mFragmentList, mTitleList);
        viewPager.setAdapter(myFragmentStateAdapter);
        // The limit equals the page count (3), so every page stays created while the user switches
        // tabs.
        viewPager.setOffscreenPageLimit(mFragmentList.size());

        CommonNavigator commonNavigator = new CommonNavigator(this);
        // With adjust mode off, the titles keep their own widths instead of sharing the bar's
        // width equally.
        commonNavigator.setAdjustMode(false);
        commonNavigator.setLeftPadding(UIUtil.dip2px(this, 5));
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Guards against the navigator asking for a count while the list is null.
                return mTitleList == null ? 0 : mTitleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorFlipPagerTitleView simplePagerTitleView = new ColorFlipPagerTitleView(context);
                simplePagerTitleView.setText(mTitleList.get(index));
                simplePagerTitleView.setTextSize(14);
                simplePagerTitleView.setNormalColor(Color.parseColor("#000000"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#5D8DEA"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        viewPager.setCurrentItem(index);
                        // The request carries no tab or period value, so a tab tap only repeats
                        // the same fetch, and only until one has succeeded.
                        if (!is_first) {
                            getDriverTop5();
                        }
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 55 dp width set below, whatever the
                // title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 55));
                indicator.setColors(Color.parseColor("#5D8DEA"));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Ties the indicator to the pager so swipes move the selected title and the line.
        ViewPagerHelper.bind(magicIndicator, viewPager);

        imageCarCompany.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(DriverActivity.this, CorporateStructureActivity.class);
                // Request code 1 is the value onActivityResult checks before reading the chosen
                // company.
                intent.putExtra("type", "1");
                startActivityForResult(intent, 1);
            }
        });
    }

    /**
     * Builds the parameter map and posts it as a JSON string. For example, a signed-in user with
     * team "7" sends {"userId":…, "teamId":"7"}; with no user and no team the body is {}.
     */
    private void getDriverTop5() {
        homeService = new HomeServiceImpl(new ServiceCallBackListenerImple() {
            @Override
            public void success(Object result) {
                try {
                    // Set before the status is checked, so even a reply with status other than 1
                    // stops tab taps from refetching.
                    is_first = true;
                    disMissLoading();
                    ParentRoot parentRoot = (ParentRoot) result;
                    // A success needs status 1 and a non-null obj. The obj is turned back into
                    // text and parsed by fastjson into a DriverTopBean.
                    if (parentRoot != null && parentRoot.getStatus() == 1 && parentRoot.getObj() != null) {
                        DriverTopBean driverTopBean = JSONObject.parseObject(parentRoot.getObj().toString(),
                                DriverTopBean.class);
                        if (driverTopBean != null) {
                            if (driverTopBean.getDriverKnowRate() != null) {
                                tvDriverKnowRate.setText(driverTopBean.getDriverKnowRate());
                            } else {
                                // Clears a rate left from a previous team when the new reply has
                                // none.
                                tvDriverKnowRate.setText("");
                            }
                            EventBus.getDefault().post(new MessageEvent(driverTopBean));
                        }
                    } else {
                        // Shows the server's message, or a fixed fallback text when no ParentRoot
                        // arrived.
                        disMissLoading();
                        if (parentRoot != null) {
                            toast(parentRoot.getMsg());
                        } else {
                            toast("未查询到数据");
                        }
                    }
                } catch (Exception exception) {
                    // Any cast or parse failure is only printed; the loading view is still
                    // dismissed so it does not stay up.
                    exception.printStackTrace();
                    disMissLoading();
                }
            }

            @Override
            public void error(String msg) {
                toast(msg);
                disMissLoading();
                is_first = false;
            }
        });
        // Each callback path dismisses this loading view.
        showLoading();
        Map<String, Object> params = new HashMap<>();
        // userId is added only when a user is present; teamId only when it is non-empty.
        if (ToolsUtil.getUser() != null) {
            params.put("userId", ToolsUtil.getUser().getUserId());
        }
        if (!TextUtils.isEmpty(teamId)) {
            params.put("teamId", teamId);
        }
        homeService.oprationByContent(UrlUtil.getDriverTop5, JSON.toJSONString(params));
    }

    /**
     * Set in initView from the Intent and replaced in onActivityResult; teamId feeds every
     * request.
     */
    private String companyName;
    private String teamId;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.logm("requestCode===" + requestCode);
        LogUtils.logm("resultCode===" + resultCode);
        // resultCode is not checked, so any returned data with request code 1 is applied.
        if (requestCode == 1 && data != null) {
            String carId = data.getStringExtra("CompanyId");
            String carName = data.getStringExtra("CompanyName");
            if (!TextUtils.isEmpty(carName)) {
                tvCompany.setText(carName);
            }
            // A new name alone only changes the label; the fetch is repeated only when a non-empty
            // id came back.
            if (!TextUtils.isEmpty(carId)) {
                teamId = carId;
                //重新请求
                getDriverTop5();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching the adapter and dropping the list releases the pager's hold on the three
        // fragments.
        if (viewPager != null) {
            viewPager.setAdapter(null);
        }
        if (mFragmentList != null) {
            mFragmentList.clear();
            mFragmentList = null;
        }
    }
}
