/*
 * Supplies grid cells from a list of string arrays, where element 0 is a drawable resource id
 * written as decimal text and element 1 is the label. getView reuses a recycled cell through its
 * tagged MyHolder, parses element 0 into an int for the image and sets the label. The two-argument
 * constructor stores the list and creates the inflater that getView needs.
 */
package garlavan.com.monitorplatform.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import garlavan.com.monitorplatform.R;

public class ShareGridViewAdapter extends BaseAdapter {

	private List<String[]> list;
	private Context context;
	private LayoutInflater inflater;
	
	public ShareGridViewAdapter(List<String[]> list,Context context) {
		super();
		this.list = list;
		this.context = context;
		inflater=LayoutInflater.from(context);
	}

	/**
	 * Leaves the list, context and inflater unset. Only the two-argument constructor prepares the
	 * fields that getCount and getView read.
	 */
	public ShareGridViewAdapter() {
		super();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MyHolder myHolder;
		if (convertView==null) {
			// The cell is inflated without a parent, so the root's layout attributes are not
			// applied as grid layout params. The holder lookups run only for new cells.
			convertView=inflater.inflate(R.layout.share_gridview_item, null);
			myHolder=new MyHolder();
			myHolder.iv=(ImageView) convertView.findViewById(R.id.iv_share_grid_item);
			myHolder.tv=(TextView) convertView.findViewById(R.id.tv_share_grid_item);
			
			convertView.setTag(myHolder);
		}else {
			myHolder=(MyHolder) convertView.getTag();
		}
		
		String[] strs=(String[]) getItem(position);
		// Integer.valueOf throws NumberFormatException unless element 0 is decimal integer text.
		// Each array needs at least two elements, or strs[1] is out of bounds.
		myHolder.iv.setImageResource(Integer.valueOf(strs[0]));
		myHolder.tv.setText(strs[1]);
		
		return convertView;
	}

	public class MyHolder{
		private ImageView iv;
		private TextView tv;
	}
}
