/*
 * Builds a two-tab news page. doBusiness fills the titles list and a pager holding two
 * NewsFragment pages, then drives a MagicIndicator tab strip from the same titles list. Titles
 * must line up index for index with the fragments list, since a tap on title i selects pager page
 * i. initView must run before doBusiness, because doBusiness uses the pager and indicator views
 * that initView finds. The collect button opens the saved-news screen.
 */
package garlavan.com.monitorplatform.fragment;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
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
import garlavan.com.monitorplatform.activity.HomeActivity;
import garlavan.com.monitorplatform.activity.NewsCollectActivity;
import garlavan.com.monitorplatform.adapter.MyFragmentPagerAdapter;
import garlavan.com.monitorplatform.base.BaseFragmentV4;

/**
 * 安全课堂：按资讯类型分页显示 NewsFragment（infoType "2" 安全课堂、"1" 行业资讯，
 * 与 NewsDetailActivity 的区分一致），右上角进入我的收藏
 */
public class SafetyClassFragment extends BaseFragmentV4 {

    private MagicIndicator mMagicIndicator;
    private ViewPager mViewPager;
    /**
     * The navigator adapter reads this on every getCount and getTitleView call, so it must be
     * filled before setNavigator.
     */
    private final List<String> titles = new ArrayList<>();

    @Override
    public int bindLayout() {
        return R.layout.fragment_safety_class;
    }

    @Override
    public void initView(View view) {
        mMagicIndicator = view.findViewById(R.id.magic_indicator);
        mViewPager = view.findViewById(R.id.view_pager);
        view.findViewById(R.id.ll_collect).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //我的收藏
                gotoOther(NewsCollectActivity.class);
            }
        });
    }

    @Override
    public void doBusiness(Context mContext) {
        // Cleared first so that a repeat doBusiness call rebuilds two titles instead of appending
        // duplicates, which would give the strip more tabs than the pager has pages.
        titles.clear();
        // 菜单权限给出的名称优先
        titles.add(TextUtils.isEmpty(HomeActivity.SafeResName) ? "安全课堂" : HomeActivity.SafeResName);
        titles.add(TextUtils.isEmpty(HomeActivity.InformationResName) ? "行业资讯" : HomeActivity.InformationResName);
        ArrayList<Fragment> fragments = new ArrayList<>();
        // Order matters: page 0 must match the first title and page 1 the second.
        fragments.add(NewsFragment.newInstance("2"));
        fragments.add(NewsFragment.newInstance("1"));
        // The child fragment manager ties the two news pages to this fragment's lifecycle rather
        // than the activity's.
        mViewPager.setAdapter(new MyFragmentPagerAdapter(getChildFragmentManager(), fragments));

        CommonNavigator commonNavigator = new CommonNavigator(mActivity);
        commonNavigator.setAdjustMode(true);//均匀分割
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setNormalColor(0xFF8C8C8C);
                titleView.setSelectedColor(0xFF1677FF);
                titleView.setTextSize(15);
                titleView.setText(titles.get(index));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at the fixed width set below rather than at the
                // title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(UIUtil.dip2px(context, 40));
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setColors(0xFF1677FF);
                return indicator;
            }
        });
        mMagicIndicator.setNavigator(commonNavigator);
        // Binding keeps the selected tab and the underline position in step with pager swipes.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }
}
