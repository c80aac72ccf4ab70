/*
 * Shows device status entries as a selectable list, with each name, a divider above every row
 * except the first, and a check mark on the row whose layout position equals select_position. It
 * starts with no data and no selection. The setter doesn't refresh the list, so callers must
 * notify the adapter after changing the selection.
 */
package garlavan.com.monitorplatform.adapter.device;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import garlavan.com.monitorplatform.R;
import garlavan.com.monitorplatform.model.DeviceStatusBean;

public class BottomListAdapter extends BaseQuickAdapter<DeviceStatusBean, BaseViewHolder> {


	public BottomListAdapter() {
		super(R.layout.item_device_select, null);
	}

	public void setSelect_position(int select_position) {
		this.select_position = select_position;
	}

	public int getSelect_position() {
		return select_position;
	}

	/**
	 * -1 matches no layout position, so no row is marked until a selection is set.
	 */
	public int select_position = -1;

	@Override
	protected void convert(@NonNull BaseViewHolder helper, DeviceStatusBean item) {
		View viewLine = helper.getView(R.id.view_line);
		TextView tvName = helper.getView(R.id.tv_name);
		ImageView imageSelect = helper.getView(R.id.image_select);
		// The first row has no divider above it.
		if (helper.getLayoutPosition() == 0) {
			viewLine.setVisibility(View.GONE);
		} else {
			viewLine.setVisibility(View.VISIBLE);
		}
		tvName.setText(item.getName());
		if (select_position == helper.getLayoutPosition()) {
			imageSelect.setVisibility(View.VISIBLE);
		} else {
			imageSelect.setVisibility(View.GONE);
		}

	}
}
