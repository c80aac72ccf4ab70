/*
 * Lists companies, and each row has a select-all radio button, an expand toggle and a grid of the
 * company's vehicle plates drawn by the inner CheAdapter. Selection and expansion are stored on
 * the beans as "1"/"0" strings. The click handlers flip those flags and call notifyDataSetChanged,
 * which rebinds every row from the updated beans. Each bind creates a fresh CheAdapter for that
 * row's vehicles.
 */
package garlavan.com.monitorplatform.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import garlavan.com.monitorplatform.R;
import garlavan.com.monitorplatform.base.CommonAdapter;
import garlavan.com.monitorplatform.base.ViewHolder;
import garlavan.com.monitorplatform.model.CheInfoBean;
import garlavan.com.monitorplatform.model.CompanyBean;
import garlavan.com.monitorplatform.view.MyGridView;

public class TeamListAdapter extends CommonAdapter<CompanyBean> {

    List<CompanyBean> companyBeanList;
    Activity activity;
    CheAdapter cheAdapter;
    public TeamListAdapter(Activity activity, List<CompanyBean> datas) {
        super(activity, datas, R.layout.team_list_check_item);
        this.activity= activity;
    }
    @Override
    public void convert(final ViewHolder holder, final CompanyBean data, int position) {

        RelativeLayout mTeamListTitle = holder.getView(R.id.team_list_title);
        RadioButton mTeamNameAll = holder.getView(R.id.team_name_all);
        RadioButton mImgZhankai = holder.getView(R.id.img_zhankai);
        MyGridView gridView = holder.getView(R.id.gv_che);
        //设置公司名称
        mTeamNameAll.setText(data.getCompanyName());

//设置是否全部选择
        if ("1".equals(data.getIsCheck())){
            // Because "1" comes first in the equals call, a null flag counts as not selected.
            mTeamNameAll.setChecked(true);
        }else {
            mTeamNameAll.setChecked(false);
        }
        //设置是否展开

        if ("1".equals(data.getIsZhanKai())) {
            // "1" shows the collapsed style with the grid GONE; otherwise the grid is shown.
            mImgZhankai.setChecked(false);
            mTeamListTitle.setBackground(activity.getResources().getDrawable(R.drawable.bg_main_color_divi));
            gridView.setVisibility(View.GONE);
        } else {
            mImgZhankai.setChecked(true);
            mTeamListTitle.setBackground(activity.getResources().getDrawable(R.drawable.bg_main_color_divi_bottom));

            gridView.setVisibility(View.VISIBLE);
        }
        // Toggles the company's expansion flag; the rebind that follows applies the matching style
        // and grid visibility.
        mImgZhankai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ("1".equals(data.getIsZhanKai())) {
                    data.setIsZhanKai("0");
                } else {
                    data.setIsZhanKai("1");
                }
                notifyDataSetChanged();
            }
        });
        mTeamNameAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //判断公司的选中状态
                //设置车辆的选中状态
                if ("1".equals(data.getIsCheck())){
                    // Selecting or clearing the company sets the same flag on every vehicle in
                    // getSubData, keeping the vehicles in step with the company.
                    data.setIsCheck("0");
                    for (CheInfoBean cheInfoBean:data.getSubData()){
                        cheInfoBean.setIsCheck("0");
                    }
                }else {
                    data.setIsCheck("1");
                    for (CheInfoBean cheInfoBean:data.getSubData()){
                        cheInfoBean.setIsCheck("1");
                    }
                }
                notifyDataSetChanged();
            }
        });
        // A new grid adapter is created on every bind, so the cheAdapter field ends up holding the
        // one for the last row bound.
        cheAdapter = new CheAdapter(activity, data.getSubData(), position);
        gridView.setAdapter(cheAdapter);
    }

    /**
     * Stores the list in its own field; the rows are drawn from the list passed to the
     * constructor.
     */
    public void setCompanyBeanList(List<CompanyBean> companyBeanList) {
        this.companyBeanList = companyBeanList;
    }

    class CheAdapter extends CommonAdapter<CheInfoBean> {
        int countAll = 0;

        boolean flag = true;
        Context context;
        int pos;

        public CheAdapter(Context context, List<CheInfoBean> cheInfoBeans, int pos) {
            super(context, cheInfoBeans, R.layout.check_item);
            this.context = context;
            countAll = cheInfoBeans.size();
            this.pos = pos;
        }

        /**
         * Each grid cell shows only the vehicle's plate; the vehicle's check flag is not drawn
         * here.
         */
        @Override
        public void convert(ViewHolder holder, CheInfoBean cheInfoBean, int position) {
            //只显示车牌号
            TextView txt = holder.getView(R.id.licensePlate);
            txt.setText(cheInfoBean.getLicensePlate());

        }

    }
}
