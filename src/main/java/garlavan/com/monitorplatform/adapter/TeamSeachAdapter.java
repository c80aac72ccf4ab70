/*
 * Shows team search results in a list. The adapter starts with no data, so getCount is 0 until
 * setData hands it a list. Each row is then filled by convert through the ViewHolder cache that
 * CommonAdapter supplies.
 */
package garlavan.com.monitorplatform.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import garlavan.com.monitorplatform.R;
import garlavan.com.monitorplatform.base.CommonAdapter;
import garlavan.com.monitorplatform.base.ViewHolder;
import garlavan.com.monitorplatform.model.TeamInfo;

/**
 * 车队搜索结果：每行一个车队（名称、地址、车辆数），行布局与 SelectTeamAdapter 共用 team_select_item。
 * setData 保存调用方的列表本身，列表的下标即点击位置。
 */
public class TeamSeachAdapter extends CommonAdapter<TeamInfo> {

    public TeamSeachAdapter(Context context) {
        // Null data keeps the list empty until setData is called.
        super(context, null, R.layout.team_select_item);
    }

    public void setData(List<TeamInfo> list) {
        onDataChange(list);
    }

    @Override
    public void convert(ViewHolder holder, TeamInfo item, int position) {
        TextView tvName = (TextView) holder.getView(R.id.tv_team_name);
        TextView tvAddress = (TextView) holder.getView(R.id.tv_team_address);
        TextView tvCarNum = (TextView) holder.getView(R.id.tv_team_car_num);
        tvName.setText(item.getTeamName());
        tvAddress.setText(item.getAddress());
        // A null or empty address hides the line entirely, so the row collapses instead of showing
        // a blank gap.
        tvAddress.setVisibility(TextUtils.isEmpty(item.getAddress()) ? View.GONE : View.VISIBLE);
        // A null or empty count leaves the text blank; otherwise the unit is appended, e.g. "12"
        // becomes "12辆车".
        tvCarNum.setText(TextUtils.isEmpty(item.getCarCount()) ? "" : item.getCarCount() + "辆车");
    }
}
