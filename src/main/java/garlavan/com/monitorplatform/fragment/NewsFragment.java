/*
 * Shows a paged, pull-to-refresh list of news items of one type, given by the infoType argument.
 * initView sets up the list and refresh layout and fetches page 1. Refresh resets to page 1, and
 * load-more advances the page while it is below the server's page count. Each fetch posts the user
 * id, type, page size and page number as JSON; the success callback parses the reply, appends the
 * page to newsBeans and pushes the list to the adapter. From onCreate to onDestroy the fragment
 * also takes string events from EventBus that force a reload.
 */
package garlavan.com.monitorplatform.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import garlavan.com.monitorplatform.R;
import garlavan.com.monitorplatform.activity.NewsDetailActivity;
import garlavan.com.monitorplatform.adapter.NewsListAdapter;
import garlavan.com.monitorplatform.base.BaseFragmentV4;
import garlavan.com.monitorplatform.comment.ToolsUtil;
import garlavan.com.monitorplatform.comment.UrlUtil;
import garlavan.com.monitorplatform.model.NewsInfo;
import garlavan.com.monitorplatform.model.ParentRoot;
import garlavan.com.monitorplatform.okservice.HomeService;
import garlavan.com.monitorplatform.okservice.HomeServiceImpl;
import garlavan.com.monitorplatform.okservice.ServiceCallBackListenerImple;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewsFragment  extends BaseFragmentV4 {
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private NewsListAdapter newsAdapter;
    private HomeService homeService;
    private RelativeLayout rlNoData;
    /**
     * Items of all pages loaded so far; a page-1 response clears it first.
     */
    private List<NewsInfo.ListBean> newsBeans = new ArrayList<>();
    /**
     * The list the adapter currently shows, used to resolve clicked positions. It starts as
     * newsBeans and is set back to newsBeans on each successful fetch.
     */
    private List<NewsInfo.ListBean> shownBeans = newsBeans;

    private int pageNumber = 1;
    private int pageSize = 15;
    /**
     * Total page count. It starts at 10, and each response replaces it with the server's count;
     * load-more stops once pageNumber reaches it.
     */
    private int pages = 10;
    private String infoType = "1";

    /**
     * The type is stored in the arguments so it survives re-creation of the fragment, and onCreate
     * reads it back.
     */
    public static NewsFragment newInstance(String content) {
        NewsFragment fragment = new NewsFragment();
        Bundle args = new Bundle();
        args.putString("infoType", content);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts for the whole fragment lifetime and is paired with unregister in
        // onDestroy.
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            // If the key is absent, Bundle.getString returns null, so infoType becomes null rather
            // than "1".
            infoType = getArguments().getString("infoType");
        }
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_news_list;
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    public void initView(View view) {
        mRecyclerView = view.findViewById(R.id.lv_news);
        rlNoData = view.findViewById(R.id.rl_no_data);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        //Recycler 设置适配器
        newsAdapter = new NewsListAdapter(getActivity());
        mRecyclerView.setAdapter(newsAdapter);
        newsAdapter.setOnItemClickListener(new NewsListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(getActivity(), NewsDetailActivity.class);
                // The position indexes the list currently shown in the adapter, which changeData
                // may replace without updating newsBeans.
                intent.putExtra("NEWS_INFO", (Serializable) shownBeans.get(position));
                intent.putExtra("type", infoType);
                startActivity(intent);
            }
        });
        //SmartRefreshLayout
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        // Allows load-more even when the loaded items do not fill the screen.
        mRefreshLayout.setEnableLoadmoreWhenContentNotFull(true);
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNumber = 1;
                clearData();
                getNewsList();
                // The refresh header is finished right after getNewsList returns, independent of
                // the response.
                mRefreshLayout.finishRefresh();
            }
        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Example: with pages 3, load-more moves the page from 1 to 2 to 3, and at 3 it
                // only shows the all-loaded toast. Both branches end the footer animation after
                // 100 ms.
                if (pageNumber < pages) {
                    pageNumber++;
                    getNewsList();
                    mRefreshLayout.finishLoadmore(100);
                } else {
                    toast("已经加载全部数据");
                    mRefreshLayout.finishLoadmore(100);
                }
            }
        });
        // The first page is loaded behind the spinner; both callbacks dismiss it.
        ShowSpinner();
        getNewsList();
    }

    public void getNewsList() {
        // A new service and callback are built for each request. pageNumber is read inside the
        // callback, so it has its value when the response is handled, not when the request was
        // sent.
        homeService = new HomeServiceImpl(new ServiceCallBackListenerImple() {
            @Override
            public void success(Object results) {
                try {
                    ParentRoot rootMap = (ParentRoot) results;
                    // Only result code 0 with a non-null payload counts as data. Anything else
                    // shows the empty view and keeps the current list.
                    if (rootMap != null && rootMap.getResultCode() == 0 && rootMap.getObj() != null) {
                        NewsInfo newsInfo = JSONObject.parseObject(rootMap.getObj().toString(), NewsInfo.class);
                        pages = newsInfo.getPages();
                        if (pageNumber == 1) newsBeans.clear();
                        shownBeans = newsBeans;
                        // An empty page disables the list and shows the empty view, even when
                        // earlier pages are still in newsBeans.
                        if (newsInfo.getList()!=null && newsInfo.getList().size() > 0) {
                            newsBeans.addAll(newsInfo.getList());
                            mRecyclerView.setEnabled(true);
                            rlNoData.setVisibility(View.GONE);
                            newsAdapter.onDataChange(getActivity(), newsBeans);
                        } else {
                            newsAdapter.onDataChange(getActivity(), newsBeans);
                            mRecyclerView.setEnabled(false);
                            rlNoData.setVisibility(View.VISIBLE);
                        }
                        //加载完毕
                        mRefreshLayout.finishLoadmore(100);
                    } else {
                        rlNoData.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                DismissSpinner();
            }

            @Override
            public void error(String msg) {
                DismissSpinner();
                toast(msg);
            }
        });

        // userId is sent only when a user is logged in. The page values are sent as strings.
        Map<String, Object> maps = new HashMap<>();
        if (ToolsUtil.getUser() != null) {
            maps.put("userId", ToolsUtil.getUser().getUserId());
        }
        maps.put("infoType", infoType);
        maps.put("pageSize", pageSize + "");
        maps.put("pageNum", pageNumber + "");
        homeService.oprationByContent(UrlUtil.getInformation, JSON.toJSONString(maps));
    }


    /**
     * Clears and notifies only when there is something to clear. This also empties the list
     * shownBeans points to whenever that list is newsBeans.
     */
    private void clearData(){
        if (newsBeans != null && newsBeans.size() > 0) {
            newsBeans.clear();
            newsAdapter.notifyDataSetChanged();
        }
    }
    /**
     * Shows another list without touching newsBeans or the paging state. A null or empty list is
     * ignored, and the next successful fetch switches the display back to newsBeans.
     */
    public void changeData(List<NewsInfo.ListBean> beans) {
        if (beans != null && beans.size() > 0) {
            shownBeans = beans;
            newsAdapter.onDataChange(getActivity(), beans);
        }
    }

    /**
     * Delivered on the main thread. "DAY" and "COLLECT" both reload from page 1, and any other
     * string is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String event) {
        if ("DAY".equals(event)|| "COLLECT".equals(event)) {
            pageNumber = 1;
            clearData();
            getNewsList();

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
