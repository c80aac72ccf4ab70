/*
 * Serves a caller-supplied list of fragments to a ViewPager with one title per page; a null
 * fragment list gives zero pages.
 */
package garlavan.com.monitorplatform.adapter.viewpager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class MyFragmentAdapter extends FragmentPagerAdapter {

    private List<String> list_title;
    private List<Fragment> mFragmentList;

    public MyFragmentAdapter(FragmentManager fm, List<Fragment> mFragmentList, List<String> list_title) {
        super(fm);
        this.list_title = list_title;
        this.mFragmentList = mFragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList == null ? null : mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList == null ? 0 : mFragmentList.size();
    }


    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are read at the same position as fragments, so the title list must be at least as
        // long as the fragment list; a null title list gives empty titles.
        return list_title == null ? "" : list_title.get(position);
    }


}
