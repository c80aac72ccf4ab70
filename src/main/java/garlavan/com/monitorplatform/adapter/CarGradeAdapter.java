/*
 * Feeds an ExpandableListView with one group per vehicle record and one detail child under each
 * group. onChangeData swaps in the record list and the report month, then asks for a redraw.
 * getGroupView shows the plate, team, rank, a vehicle-type icon and a trend-coloured badge.
 * getChildView shows event counts, totals, a risk message and five rank bars, each on a clickable
 * tile. setGradeColor writes the adapter-wide message string and getChildView reads it, while the
 * time string is read only when a tile click builds the Intent for RiskTypeActivity.
 */
package garlavan.com.monitorplatform.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import garlavan.com.monitorplatform.R;
import garlavan.com.monitorplatform.activity.RiskTypeActivity;
import garlavan.com.monitorplatform.comment.ToolsUtil;
import garlavan.com.monitorplatform.model.CarGradeBean;

public class CarGradeAdapter extends BaseExpandableListAdapter {
    /**
     * Replaced as a whole by onChangeData. Every view method reads entries from it by group
     * position, and the click handlers read it at click time rather than at bind time.
     */
    private List<CarGradeBean.DataBean.ListBean> list = new ArrayList<>();
    private int selectedPosition;
    /**
     * Written as a side effect of setGradeColor for whichever group it last ran on, so its content
     * depends on call order rather than on any one row.
     */
    private String message = "";
    /**
     * Report month prefix set by onChangeData; startRiskTypeActivity appends "-01 00:00:00" to it
     * to form the start of the query range.
     */
    private String time = "";

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getGroupCount() {
        if (list != null)
            return list.size();
        else
            return 10;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each vehicle gets exactly one child row, the detail panel; an empty or null list yields
        // no children.
        if (list != null && list.size() > 0)
            return 1;
        else
            return 0;

    }

    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }


    @Override
    public boolean hasStableIds() {
        return true;
    }


    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder groupViewHolder;
        // View-holder recycling: views are inflated and looked up only for a new row; otherwise
        // the holder stored in the tag is reused.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group_car_grade, parent, false);
            groupViewHolder = new GroupViewHolder();
            groupViewHolder.ivCarType = (ImageView) convertView.findViewById(R.id.iv_car_type);
            groupViewHolder.tvPlate = (TextView) convertView.findViewById(R.id.tv_car_plate);
            groupViewHolder.tvCompany = (TextView) convertView.findViewById(R.id.tv_company_name);
            groupViewHolder.tvRank = (TextView) convertView.findViewById(R.id.tv_company_rank);
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }
        // Expanded groups get the top-rounded blue background so they join visually with the child
        // panel beneath them.
        if (isExpanded) {
            convertView.setBackgroundResource(R.drawable.bg_circle_blue_top);
        } else {
            convertView.setBackgroundResource(R.drawable.bg_circle_gay);
        }
        if (list != null && list.size() > 0 && list.get(groupPosition) != null) {
            //车队名字
            if (list.get(groupPosition).getTeamName() != null)
                groupViewHolder.tvCompany.setText(list.get(groupPosition).getTeamName());
            //车牌号
            if (list.get(groupPosition).getLicensePlate() != null)
                groupViewHolder.tvPlate.setText(list.get(groupPosition).getLicensePlate());
            //排名情况
            if (list.get(groupPosition).getCarCount() != null)
                groupViewHolder.tvRank.setText(list.get(groupPosition).getCurrentRank() + "/" + list.get(groupPosition).getCarCount());
            //车型
            if (list.get(groupPosition).getTruckCode() != null)
                setCatType(groupViewHolder.ivCarType, list.get(groupPosition).getTruckCode());
            //驾驶状态颜色
            if (list.get(groupPosition).getTrend() != null)
                setGradeColor(groupViewHolder.ivCarType, list.get(groupPosition).getTrend(), groupPosition);
        }
        return convertView;
    }


    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder items;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_child_car_grade, parent, false);
            items = new ChildViewHolder();
            //风险消息
            items.tvRiskMessage = (TextView) convertView.findViewById(R.id.tv_risk_message);
            items.tvDistance = (TextView) convertView.findViewById(R.id.tv_distance);
            items.tvAccidentNum = (TextView) convertView.findViewById(R.id.tv_accident_num);
            items.tvRiskNum = (TextView) convertView.findViewById(R.id.tv_risk_num);

            items.llPhone = (LinearLayout) convertView.findViewById(R.id.ll_phone);
            items.llCrash = (LinearLayout) convertView.findViewById(R.id.ll_crash);
            items.llDeviation = (LinearLayout) convertView.findViewById(R.id.ll_deviation);
            items.llSpeed = (LinearLayout) convertView.findViewById(R.id.ll_speed);
            items.llTired = (LinearLayout) convertView.findViewById(R.id.ll_tired);
            //风险等级数量
            items.tvPhoneNum = (TextView) convertView.findViewById(R.id.tv_phone_num);
            items.tvCrash = (TextView) convertView.findViewById(R.id.tv_crash_num);
            items.tvDeviationNum = (TextView) convertView.findViewById(R.id.tv_deviation_num);
            items.tvSpeedNum = (TextView) convertView.findViewById(R.id.tv_speed_num);
            items.tvTiredNum = (TextView) convertView.findViewById(R.id.tv_tired_num);
            //风险排名
            items.tvPhoneLevel = (TextView) convertView.findViewById(R.id.tv_level);
            items.ivPhoneLevelIndicator = (ImageView) convertView.findViewById(R.id.tv_level_indicator);
            items.tvTiredLevel = (TextView) convertView.findViewById(R.id.tv_level2);
            items.ivTiredLevelIndicator = (ImageView) convertView.findViewById(R.id.tv_level_indicator2);
            items.tvSpeedLevel = (TextView) convertView.findViewById(R.id.tv_level3);
            items.ivSpeedLevelIndicator = (ImageView) convertView.findViewById(R.id.tv_level_indicator3);
            items.tvCrashLevel = (TextView) convertView.findViewById(R.id.tv_level4);
            items.ivCrashLevelIndicator = (ImageView) convertView.findViewById(R.id.tv_level_indicator4);
            items.tvDeviationLevel = (TextView) convertView.findViewById(R.id.tv_level5);
            items.ivDeviationLevelIndicator = (ImageView) convertView.findViewById(R.id.tv_level_indicator5);
            convertView.setTag(items);
        } else {
            items = (ChildViewHolder) convertView.getTag();
        }
        // message is adapter-wide state filled by setGradeColor, so it is rebuilt here for this
        // row's own group before being shown.
        message = "";
        if (list != null && list.size() > 0 && list.get(groupPosition) != null && list.get(groupPosition).getTrend() != null)
            setGradeColor(new ImageView(convertView.getContext()), list.get(groupPosition).getTrend(), groupPosition);
        items.tvRiskMessage.setText(message);

        // The group position is stored on each tile because a recycled child view can move to
        // another group. The listeners read it back at click time instead of capturing it when the
        // row is bound.
        items.llPhone.setTag(groupPosition);
        items.llCrash.setTag(groupPosition);
        items.llDeviation.setTag(groupPosition);
        items.llSpeed.setTag(groupPosition);
        items.llTired.setTag(groupPosition);
        Log.e("", "getChildView: =========" + groupPosition);

        // Each of the five tiles passes its own fixed risk type code and display name, together
        // with the truck id of the group read from its tag.
        items.llPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int gPosition = (int) view.getTag();
                Context context = view.getContext();
                startRiskTypeActivity(context, "14", "使用手机", list.get(gPosition).getTruckId());
            }
        });
        items.llCrash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int gPosition = (int) view.getTag();
                Context context = view.getContext();
                startRiskTypeActivity(context, "18", "碰撞预警", list.get(gPosition).getTruckId());
            }
        });
        items.llDeviation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int gPosition = (int) view.getTag();
                Context context = view.getContext();
                startRiskTypeActivity(context, "3", "车道偏离", list.get(gPosition).getTruckId());
            }
        });
        items.llSpeed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int gPosition = (int) view.getTag();
                Context context = view.getContext();
                startRiskTypeActivity(context, "2", "超速预警", list.get(gPosition).getTruckId());
            }
        });
        items.llTired.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int gPosition = (int) view.getTag();
                Context context = view.getContext();
                startRiskTypeActivity(context, "1", "疲劳预警", list.get(gPosition).getTruckId());
            }
        });


        if (list != null && list.size() > 0 && list.get(groupPosition) != null) {
            Log.e("", "getChildView: =========" + groupPosition);
            //风险数量等级
            items.tvPhoneNum.setText(list.get(groupPosition).getPhoneNum() + "次");//使用手机
            items.tvTiredNum.setText(list.get(groupPosition).getTiredNum() + "次");//疲劳驾驶
            items.tvSpeedNum.setText(list.get(groupPosition).getOverSpeedNum() + "次");//超速
            items.tvDeviationNum.setText(list.get(groupPosition).getRoadNum() + "次");//车道偏离
            items.tvCrash.setText(list.get(groupPosition).getCollisionNum() + "次");//碰撞
            //事故数
            items.tvAccidentNum.setText("事故数：" + list.get(groupPosition).getAccidentNum() + "起");
            items.tvRiskNum.setText("风险总数：" + list.get(groupPosition).getRiskEventCount());
            items.tvDistance.setText("行驶里程：" + list.get(groupPosition).getDriveDistance() + "km");
            // A non-numeric carCount or rank string aborts the rest of this block. Bars already
            // updated keep their new values, and the later categories, in the order phone, tired,
            // speed, collision, lane, keep whatever they showed before.
            try {

                if (list.get(groupPosition).getCarCount() != null) {
                    int carCount = Integer.parseInt(list.get(groupPosition).getCarCount());
                    //风险排名
                    float level = 0;
                    /*计算使用手机*/
                    if (list.get(groupPosition).getPhoneRank() != null) {
                        // A zero fleet size would divide by zero, so the ratio is pinned to 0,
                        // which falls in the lowest colour band.
                        if ((carCount) == 0) {
                            level = 0;
                        } else {
                            // Level is the rank as a fraction of the fleet; for example, rank "3"
                            // out of 12 cars gives 0.25, the upper edge of the first band.
                            level = Float.parseFloat(list.get(groupPosition).getPhoneRank()) / (carCount);
                        }
                        setDataColorBar(items.ivPhoneLevelIndicator, items.tvPhoneLevel, level);
                    }

                    //计算疲劳驾驶
                    if (list.get(groupPosition).getTiredRank() != null) {
                        if ((carCount) == 0) {
                            level = 0;
                        } else {
                            level = Float.parseFloat(list.get(groupPosition).getTiredRank()) / (carCount);
                        }
                        setDataColorBar(items.ivTiredLevelIndicator, items.tvTiredLevel, level);
                    }

                    //计算超速
                    if (list.get(groupPosition).getOverSpeedRank() != null) {
                        if ((carCount) == 0) {
                            level = 0;
                        } else {
                            level = Float.parseFloat(list.get(groupPosition).getOverSpeedRank()) / (carCount);
                        }
                        setDataColorBar(items.ivSpeedLevelIndicator, items.tvSpeedLevel, (level));
                    }
                    //计算碰撞
                    if (list.get(groupPosition).getCollisionRank() != null) {
                        if ((carCount) == 0) {
                            level = 0;
                        } else {
                            level = Float.parseFloat(list.get(groupPosition).getCollisionRank()) / (carCount);
                        }
                        setDataColorBar(items.ivCrashLevelIndicator, items.tvCrashLevel, (level));
                    }

                    //计算车道偏离
                    if (list.get(groupPosition).getRoadRank() != null) {
                        if ((carCount) == 0) {
                            level = 0;
                        } else {
                            level = Float.parseFloat(list.get(groupPosition).getRoadRank()) / (carCount);
                        }
                        setDataColorBar(items.ivDeviationLevelIndicator, items.tvDeviationLevel, (level));
                    }
                }
            } catch (NumberFormatException e) {

            }
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * A null trend would make the switch throw, so both callers check getTrend first. Values other
     * than the five listed leave both the background and the message unchanged.
     */
    private void setGradeColor(ImageView imageView, String trend, int groupPosition) {
        switch (trend) {
            case "green":
                imageView.setBackgroundResource(R.drawable.bg_circle_green);
                message = "本月发生事故" + list.get(groupPosition).getAccidentNum() + "起，驾驶情况处于绿色等级，低风险状态。";
                break;
            case "yellow":
                imageView.setBackgroundResource(R.drawable.bg_circle_yellow);
                message = "本月发生事故" + list.get(groupPosition).getAccidentNum() + "起，驾驶情况处于黄色等级，中等风险状态。";
                break;
            case "orange":
                imageView.setBackgroundResource(R.drawable.bg_circle_grade_orange);
                message = "本月发生事故" + list.get(groupPosition).getAccidentNum() + "起，驾驶情况处于橙色等级，中高风险状态。";
                break;
            case "red":
                imageView.setBackgroundResource(R.drawable.bg_circle_grade_red);
                message = "本月发生事故" + list.get(groupPosition).getAccidentNum() + "起，驾驶情况处于红色等级，高风险状态。";
                break;
            case "black":
                imageView.setBackgroundResource(R.drawable.bg_circle_grade_black);
                message = "本月发生事故" + list.get(groupPosition).getAccidentNum() + "起，驾驶情况处于黑色等级，事故车辆。";
                break;
        }
    }

    /**
     * Codes "6" and "9" share one icon, and "3", "0" and any unmatched value all fall back to the
     * generic vehicle icon.
     */
    private void setCatType(ImageView ivCarType, String truckCode) {
        if ("1".equals(truckCode)) {
            ivCarType.setImageResource(R.drawable.icon_car_new);
        } else if ("2".equals(truckCode)) {
            ivCarType.setImageResource(R.drawable.icon_coach);
        } else if ("3".equals(truckCode)) {
            ivCarType.setImageResource(R.drawable.icon_other_car);
        } else if ("4".equals(truckCode)) {
            ivCarType.setImageResource(R.drawable.icon_dump_truck);
        } else if ("5".equals(truckCode)) {
            ivCarType.setImageResource(R.drawable.icon_trailers);
        } else if ("6".equals(truckCode)) {
            ivCarType.setImageResource(R.drawable.icon_dangerous_chemical_car);
        } else if ("7".equals(truckCode)) {
            ivCarType.setImageResource(R.drawable.icon_bus);
        } else if ("8".equals(truckCode)) {
            ivCarType.setImageResource(R.drawable.icon_container_car);
        } else if ("9".equals(truckCode)) {
            ivCarType.setImageResource(R.drawable.icon_dangerous_chemical_car);
        } else if ("0".equals(truckCode)) {
            ivCarType.setImageResource(R.drawable.icon_other_car);
        } else if ("10".equals(truckCode)) {
            ivCarType.setImageResource(R.drawable.icon_stir_car);
        } else {
            ivCarType.setImageResource(R.drawable.icon_other_car);
        }

    }

    /*
     * 按排名比例选择指示图标：0-0.25、0.25-0.5、0.5-0.75、0.75-1 各对应一种颜色，
     * 并按比例设置指示图标的左边距
     */
    public void setDataColorBar(final ImageView tvLevelIndicator, final TextView tvLevel, final float rank) {
        // Each band includes its upper edge: 0.25 picks the first band and 0.5 the second. Values
        // above 1 reuse the first band's icon.
        int color;
        if (rank <= 0.25) {
            color = R.drawable.icon_level_indicator_grade;
        } else if (rank <= 0.5) {
            color = R.drawable.icon_level_indicator_yellow_grade;
        } else if (rank <= 0.75) {
            color = R.drawable.icon_level_indicator_orange_grade;
        } else if (rank <= 1) {
            color = R.drawable.icon_level_indicator_red_grade;
        } else {
            color = R.drawable.icon_level_indicator_grade;
        }
        tvLevelIndicator.setImageResource(color);
        // Posting defers the margin calculation until tvLevel has been laid out, because
        // getMeasuredWidth returns 0 before the first measure pass.
        tvLevel.post(new Runnable() {
            @Override
            public void run() {
                // The cast requires the indicator's parent to be a RelativeLayout.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvLevelIndicator.getLayoutParams();
                int offset = tvLevel.getMeasuredWidth();
                // The indicator sits one tenth of the track to the left of the rank point and is
                // clamped. With a 200 px label, rank 0.6 gives a 100 px margin, rank 0.05 gives 0,
                // and rank 1.5 is capped at 0.9, giving 180 px.
                float value = rank - 0.1f;
                if (value <= 0) {
                    value = 0f;
                } else if (value > 1) {
                    value = 0.9f;
                }
                layoutParams.leftMargin = (int) (offset * value);
                tvLevelIndicator.setLayoutParams(layoutParams);
            }
        });
    }


    /**
     * The KeyId extra is the literal string "truckId", while the id itself travels in TruckId. The
     * end of the range is whatever ToolsUtil.getLastDayOfMonth returns for time, with " 23:59:59"
     * appended.
     */
    private void startRiskTypeActivity(Context context, String riskTypeId, String riskName, String truckId) {
        Intent intent = new Intent(context, RiskTypeActivity.class);
        intent.putExtra("KeyId", "truckId");
        intent.putExtra("RiskType", riskTypeId);
        intent.putExtra("TruckId", truckId);
        intent.putExtra("StartTime", time + "-01 00:00:00");
        intent.putExtra("EndTime", ToolsUtil.getLastDayOfMonth(time) + " 23:59:59");
        intent.putExtra("RiskName", riskName);
        context.startActivity(intent);
    }

    /**
     * Row binding never reads time; only tile clicks do. Assigning it after notifyDataSetChanged
     * therefore does not change what the redraw shows.
     */
    public void onChangeData(List<CarGradeBean.DataBean.ListBean> infos, String time) {
        this.list = infos;
        notifyDataSetChanged();
        this.time = time;
    }

    /**
     * Holds the four group-row views found when the row was first inflated; it is stored in the
     * row's tag.
     */
    class GroupViewHolder {
        ImageView ivCarType;
        TextView tvPlate;
        TextView tvCompany;
        TextView tvRank;
    }

    /**
     * Holds all the child-panel views. The five LinearLayout tiles also carry the group position
     * in their own tags for click handling.
     */
    class ChildViewHolder {
        //风险消息
        TextView tvRiskMessage;
        TextView tvDistance;
        TextView tvAccidentNum;
        TextView tvRiskNum;
        //风险数量等级
        TextView tvPhoneNum;//使用手机
        TextView tvTiredNum;//疲劳驾驶
        TextView tvSpeedNum;//超速
        TextView tvDeviationNum;//车道偏离
        TextView tvCrash;

        //风险排名
        TextView tvPhoneLevel;
        ImageView ivPhoneLevelIndicator;
        TextView tvTiredLevel;
        ImageView ivTiredLevelIndicator;
        TextView tvSpeedLevel;
        ImageView ivSpeedLevelIndicator;
        TextView tvCrashLevel;
        ImageView ivCrashLevelIndicator;
        TextView tvDeviationLevel;
        ImageView ivDeviationLevelIndicator;


        LinearLayout llPhone;
        LinearLayout llCrash;
        LinearLayout llDeviation;
        LinearLayout llSpeed;
        LinearLayout llTired;
    }

}
