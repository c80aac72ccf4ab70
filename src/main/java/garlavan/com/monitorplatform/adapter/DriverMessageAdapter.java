/*
 * A ListView adapter that shows one row per driver: a round photo loaded with Glide, entry time,
 * star rating, distance, team and name. getView reuses recycled rows through a tag-stored holder
 * and fills them from the list item at that position. onDataChange swaps both the context and the
 * list, then notifies the list view so rows are rebound.
 */
package garlavan.com.monitorplatform.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import garlavan.com.monitorplatform.R;
import garlavan.com.monitorplatform.model.DriverData2Bean;

/**
 * 驾驶员信息listview的适配器
 */

public class DriverMessageAdapter extends BaseAdapter {


    /**
     * Used for inflation and as the Glide request context; onDataChange replaces it.
     */
    private Context mContext;
    /**
     * The caller's list is held directly; getCount reads its size, so it must not be null.
     */
    List<DriverData2Bean.ObjBean.ListBean> mDrivers;
    /**
     * Shared field, reassigned on every getView call, so it only holds the holder of the row bound
     * most recently.
     */
    HolderView holderView = null;

    public DriverMessageAdapter(Context context, List<DriverData2Bean.ObjBean.ListBean> drivers) {
        mContext = context;
        mDrivers = drivers;
    }

    @Override
    public int getCount() {
        return mDrivers.size();
    }

    @Override
    public Object getItem(int i) {
        return mDrivers.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row id is the position itself, so ids change when the list is replaced.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A recycled row already carries its holder in the tag, so the view lookups run only for
        // newly inflated rows.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_driver_message, null);
            holderView = new HolderView();
            holderView.ivDriverIcon = (ImageView) view.findViewById(R.id.iv_driver_icon);
            holderView.tvAddDriverTime = (TextView) view.findViewById(R.id.tv_add_driver_time);
            holderView.rbLevel = (RatingBar) view.findViewById(R.id.rb_driver_level);
            holderView.tvDistance = (TextView) view.findViewById(R.id.tv_distance);
            holderView.tvDriverName = (TextView) view.findViewById(R.id.tv_driver_name);
            holderView.tvDriverTeam = (TextView) view.findViewById(R.id.tv_driver_team);


            view.setTag(holderView);
        } else {
            holderView = (HolderView) view.getTag();
        }
        if (mDrivers.size() != 0) {
            // Loads the photo with a circle crop. Because a recycled ImageView is the target,
            // Glide replaces any earlier request for that view.
            Glide.with(mContext).load(mDrivers.get(i).getImageUrl()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(holderView.ivDriverIcon);
            holderView.tvAddDriverTime.setText(mDrivers.get(i).getEnterTime());
            // An empty star level clears the rating. A non-empty one must be an integer string, or
            // parseInt throws NumberFormatException.
            if (!mDrivers.get(i).getStarLevel().isEmpty()) {
                holderView.rbLevel.setRating(Integer.parseInt(mDrivers.get(i).getStarLevel()));
            } else {
                holderView.rbLevel.setRating(0);
            }


            holderView.tvDistance.setText(mDrivers.get(i).getDriveDistance());
            holderView.tvDriverTeam.setText(mDrivers.get(i).getTeamName());
            holderView.tvDriverName.setText(mDrivers.get(i).getDriverName());

        }
        return view;
    }

    /**
     * Replaces the context and the list and notifies, so the ListView calls getCount and getView
     * again with the new data.
     */
    public void onDataChange(Activity activity, List<DriverData2Bean.ObjBean.ListBean> drivers) {
        this.mContext = activity;
        this.mDrivers = drivers;
        this.notifyDataSetChanged();
    }


    /**
     * Caches a row's child views so a recycled row needs no findViewById calls.
     */
    class HolderView {
        ImageView ivDriverIcon;
        TextView tvDriverName;
        TextView tvDriverTeam;
        RatingBar rbLevel;
        TextView tvDistance;
        FrameLayout fl1;
        TextView tvAddDriverTime;
    }
}
