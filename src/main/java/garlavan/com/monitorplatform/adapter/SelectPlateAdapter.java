/*
 * Shows a fixed set of 37 one-character labels as buttons in a RecyclerView and reports which one
 * was tapped. onBindViewHolder sets each button's text from the array by position. It also
 * attaches a listener that passes that position and label to the registered OnItemClickListener.
 */
package garlavan.com.monitorplatform.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import garlavan.com.monitorplatform.R;

public class SelectPlateAdapter extends RecyclerView.Adapter<SelectPlateAdapter.MyViewHodler> {
    /**
     * Array order is display order. getItemCount returns the array's length, which is 37.
     */
    private String[] datas = {"京","津", "渝",  "沪", "冀", "晋", "辽", "吉","黑",
            "苏", "浙",  "皖", "闽", "赣", "鲁","豫", "鄂", "湘", "粤",
            "琼", "川", "贵","云", "陕", "甘", "青", "蒙","桂", "宁", "新",
            "藏", "使", "领", "警", "学","港","澳"
    };

    @NonNull
    @Override
    public MyViewHodler onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The item is inflated without a parent, so the root's layout width and height attributes
        // are not turned into layout params and the RecyclerView applies its own defaults.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_select_plate, null);
        MyViewHodler holder = new MyViewHodler(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHodler holder, final int i) {
        // The label is read by adapter position, and the same index and label are captured for the
        // click callback.
        holder.mTextView.setText(datas[i]);
        holder.mTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onItemClickListener(i,datas[i]);

            }
        });

    }

    @Override
    public int getItemCount() {
        return datas.length;
    }
    public class MyViewHodler extends RecyclerView.ViewHolder {

        private Button mTextView;

        public MyViewHodler(@NonNull View itemView) {

            super(itemView);
            mTextView = (Button) itemView.findViewById(R.id.tv_text);
        }

    }

    private OnItemClickListener onItemClickListener;
    /**
     * Must be called before any button is tapped, because onClick invokes the listener directly.
     */
    public void setOnItemClickListenter(OnItemClickListener onItemClickListenter) {
        this.onItemClickListener = onItemClickListenter;
    }

    public interface OnItemClickListener {
        /**
         * 被点击时候响应的方法
         *
         * @param position 索引
         */
        void onItemClickListener(int position,String data);
    }
}
