/*
 * Detail screen for fleet safety, with two pages, truck safety and driver safety, held in a
 * NoScrollViewPager and switched only through a two-button radio group. Checking a button restyles
 * the group and its text colours, then moves the pager to that page. The fleet id and time range
 * read from the intent are kept in fields and can be read through public getters.
 */
package garlavan.com.monitorplatform.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.ArrayList;

import garlavan.com.monitorplatform.R;
import garlavan.com.monitorplatform.adapter.MyFragmentPagerAdapter;
import garlavan.com.monitorplatform.base.BaseActivity;
import garlavan.com.monitorplatform.fragment.TruckAndDriverSafetyFragment.DriverSafetyFragment;
import garlavan.com.monitorplatform.fragment.TruckAndDriverSafetyFragment.TruckSafetyFragment;
import garlavan.com.monitorplatform.view.NoScrollViewPager;

/**
 * 车辆和驾驶员安全的详情
 */
public class TruckAndDriverSafetyActivity extends BaseActivity {
    private ArrayList<Fragment> fragmentList;//存放Fragment的集合
    private RadioButton mRbTruck;
    private RadioButton mRbDriver;
    private RadioGroup mRgTruckOrDriver;
    private NoScrollViewPager mViewpage;
    private String teamIds;//车队id
    private String startTime;//开始时间
    private String endTime;//结束时间

    @Override
    public int bindLayout() {
        return R.layout.truck_and_driver_safety_activity;
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        // The fleet id is taken from the "CompanyId" extra; missing extras leave these fields
        // null.
        teamIds=getIntent().getStringExtra("CompanyId");
        startTime=getIntent().getStringExtra("STARTTIME");
        endTime=getIntent().getStringExtra("ENDTIME");
        initTitleBar("安全详情");

        mRbTruck = (RadioButton) findViewById(R.id.rb_truck);
        mRbDriver = (RadioButton) findViewById(R.id.rb_driver);
        mRgTruckOrDriver = (RadioGroup) findViewById(R.id.rg_truck_or_driver);
        mRgTruckOrDriver.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each branch swaps the group's background and the two text colours so that the
                // checked button stands out from the other one.
                if (checkedId == R.id.rb_truck) {
                    mRgTruckOrDriver.setBackground(getResources().getDrawable(R.drawable.bg_check1));
                    mRbTruck.setTextColor(TruckAndDriverSafetyActivity.this.getResources().getColor(R.color.text_color2));
                    mRbDriver.setTextColor(TruckAndDriverSafetyActivity.this.getResources().getColor(R.color.white));
                    // Building a txListener moves the pager right away; the object itself is not
                    // kept. Index 0 is the truck page, as added first in initViewPager.
                    new txListener(0);//构造时即切换页面
                } else if (checkedId == R.id.rb_driver) {
                    mRgTruckOrDriver.setBackground(getResources().getDrawable(R.drawable.bg_check2));
                    mRbTruck.setTextColor(TruckAndDriverSafetyActivity.this.getResources().getColor(R.color.white));
                    mRbDriver.setTextColor(TruckAndDriverSafetyActivity.this.getResources().getColor(R.color.text_color2));
                    new txListener(1);//构造时即切换页面
                }
            }
        });

        // mViewpage must be assigned before the radio listener can fire, since the listener moves
        // this pager.
        mViewpage = (NoScrollViewPager) findViewById(R.id.viewpage);
        initViewPager();

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
    }

    public class txListener implements View.OnClickListener {
        /**
         * Pager position this listener moves to, either from its constructor or on a click.
         */
        private int index = 0;

        public txListener(int i) {
            this.index = i;
            mViewpage.setCurrentItem(index);// 切换碎片
        }

        @Override
        public void onClick(View v) {
            mViewpage.setCurrentItem(index);// 切换碎片
        }
    }

    /**
     * 初始化ViewPager页
     */
    public void initViewPager() {
        // List order sets page positions: truck at 0, driver at 1, matching the indexes the radio
        // listener uses.
        fragmentList = new ArrayList<>();
        Fragment homePageFragment = new TruckSafetyFragment();
        fragmentList.add(homePageFragment);
        Fragment driverSafetyFragment = new DriverSafetyFragment();
        fragmentList.add(driverSafetyFragment);
        //给ViewPager设置适配器
        mViewpage.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentList));
        mViewpage.setCurrentItem(0);//设置当前显示标签页为第一页
        // Every callback of this listener is empty, so page changes do not update the radio
        // buttons.
        mViewpage.setOnPageChangeListener(new MyOnPageChangeListener());//页面变化时的监听器
        //缓存2个碎片
        mViewpage.setOffscreenPageLimit(2);
    }

    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int i) {

        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    }

    @Override
    public void doBusiness(Context mContext) {
    }

    /**
     * Returns the "CompanyId" extra read in initView, or null before initView or if the extra was
     * missing.
     */
    public String getTeamId() {
        return teamIds;
    }
    public  String getStartTime() {
        return startTime;
    }
    public  String getEndTime() {
        return endTime;
    }
}
