/*
 * Binds voice warning records into list rows grouped by date, showing the date header only on the
 * first record of each date. That first record is found by scanning the list from the start for
 * the row's date, so each date group shows a header only if its records sit next to each other.
 * Each row also shows the time part of the creation timestamp, the record text, and a status icon.
 */
package garlavan.com.monitorplatform.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

import garlavan.com.monitorplatform.R;
import garlavan.com.monitorplatform.base.CommonAdapter;
import garlavan.com.monitorplatform.model.RelieveRecordBean;

public class VoiceWarningListAdapter extends CommonAdapter<RelieveRecordBean> {
	private Context context;
	/**
	 * The lookups below read this reference, and setData replaces it.
	 */
	private List<RelieveRecordBean> data;


	public VoiceWarningListAdapter(Context context, List<RelieveRecordBean> data) {
		super(context, data, R.layout.voice_warning_list_item);
		this.context = context;
		this.data = data;
	}

	@Override
	public void convert(garlavan.com.monitorplatform.base.ViewHolder holder, RelieveRecordBean item, final int position) {
		mTvDate = holder.getView(R.id.tv_date);
		mTvTime = holder.getView(R.id.tv_time);
		mTvMassage = holder.getView(R.id.tv_massage);
		mIvStatus = holder.getView(R.id.iv_status);
		// 同一日期只在第一条显示日期
		if (position == getPositionForSection(getSectionForPosition(position))) {
			mTvDate.setVisibility(View.VISIBLE);
			mTvDate.setText(item.getCreateDate());
		} else {
			mTvDate.setVisibility(View.GONE);
		}
		// Removes the first ten characters wherever they occur, leaving the time portion; a
		// timestamp shorter than ten characters throws StringIndexOutOfBoundsException.
		String substring = item.getCreateTime().substring(0, 10);
		mTvTime.setText(item.getCreateTime().replace(substring,""));
		mTvMassage.setText(item.getRecord());

		if (TextUtils.isEmpty(item.getStatus())) {
			mIvStatus.setVisibility(View.GONE);
		} else if ("0".equals(item.getStatus())) {
			mIvStatus.setVisibility(View.VISIBLE);
			// Status "0" shows the sending icon through Glide and status "1" a failed icon; an
			// empty status hides the icon.
			Glide.with(context).load(R.drawable.icon_sending).into(mIvStatus);
		} else if ("1".equals(item.getStatus())) {
			mIvStatus.setVisibility(View.VISIBLE);
			mIvStatus.setImageResource(R.drawable.icon_send_failed);
		}

		}

	/**
	 * These fields hold the views of the row being bound and are overwritten on every convert
	 * call.
	 */
	private TextView mTvDate;
	private TextView mTvTime;
	private TextView mTvMassage;
	private ImageView mIvStatus;

	/**
	 * 根据日期获取其第一次出现的位置
	 */
	public int getPositionForSection(String date) {
		// This is a linear scan, so binding each row costs time proportional to its position; -1
		// means no record has the date.
		for (int i = 0; i < data.size(); i++) {
			if (data.get(i).getCreateDate().equals(date)) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * 根据当前位置获取日期
	 */
	public String getSectionForPosition(int position) {
		// Throws if position is outside the data list.
		return data.get(position).getCreateDate();
	}


	public void setData(List<RelieveRecordBean> data) {
		this.data = data;
	}

}
