/*
 * Pages over a caller-supplied fragment list: the page count is the list size, and each position
 * returns the fragment at that index.
 */
package garlavan.com.monitorplatform.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class MyFragmentPagerAdapter extends FragmentPagerAdapter {
    private ArrayList<Fragment> list;
    public MyFragmentPagerAdapter(FragmentManager fm,ArrayList<Fragment> list) {
        super(fm);
        this.list = list;
    }
    @Override
    public Fragment getItem(int i) {
        // An empty list yields null instead of a fragment.
        if (list != null && list.size() > 0) {
            return list.get(i);
        }
        return null;
    }
    @Override
    public int getCount() {
        return list.size();
    }
}
