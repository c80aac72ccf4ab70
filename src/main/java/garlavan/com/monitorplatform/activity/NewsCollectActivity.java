/*
 * Shows the logged-in user's saved news list, lets the user enter an edit mode to select and
 * delete entries, and opens a tapped entry in NewsDetailActivity. doBusiness loads the list
 * through HomeService into collectList. The adapter, the select-all toggle, the selection checks
 * and the delete request all read that same list, and each item carries its own selected flag. A
 * successful delete posts "COLLECT" on EventBus and reloads. This activity also subscribes to that
 * string, so favourite changes made on other screens trigger a quiet reload while it is registered
 * between onCreate and onDestroy.
 */
package garlavan.com.monitorplatform.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import garlavan.com.monitorplatform.R;
import garlavan.com.monitorplatform.adapter.NewsCollectAdapter;
import garlavan.com.monitorplatform.base.BaseActivity;
import garlavan.com.monitorplatform.comment.EventBusUtils;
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

public class NewsCollectActivity extends BaseActivity
        implements View.OnClickListener, NewsCollectAdapter.OnItemClickListener {

    private TextView tv_right;
    private ListView listView;
    private TextView tv_all_check;
    private TextView tv_delete;
    private RelativeLayout rl_bottom;

    /**
     * Whether rows show selection controls. It is flipped by the title-bar button and handed to
     * the adapter.
     */
    private boolean isEdit = false;

    /**
     * State of the select-all toggle. It is reset to false whenever edit mode is left.
     */
    private boolean isAllSelect = false;

    NewsCollectAdapter mAdapter;

    /**
     * Latest list parsed from the server, null until a load succeeds. The items' select flags are
     * the only record of what is selected.
     */
    List<NewsInfo.ListBean> collectList;

    HomeService homeService;

    @Override
    public int bindLayout() {
        return R.layout.activity_news_collect;
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        initTitleBar("收藏");
        tv_right = findViewById(R.id.tv_right);
        listView = findViewById(R.id.lv_news);
        rl_bottom = findViewById(R.id.rl_bottom);
        tv_all_check = findViewById(R.id.tv_all_check);
        tv_delete = findViewById(R.id.tv_delete);
        tv_right.setOnClickListener(this);
        tv_all_check.setOnClickListener(this);
        tv_delete.setOnClickListener(this);

        tv_right.setText("编辑");

        // The adapter starts in non-edit mode with no data. Rows arrive through onDataChange once
        // the first load answers.
        mAdapter = new NewsCollectAdapter(this, isEdit, null);
        listView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    public void doBusiness(Context mContext) {
        getCollectInformation(true);
    }

    /**
     * isShowDialog decides whether a loading dialog is shown and later dismissed. Event-driven
     * refreshes pass false so they run silently. The request body is {"userId": ...}, and the key
     * is left out when no user is stored.
     */
    private void getCollectInformation(boolean isShowDialog) {
        homeService = new HomeServiceImpl(new ServiceCallBackListenerImple() {
            @Override
            public void success(Object object) {
                if (isShowDialog) {
                    disMissLoading();
                }
                ParentRoot resultInfo = (ParentRoot) object;
                // A response is used only when status is 1 and obj is present. Otherwise the
                // server message is toasted and the current list stays.
                if (resultInfo == null || resultInfo.getStatus() != 1 || resultInfo.getObj() == null) {
                    toast(resultInfo.getMsg());
                    return;
                }
                // obj is turned back into text and reparsed as a JSON array of ListBean.
                String result = resultInfo.getObj().toString();
                collectList = JSONObject.parseArray(result, NewsInfo.ListBean.class);
                if (collectList != null && collectList.size() > 0) {
                    tv_right.setVisibility(View.VISIBLE);
                    mAdapter.onDataChange(collectList);
                } else {
                    tv_right.setVisibility(View.GONE);
                    rl_bottom.setVisibility(View.GONE);
                    mAdapter.onDataChange(collectList);
                    showEmptyView(NewsCollectActivity.this, listView, "暂无数据", getResources().getDrawable(R.drawable.icon_no_data_default));
                }
            }

            @Override
            public void error(String msg) {
                if (isShowDialog) {
                    disMissLoading();
                }
                toast(msg);
            }
        });
        if (isShowDialog) {
            showLoading();
        }
        Map<String, Object> data = new HashMap<>();
        if (ToolsUtil.getUser() != null) {
            data.put("userId", ToolsUtil.getUser().getUserId());
        }
        String mData = JSON.toJSONString(data);
        homeService.oprationByContent(UrlUtil.getCollectInformation, mData);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //注册EventBus事件监听
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread, so the reload may touch views directly. Only the exact string
     * "COLLECT" triggers it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String msg) {
        if ("COLLECT".equals(msg)) {
            getCollectInformation(false);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_right:
                clickEdit();
                break;
            case R.id.tv_all_check:
                clickAllCheck();
                break;
            case R.id.tv_delete:
                // Delete goes through a confirmation dialog. Only the confirm button runs
                // deleteCollect, and the cancel button has no listener.
                SimpleAlertDialog(null, "确认删除所选收藏？", "确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteCollect();
                    }
                }, "取消", null);
                break;
        }
    }

    /**
     * Leaving edit mode clears every item's selection and resets the select-all label and the
     * delete button, so the next edit session starts with nothing chosen.
     */
    private void clickEdit() {
        isEdit = !isEdit;
        tv_right.setText(isEdit ? "完成" : "编辑");
        rl_bottom.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        if (!isEdit) {
            for (int i = 0; i < collectList.size(); i++) {
                collectList.get(i).setSelect(false);
            }
            isAllSelect = false;
            tv_delete.setEnabled(false);
            tv_delete.setTextColor(getResources().getColor(R.color.text_color));
            tv_all_check.setText("全选");
        }
        mAdapter.setIsEdit(isEdit);
    }

    /**
     * Sets every item to the new toggle value, then onItemSelect recomputes the labels. Example: 3
     * items, one selected, isAllSelect false→true gives all three selected and the "取消全选" label.
     */
    private void clickAllCheck() {
        isAllSelect = !isAllSelect;
        for (int i = 0; i < collectList.size(); i++) {
            collectList.get(i).setSelect(isAllSelect);
        }
        onItemSelect();
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Collects the ids of selected items into the "id" array. Example: selected ids 5 and 9 send
     * {"id":[5,9],"userId":...}. On status 1 it posts "COLLECT" and reloads without a dialog.
     */
    private void deleteCollect() {
        homeService = new HomeServiceImpl(new ServiceCallBackListenerImple() {
            @Override
            public void success(Object object) {
                disMissLoading();
                ParentRoot resultInfo = (ParentRoot) object;
                if (resultInfo == null) {
                    return;
                }
                toast(resultInfo.getMsg());
                if (resultInfo.getStatus() == 1) {
                    EventBusUtils.post2("COLLECT");
                    getCollectInformation(false);
                }
            }

            @Override
            public void error(String msg) {
                disMissLoading();
                toast(msg);
            }
        });
        showLoading();
        Map<String, Object> data = new HashMap<>();
        List list = new ArrayList();
        for (NewsInfo.ListBean bean : collectList) {
            if (bean.isSelect()) {
                list.add(bean.getId());
            }
        }
        data.put("id", list);
        if (ToolsUtil.getUser() != null) {
            data.put("userId", ToolsUtil.getUser().getUserId());
        }
        String mData = JSON.toJSONString(data);
        homeService.oprationByContent(UrlUtil.cancelCollectInformation, mData);
    }

    /**
     * Called by the adapter when a row's check changes and by clickAllCheck. isAllCheck stays true
     * only while every item is selected, and isDelete becomes true if any is. Example: [selected,
     * unselected] gives "全选" with delete enabled and red.
     */
    @Override
    public void onItemSelect() {
        boolean isAllCheck = true;
        boolean isDelete = false;
        for (NewsInfo.ListBean bean : collectList) {
            isAllCheck = (isAllCheck && bean.isSelect()) ? true : false;
            if (bean.isSelect()) {
                isDelete = true;
            }
        }
        tv_all_check.setText(isAllCheck ? "取消全选" : "全选");
        tv_delete.setEnabled(isDelete);
        tv_delete.setTextColor(isDelete ? getResources().getColor(R.color.red) : getResources().getColor(R.color.text_color));
    }

    /**
     * position indexes collectList, the same list the adapter shows. No "type" extra is added, so
     * the detail screen logs the view under HomeActivity's Safe resource fields.
     */
    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(this, NewsDetailActivity.class);
        intent.putExtra("NEWS_INFO", collectList.get(position));
        startActivity(intent);
    }
}
