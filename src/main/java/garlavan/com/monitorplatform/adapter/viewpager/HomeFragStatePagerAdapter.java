/*
 * Builds the pages of an accident detail pager by matching each tab title against four string
 * resources and creating the video, map, event or suggestion fragment for it. Every fragment gets
 * the accident video bean passed to the constructor, and the event page also gets the warning
 * bean. Because the titles alone choose the page type, the order of the title list sets the tab
 * order, and a title matching none of the four resources yields no fragment.
 */
package garlavan.com.monitorplatform.adapter.viewpager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.ViewGroup;

import java.util.List;

import garlavan.com.monitorplatform.R;
import garlavan.com.monitorplatform.base.BaseFragmentV4;
import garlavan.com.monitorplatform.comment.CommonUtils;
import garlavan.com.monitorplatform.fragment.accident_video.Acc_Event_Fragment;
import garlavan.com.monitorplatform.fragment.accident_video.Acc_Map_Fragment;
import garlavan.com.monitorplatform.fragment.accident_video.Acc_Suggestion_Fragment;
import garlavan.com.monitorplatform.fragment.accident_video.Acc_Video_Fragment;
import garlavan.com.monitorplatform.model.AccidentVideoMessageBean;
import garlavan.com.monitorplatform.model.AccidentWarningBean;
import garlavan.com.monitorplatform.util.LogUtils;

public class HomeFragStatePagerAdapter extends FragmentStatePagerAdapter {
    private List<String> list_title;
    private AccidentVideoMessageBean accidentVideoMessageBean;
    private AccidentWarningBean warningBean;

    public HomeFragStatePagerAdapter(FragmentManager fm, List<String> list_title, AccidentVideoMessageBean accidentVideoMessageBean, AccidentWarningBean warningBean) {
        super(fm);
        this.list_title = list_title;
        this.accidentVideoMessageBean = accidentVideoMessageBean;
        this.warningBean = warningBean;
    }


    @Override
    public Fragment getItem(int position) {
        // Stays null when the title matches no resource or when a lookup throws, for example for a
        // position beyond the title list; that exception is only printed.
        BaseFragmentV4 fragment = null;
        try {
            // Branches are tried in order and each re-reads the title; a title equal to the track
            // speed string fails the first test and creates the map fragment.
            if (!TextUtils.isEmpty(list_title.get(position)) && list_title.get(position).equals(CommonUtils.getString(R.string.accident_video))) {
                fragment = Acc_Video_Fragment.newInstance(accidentVideoMessageBean);
            } else if (!TextUtils.isEmpty(list_title.get(position)) && list_title.get(position).equals(CommonUtils.getString(R.string.track_speed))) {
                fragment = Acc_Map_Fragment.newInstance(accidentVideoMessageBean);
            } else if (!TextUtils.isEmpty(list_title.get(position)) && list_title.get(position).equals(CommonUtils.getString(R.string.risk_event))) {
                fragment = Acc_Event_Fragment.newInstance(accidentVideoMessageBean, warningBean);
            } else if (!TextUtils.isEmpty(list_title.get(position)) && list_title.get(position).equals(CommonUtils.getString(R.string.reason_suggestion))) {
                fragment = Acc_Suggestion_Fragment.newInstance(accidentVideoMessageBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return list_title == null ? 0 : list_title.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A null or empty title list gives a null title; otherwise the position must lie inside
        // the list.
        if (list_title != null && list_title.size() > 0) {
            return list_title.get(position);
        } else {
            return null;
        }
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the ViewPager treat every current page as removed on
        // notifyDataSetChanged, so all pages are rebuilt through getItem instead of being kept.
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        // Any exception from the base class while finishing the update is logged and swallowed, so
        // the pager update does not crash.
        try {
            super.finishUpdate(container);
        } catch (Exception e) {
            LogUtils.loge("Catch the NullPointerException in FragmentPagerAdapter.finishUpdate");
        }
    }

    /**
     * Only the video bean is cleared; fragments built after this call get a null bean, while the
     * warning bean and titles stay.
     */
    public void ondestroy() {
        accidentVideoMessageBean = null;
    }
}
