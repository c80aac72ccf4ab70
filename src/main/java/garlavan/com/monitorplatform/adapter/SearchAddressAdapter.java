/*
 * Binds address search results or search-history entries into rows of a common list adapter, and
 * switches icons and visible text blocks by search type. The constructor hands its list to
 * CommonAdapter, while getItem reads a separate list that setData supplies. convert styles each
 * row from searchType, fills in the title and text, and forwards taps on the clear icon to the
 * OnItemClickClear callback together with the row position.
 */
package garlavan.com.monitorplatform.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import garlavan.com.monitorplatform.R;
import garlavan.com.monitorplatform.base.CommonAdapter;
import garlavan.com.monitorplatform.base.ViewHolder;
import garlavan.com.monitorplatform.model.AddressBean;

public class SearchAddressAdapter extends CommonAdapter<AddressBean> {
    private Context mContext;
    /**
     * Only getItem reads this list. It stays null until setData is called, and until then getItem
     * returns null for every position.
     */
    private List<AddressBean> addressBeens;
    private LayoutInflater mLayoutInflater;
    /**
     * Selects the row style in convert. It defaults to SEARCH_CAR, but the constructor always
     * overwrites it.
     */
    private int searchType = SEARCH_CAR;
    public final static int SEARCH_LOCATION = 0;
    public final static int SEARCH_CAR = 1;
    public final static int SEARCH_HISTORY = 3;

    public int getSearchType() {
        return searchType;
    }

    /**
     * The new type affects only rows bound after this call. Rows already on screen keep their
     * style until they are rebound.
     */
    public void setSearchType(int searchType) {
        this.searchType = searchType;
    }

    public SearchAddressAdapter(Context context, List<AddressBean> addressBeens, int searchType) {
        super(context, addressBeens, R.layout.address_history_item);
        this.mContext = context;
        this.searchType = searchType;
    }

    /**
     * Replaces only the list that getItem reads. It does not call notifyDataSetChanged and does
     * not change the list given to the base class.
     */
    public void setData(List<AddressBean> addressBeens) {
        this.addressBeens = addressBeens;
    }

    @Override
    public AddressBean getItem(int position) {
        if (addressBeens == null) {
            return null;
        }
        return addressBeens.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Must be set through setOnItemClickClear before a clear icon can be tapped, since the click
     * handler calls it directly.
     */
    OnItemClickClear onItemClickClear;
    @Override
    public void convert(ViewHolder holder, AddressBean item, int position) {
        LinearLayout llNoHistory = (LinearLayout) holder.getConvertView().findViewById(R.id.ll_no_history);

        TextView tvHistory = (TextView) holder.getConvertView().findViewById(R.id.tv_history);
        TextView itemTitle = (TextView) holder.getConvertView().findViewById(R.id.item_title);
        TextView itemText = (TextView) holder.getConvertView().findViewById(R.id.item_text);
        ImageView imgChe = (ImageView) holder.getConvertView().findViewById(R.id.img_che);
        ImageView ivClear = (ImageView) holder.getConvertView().findViewById(R.id.iv_clear_item_history);
        // Location and car results show the right-arrow icon, keep the clear icon disabled and
        // show the two-line block. History rows show the history icon, enable the clear icon and
        // show the single history text. A type outside the three constants leaves the recycled
        // views as they were.
        switch (searchType) {
            case SEARCH_LOCATION:
                imgChe.setImageResource(R.drawable.icon_search_location_item);
                ivClear.setImageResource(R.drawable.icon_search_right_item);
                ivClear.setEnabled(false);
                tvHistory.setVisibility(View.GONE);
                llNoHistory.setVisibility(View.VISIBLE);
                break;
            case SEARCH_CAR:
                imgChe.setImageResource(R.drawable.icon_search_car_item);
                ivClear.setImageResource(R.drawable.icon_search_right_item);
                ivClear.setEnabled(false);
                tvHistory.setVisibility(View.GONE);
                llNoHistory.setVisibility(View.VISIBLE);
                break;
            case SEARCH_HISTORY:
                imgChe.setImageResource(R.drawable.icon_search_history);
                ivClear.setImageResource(R.drawable.icon_clear_item_history);
                ivClear.setEnabled(true);
                tvHistory.setVisibility(View.VISIBLE);
                tvHistory.setText(item.getText());
                llNoHistory.setVisibility(View.GONE);
                break;
        }
        if (item != null) {
            itemTitle.setText(item.getTitle());
            itemText.setText(item.getText());
        }
        // A fresh listener is attached on each bind so the captured position matches the row's
        // current item. A disabled view does not deliver clicks, so only history rows reach the
        // callback.
        ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickClear.onItemClick(position);
            }
        });
    }

    public void setOnItemClickClear(OnItemClickClear onItemClickClear) {
        this.onItemClickClear = onItemClickClear;
    }

    /**
     * Receives the adapter position of the row whose clear icon was tapped.
     */
    public interface OnItemClickClear {
        void onItemClick(int position);
    }
}
