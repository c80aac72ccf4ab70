/*
 * Supplies pager pages from a list of NewTealTimeVideoFragment instances, returning the fragment
 * at each position and reporting the list size as the page count.
 */
package garlavan.com.monitorplatform.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

import garlavan.com.monitorplatform.fragment.NewTealTimeVideoFragment;

public class NewRealTimeVideoAdapter extends FragmentPagerAdapter {
    /**
     * The empty initial list is replaced in the constructor, so getItem and getCount read the
     * caller's list.
     */
    private ArrayList<NewTealTimeVideoFragment> mUserFragments=new ArrayList<NewTealTimeVideoFragment>();
    public NewRealTimeVideoAdapter(FragmentManager fm,ArrayList<NewTealTimeVideoFragment> userFragments) {
        super(fm);
        mUserFragments=userFragments;
    }
    @Override
    public Fragment getItem(int i) {
        return mUserFragments.get(i);
    }

    @Override
    public int getCount() {
        return mUserFragments.size();
    }
}
