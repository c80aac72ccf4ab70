/*
 * A three-page screen with one RiskEventsFragment per risk level and a tab strip above the
 * ViewPager. mTitleList and mFragmentList are filled in the same order, so index i is both a tab's
 * title and its page. MyFragmentAdapter serves the pages, and CommonNavigator draws the tabs from
 * the titles. ViewPagerHelper ties the two together, so swipes move the indicator and tab taps
 * move the pager.
 */
package garlavan.com.monitorplatform.activity.report;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import java.util.ArrayList;
import java.util.List;

import garlavan.com.monitorplatform.R;
import garlavan.com.monitorplatform.adapter.viewpager.MyFragmentAdapter;
import garlavan.com.monitorplatform.base.BaseActivity;
import garlavan.com.monitorplatform.fragment.work.RiskEventsFragment;

/**
 * 风险车辆：按风险等级（红/橙/黄）分页显示当前有风险的车辆
 */
public class RiskEventsActivity extends BaseActivity {

    private MagicIndicator magicIndicator;
    private ViewPager viewPager;
    private final List<String> mTitleList = new ArrayList<>();
    private final List<Fragment> mFragmentList = new ArrayList<>();

    @Override
    public int bindLayout() {
        return R.layout.activity_risk_events;
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        initTitleBar("风险车辆");
        magicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator);
        viewPager = (ViewPager) findViewById(R.id.view_pager);

        // riskLevel 1 红色, 2 橙色, 3 黄色（CurrentRiskEventBean）
        mTitleList.add("红色预警");
        mTitleList.add("橙色预警");
        mTitleList.add("黄色预警");
        mFragmentList.add(RiskEventsFragment.newInstance(1));
        mFragmentList.add(RiskEventsFragment.newInstance(2));
        mFragmentList.add(RiskEventsFragment.newInstance(3));

        viewPager.setAdapter(new MyFragmentAdapter(getSupportFragmentManager(), mFragmentList, mTitleList));
        // The limit equals the page count of 3, so no page is destroyed and rebuilt when switching
        // tabs.
        viewPager.setOffscreenPageLimit(mFragmentList.size());

        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode shares the width equally among the three tabs instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count is read from the titles, so it matches the pages only while both
                // lists stay the same length.
                return mTitleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setText(mTitleList.get(index));
                titleView.setTextSize(14);
                titleView.setNormalColor(Color.parseColor("#000000"));
                titleView.setSelectedColor(Color.parseColor("#5D8DEA"));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A tab tap turns the pager, and the indicator follows through the binding
                        // below.
                        viewPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed width set next, 55dp converted to
                // pixels.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 55));
                indicator.setColors(Color.parseColor("#5D8DEA"));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection events to the indicator. Without it, the tabs
        // would not follow swipes.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    /**
     * Nothing is loaded here; each page gets its level through newInstance.
     */
    @Override
    public void doBusiness(Context mContext) {
    }
}
