/*
 * Feeds a caller-supplied fragment list to a ViewPager whose base class saves and destroys
 * off-screen pages, and keeps a position-to-fragment map of the pages currently instantiated.
 * instantiateItem and destroyItem keep that map in step with the base class, so
 * getRegisteredFragment returns the live instance at a position, or null before it is created or
 * after it is destroyed.
 */
package garlavan.com.monitorplatform.adapter.viewpager;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import java.util.List;

public class MyFragmentStateAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> mFragment;
    private List<String> mTitleList;

    private SparseArray<Fragment> mRegisteredFragments = new SparseArray<Fragment>();


    /**
     * Without a list, getCount is zero and the pager shows no pages.
     */
    public MyFragmentStateAdapter(FragmentManager fm) {
        super(fm);
    }

    public MyFragmentStateAdapter(FragmentManager fm, List<Fragment> fragment, List<String> titles) {
        super(fm);
        this.mFragment = fragment;
        this.mTitleList = titles;
    }
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The base class may hand back a fragment it already holds or restored rather than a new
        // one from getItem, so the map records the instance actually shown.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        mRegisteredFragments.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        mRegisteredFragments.remove(position);
        super.destroyItem(container, position, object);
    }

    public Fragment getRegisteredFragment(int position) {
        return mRegisteredFragments.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        return mFragment == null ? null : mFragment.get(position);
    }

    @Override
    public int getCount() {
        return mFragment != null ? mFragment.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Positions past the end of the title list give an empty title instead of throwing.
        return mTitleList == null || position >= mTitleList.size() ? "" : mTitleList.get(position);
    }
}
