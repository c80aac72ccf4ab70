/*
 * Binds truck-risk summary rows: the warning level, the number of triggering factors, the joined
 * event types and the start time. The row whose layout position equals data_size gets a background
 * with rounded bottom corners, so the caller must set data_size through setData_size before the
 * rows are bound. convert reuses one StringBuilder field for every row.
 */
package garlavan.com.monitorplatform.adapter;

import android.text.TextUtils;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import garlavan.com.monitorplatform.R;
import garlavan.com.monitorplatform.model.TruckRiskListBean;

public class AccidentTruckRiskAdapter extends BaseQuickAdapter<TruckRiskListBean, BaseViewHolder> {


    private StringBuilder stringBuilder=new StringBuilder();
    //列表总长度
    private int data_size = 0;

    public AccidentTruckRiskAdapter() {
        super(R.layout.item_truckrisk, null);
    }

    public void setData_size(int data_size){
        Log.e("TAGG","data_size===="+data_size);
        this.data_size=data_size;
    }
    @Override
    protected void convert(BaseViewHolder helper, TruckRiskListBean item) {
        TextView tv_riskLevel=helper.getView(R.id.tv_riskLevel);
        TextView tv_count=helper.getView(R.id.tv_count);
        TextView tv_eventTypes=helper.getView(R.id.tv_eventTypes);
        TextView tv_time=helper.getView(R.id.tv_time);

        LinearLayout linear_item=helper.getView(R.id.linear_item);
        //设置item布局
        if (data_size==helper.getLayoutPosition()){
            linear_item.setBackgroundResource(R.drawable.bg_white_radius_eight_bottom);
        }else{
            linear_item.setBackgroundResource(R.drawable.bg_white_radius_zero);
        }

        if (!TextUtils.isEmpty(item.getRiskLevel())){
            // Levels "1", "2" and "3" map to the red, orange and yellow warning labels.
            if (item.getRiskLevel().equals("1")){
                tv_riskLevel.setText("红色预警");
            }else if (item.getRiskLevel().equals("2")){
                tv_riskLevel.setText("橙色预警");
            }else if (item.getRiskLevel().equals("3")){
                tv_riskLevel.setText("黄色预警");
            }
        }else{
            tv_riskLevel.setText("");
        }
        if (!TextUtils.isEmpty(item.getTriggeringRiskFactors())){
            tv_count.setText(item.getTriggeringRiskFactors()+"条");
        }else{
            // An empty or null count still shows a number, "0条".
            tv_count.setText("0条");
        }
        if (item.getEventTypes()!=null&&item.getEventTypes().size()>0){
            // The builder is a field shared by all rows, so it is reset here before each join;
            // without the reset, the types of earlier rows would pile up.
            stringBuilder.setLength(0);
            for (int i=0;i<item.getEventTypes().size();i++){
                // Each type is followed by "、", and the last one is cut off after the loop:
                // ["A","B"] builds "A、B、" and shows "A、B".
                stringBuilder.append(item.getEventTypes().get(i)+"、");
            }
            String type = stringBuilder.toString();
            if (!TextUtils.isEmpty(type)){
                 type = type.substring(0, type.length() - 1);
                tv_eventTypes.setText(type);
            }
        }else{
            tv_eventTypes.setText("");
        }
        if (!TextUtils.isEmpty(item.getStartTime())){
            tv_time.setText(item.getStartTime());
        }else{
            tv_time.setText("");
        }
    }
}
