/** Stand-in for RefreshLayout (com.scwang.smartrefresh 1.x): the interface handed to the refresh/load-more listeners. */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface RefreshLayout {

    RefreshLayout setRefreshHeader(View header);

    RefreshLayout setRefreshFooter(View footer);

    RefreshLayout setEnableRefresh(boolean enable);

    RefreshLayout setEnableLoadmore(boolean enable);

    RefreshLayout setEnableLoadmoreWhenContentNotFull(boolean enable);

    RefreshLayout setEnableOverScrollBounce(boolean enable);

    RefreshLayout setEnableOverScrollDrag(boolean enable);

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener);

    /** Starts a refresh and calls the refresh listener; false when refresh is disabled or busy. */
    boolean autoRefresh();

    /** Starts a load-more and calls the load-more listener; false when load-more is disabled or busy. */
    boolean autoLoadmore();

    RefreshLayout finishRefresh();

    RefreshLayout finishLoadmore(int delayed);
}
