/**
 * Stand-in for BaseQuickAdapter (com.chad.library BaseRecyclerViewAdapterHelper 2.x): a RecyclerView
 * adapter over a List<T> with one item layout, an optional header row (addHeaderView) and footer row
 * (addFooterView), an empty view shown while the list is empty, item and item-child click listeners (positions are data positions),
 * and load-more: binding the last item asks the RequestLoadMoreListener for the next page.
 */
package com.chad.library.adapter.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    private static final int TYPE_DATA = 0;
    private static final int TYPE_HEADER = 0x111;
    private static final int TYPE_EMPTY = 0x555;
    private static final int TYPE_FOOTER = 0x333;

    protected Context mContext;
    protected int mLayoutResId;
    protected LayoutInflater mLayoutInflater;
    protected List<T> mData;

    private LinearLayout headerLayout;
    private LinearLayout footerLayout;
    private FrameLayout emptyLayout;
    private OnItemClickListener onItemClickListener;
    OnItemChildClickListener onItemChildClickListener;
    private RequestLoadMoreListener loadMoreListener;
    private boolean loadMoreEnable;
    private boolean loading;
    private boolean loadMoreEnd;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        mLayoutResId = layoutResId;
        mData = data == null ? new ArrayList<T>() : data;
    }

    protected abstract void convert(K helper, T item);

    public List<T> getData() {
        return mData;
    }

    /** The item at a data position, or null when out of range. */
    public T getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    /** Replaces the list (null means empty) and re-opens load-more when a load-more listener is set. */
    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        loading = false;
        loadMoreEnd = false;
        loadMoreEnable = loadMoreListener != null;
        notifyDataSetChanged();
    }

    public void addData(Collection<? extends T> newData) {
        int old = mData.size();
        mData.addAll(newData);
        if (old == 0) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(headerCount() + old, newData.size());
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        onItemChildClickListener = listener;
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener) {
        loadMoreListener = listener;
        loadMoreEnable = true;
        loadMoreEnd = false;
        loading = false;
    }

    public void setEnableLoadMore(boolean enable) {
        loadMoreEnable = enable;
        if (!enable) {
            loading = false;
        }
    }

    public boolean isLoading() {
        return loading;
    }

    public void loadMoreComplete() {
        loading = false;
    }

    /**
     * The library shows a tap-to-retry row here; this stub only clears the loading flag, so the
     * next bind of the last item asks for the page again.
     */
    public void loadMoreFail() {
        loading = false;
    }

    /** No more pages: load-more is not asked again until setNewData. */
    public void loadMoreEnd(boolean gone) {
        // The gone flag is ignored: the library shows an end-of-list row unless gone is true,
        // while this stub shows no row either way and only stops further requests.
        loading = false;
        loadMoreEnd = true;
    }

    /** Shown as the only row (after the header) while the list is empty. */
    public void setEmptyView(View emptyView) {
        if (emptyLayout == null) {
            emptyLayout = new FrameLayout(emptyView.getContext());
            ViewGroup.LayoutParams lp = emptyView.getLayoutParams();
            int w = lp != null ? lp.width : ViewGroup.LayoutParams.MATCH_PARENT;
            int h = lp != null ? lp.height : ViewGroup.LayoutParams.WRAP_CONTENT;
            emptyLayout.setLayoutParams(new RecyclerView.LayoutParams(w, h));
        }
        emptyLayout.removeAllViews();
        detach(emptyView);
        emptyLayout.addView(emptyView);
        notifyDataSetChanged();
    }

    /** Header views stack in one row above the data. */
    public void addHeaderView(View header) {
        boolean first = headerLayout == null;
        headerLayout = addTo(headerLayout, header);
        if (first) {
            notifyItemInserted(0);
        }
    }

    /** Footer views stack in one row below the data. */
    public void addFooterView(View footer) {
        boolean first = footerLayout == null;
        footerLayout = addTo(footerLayout, footer);
        if (first) {
            notifyItemInserted(getItemCount() - 1);
        }
    }

    private static LinearLayout addTo(LinearLayout row, View view) {
        if (row == null) {
            row = new LinearLayout(view.getContext());
            row.setOrientation(LinearLayout.VERTICAL);
            row.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        detach(view);
        row.addView(view);
        return row;
    }

    int headerCount() {
        return headerLayout != null && headerLayout.getChildCount() > 0 ? 1 : 0;
    }

    private int footerCount() {
        return footerLayout != null && footerLayout.getChildCount() > 0 ? 1 : 0;
    }

    private boolean showEmpty() {
        return mData.isEmpty() && emptyLayout != null;
    }

    @Override
    public int getItemCount() {
        // Header and footer rows stay counted while the empty view shows; by default the library
        // hides them then, unless told otherwise.
        return headerCount() + (showEmpty() ? 1 : mData.size()) + footerCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headerCount()) {
            return TYPE_HEADER;
        }
        if (position >= getItemCount() - footerCount()) {
            return TYPE_FOOTER;
        }
        return showEmpty() ? TYPE_EMPTY : TYPE_DATA;
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        mLayoutInflater = LayoutInflater.from(mContext);
        View view;
        if (viewType == TYPE_HEADER) {
            view = detach(headerLayout);
        } else if (viewType == TYPE_FOOTER) {
            view = detach(footerLayout);
        } else if (viewType == TYPE_EMPTY) {
            view = detach(emptyLayout);
        } else {
            view = mLayoutInflater.inflate(mLayoutResId, parent, false);
        }
        return createHolder(view);
    }

    private static View detach(View v) {
        if (v.getParent() instanceof ViewGroup) {
            ((ViewGroup) v.getParent()).removeView(v);
        }
        return v;
    }

    // Every caller uses BaseViewHolder itself as K.
    @SuppressWarnings("unchecked")
    private K createHolder(View view) {
        // The library builds K by reflection, so BaseViewHolder subclasses work there; here the
        // holder is always a plain BaseViewHolder.
        BaseViewHolder holder = new BaseViewHolder(view);
        holder.adapter = this;
        return (K) holder;
    }

    @Override
    public void onBindViewHolder(final K holder, int position) {
        if (holder.getItemViewType() != TYPE_DATA) {
            return;
        }
        int dataPos = position - headerCount();
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int p = holder.getLayoutPosition() - headerCount();
                    if (onItemClickListener != null && p >= 0) {
                        onItemClickListener.onItemClick(BaseQuickAdapter.this, v, p);
                    }
                }
            });
        }
        // after the row click, so child click listeners set in convert win on the same view
        convert(holder, mData.get(dataPos));
        // The library appends a load-more row after the data and asks for the next page when that
        // row is bound. This stub has no such row, so the request fires when the last data item is
        // bound.
        if (dataPos == mData.size() - 1 && loadMoreEnable && loadMoreListener != null && !loading && !loadMoreEnd) {
            loading = true;
            // posted: the listener may change the data, which RecyclerView forbids during layout
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (loadMoreListener != null) {
                        loadMoreListener.onLoadMoreRequested();
                    }
                }
            });
        }
    }
}
