/*
 * Loads the user's saved phrases into a list and hands the tapped one back to the caller. The
 * phrases list is shared by the adapter and the click handler, so a row's position indexes
 * straight into it. The request started in doBusiness refills that list, and onDataChange redraws
 * it. A tap returns the phrase under "MESSAGE" with RESULT_OK and closes the screen; leaving with
 * back returns no phrase.
 */
package garlavan.com.monitorplatform.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import garlavan.com.monitorplatform.R;
import garlavan.com.monitorplatform.base.BaseActivity;
import garlavan.com.monitorplatform.base.CommonAdapter;
import garlavan.com.monitorplatform.base.ViewHolder;
import garlavan.com.monitorplatform.comment.ToolsUtil;
import garlavan.com.monitorplatform.comment.UrlUtil;
import garlavan.com.monitorplatform.model.ParentRoot;
import garlavan.com.monitorplatform.okservice.HomeService;
import garlavan.com.monitorplatform.okservice.HomeServiceImpl;
import garlavan.com.monitorplatform.okservice.ServiceCallBackListenerImple;

/**
 * 常用语：VoiceWarningActivity 以请求码 1001 打开，点击一条后以 RESULT_OK 和 "MESSAGE" 返回
 */
public class CommonLanguageActivity extends BaseActivity {

    private ListView mLvCommonLanguage;
    private CommonAdapter<String> adapter;
    /**
     * Final and shared with the adapter. It is cleared and refilled in place, never replaced, so
     * the adapter always holds this same list.
     */
    private final List<String> phrases = new ArrayList<>();
    private HomeService homeService;

    @Override
    public int bindLayout() {
        return R.layout.activity_common_language;
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        initTitleBar("常用语");
        mLvCommonLanguage = (ListView) findViewById(R.id.lv_common_language);
        adapter = new CommonAdapter<String>(this, phrases, R.layout.common_language_activity_item) {
            @Override
            public void convert(ViewHolder holder, String item, int position) {
                holder.setText(R.id.tv_phrase, item);
            }
        };
        mLvCommonLanguage.setAdapter(adapter);
        mLvCommonLanguage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // The position matches because only non-null texts are added, and the adapter
                // shows exactly this list.
                intent.putExtra("MESSAGE", phrases.get(position));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public void doBusiness(Context mContext) {
        getCommonAudioText();
    }

    /**
     * 常用语列表：{resultCode:0, data:{resultList:[{id, text}]}}，取每条的 text
     */
    private void getCommonAudioText() {
        homeService = new HomeServiceImpl(new ServiceCallBackListenerImple() {
            @Override
            public void success(Object data) {
                // Hidden before parsing, so the spinner closes even if the body throws below.
                disMissLoading();
                try {
                    ParentRoot root = (ParentRoot) data;
                    // Success is resultCode 0 with data present. Other codes show the server's
                    // info text, and a null root shows nothing.
                    if (root != null && root.getResultCode() == 0 && root.getData() != null) {
                        JSONArray list = JSONObject.parseObject(root.getData().toString()).getJSONArray("resultList");
                        // The list is cleared only on success, so a failed reload keeps the old
                        // phrases on screen.
                        phrases.clear();
                        if (list != null) {
                            for (int i = 0; i < list.size(); i++) {
                                String text = list.getJSONObject(i).getString("text");
                                // Entries without text are skipped, so three items where one lacks
                                // text give two rows.
                                if (text != null) {
                                    phrases.add(text);
                                }
                            }
                        }
                        adapter.onDataChange(phrases);
                        if (phrases.isEmpty()) {
                            // An empty result still redraws first, so stale rows disappear before
                            // the notice appears.
                            toast("暂无常用语");
                        }
                    } else if (root != null) {
                        toast(root.getInfo());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String s) {
                disMissLoading();
                toast(s);
            }
        });
        showLoading();
        Map<String, String> map = new HashMap<>();
        // With no logged-in user, userId is left out and the body is just {}.
        if (ToolsUtil.getUser() != null) {
            map.put("userId", ToolsUtil.getUser().getUserId());
        }
        homeService.oprationByContent(UrlUtil.getCommonAudioText, JSON.toJSONString(map));
    }
}
