/*
 * Fills each item_driver row of a driver ranking list from a DriverTopListBean. Each row shows the
 * rank number coloured by row position, an avatar loaded from the bean's URL, the name, the
 * licence plate, the distance in km and a risk count with a red label. The stored Activity is used
 * only for that avatar load.
 */
package garlavan.com.monitorplatform.adapter.driver;

import android.app.Activity;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import garlavan.com.monitorplatform.R;
import garlavan.com.monitorplatform.comment.CommonUtils;
import garlavan.com.monitorplatform.model.DriverTopListBean;
import garlavan.com.monitorplatform.util.GlideUtil;
import garlavan.com.monitorplatform.view.CircleImageView;

public class DriverAdapter extends BaseQuickAdapter<DriverTopListBean,BaseViewHolder> {
    private Activity mActivity;

    public DriverAdapter(Activity activity) {
        super(R.layout.item_driver, null);
        this.mActivity=activity;
    }


    @Override
    protected void convert(BaseViewHolder helper, DriverTopListBean item) {
        TextView tv_id=helper.getView(R.id.tv_id);
        CircleImageView imageview=helper.getView(R.id.circleImageview);
        TextView tv_name=helper.getView(R.id.tv_name);
        TextView tv_number=helper.getView(R.id.tv_license_plate);
        TextView tv_km=helper.getView(R.id.tv_km);
        TextView tv_risknum=helper.getView(R.id.tv_risknum);

        tv_id.setText(""+item.getRank());

        //根据position 设置对应的文字颜色
        if(helper.getLayoutPosition()==0){
            tv_id.setTextColor(CommonUtils.getColor(R.color.text_D81E06));
        }else if(helper.getLayoutPosition()==1){
            tv_id.setTextColor(CommonUtils.getColor(R.color.text_FFAB00));
        }else if(helper.getLayoutPosition()==2){
            tv_id.setTextColor(CommonUtils.getColor(R.color.text_F6EC2B));
        }else {
            tv_id.setTextColor(CommonUtils.getColor(R.color.text_3C3C3C));
        }

        GlideUtil.glideDisPlay2(item.getUrl(),imageview,mActivity);
        // Empty values still set an empty string, so a recycled row never keeps the previous
        // driver's text.
        if(!TextUtils.isEmpty(item.getDriverName())) {
            tv_name.setText(item.getDriverName());
        }else {
            tv_name.setText("");
        }
        if(!TextUtils.isEmpty(item.getLicensePlate())) {
            tv_number.setText(item.getLicensePlate());
        }else {
            tv_number.setText("");
        }
        tv_km.setText(item.getDistance()+"km");
        //设置字体颜色为红色风险
        tv_risknum.setText(Html.fromHtml(item.getRisknum()+"次（<font color='#ee0011'>风险</font>）"));
    }
}
