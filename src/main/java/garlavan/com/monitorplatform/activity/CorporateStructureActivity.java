/*
 * Shows a four-level organization tree loaded from the server, lets the user narrow it by keyword
 * and pick one node, and returns that node's name, id and group level to the calling screen.
 * doBusiness starts the first load with an empty searchKey; getAppGroupData posts the request, its
 * success callback turns the ParentRoot reply into a TeamBean, and initData rebuilds the
 * CorporateClassA–D tree into list for the adapter. The first tree built is also copied into
 * listAll, which is shown again whenever the search box is emptied. A row click stores the node in
 * companyName, companyId and groupLevel and writes the name into the search box. The img_back
 * button then confirms the choice only while that text is unchanged.
 */
package garlavan.com.monitorplatform.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lijianxun.multilevellist.adapter.MultiLevelAdapter;
import com.lijianxun.multilevellist.model.MultiLevelModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import garlavan.com.monitorplatform.R;
import garlavan.com.monitorplatform.base.BaseActivity;
import garlavan.com.monitorplatform.comment.SPUtil;
import garlavan.com.monitorplatform.comment.ToolsUtil;
import garlavan.com.monitorplatform.comment.UrlUtil;
import garlavan.com.monitorplatform.model.CorporateClassA;
import garlavan.com.monitorplatform.model.CorporateClassB;
import garlavan.com.monitorplatform.model.CorporateClassC;
import garlavan.com.monitorplatform.model.CorporateClassD;
import garlavan.com.monitorplatform.model.ParentRoot;
import garlavan.com.monitorplatform.model.TeamBean;
import garlavan.com.monitorplatform.okservice.HomeService;
import garlavan.com.monitorplatform.okservice.HomeServiceImpl;
import garlavan.com.monitorplatform.okservice.ServiceCallBackListenerImple;

/**
 * 企业架构
 */
public class CorporateStructureActivity extends BaseActivity {

    private ListView lvCorporates;
    private RelativeLayout rlBack;
    private TextView tvBack;


    private EditText etSearch;
    private ImageView ivClear;
    private String backActivityType;

    /**
     * Tree currently given to the adapter; initData clears and refills it on every successful
     * load, including each keyword search.
     */
    private List<CorporateClassA> list = new ArrayList<>();
    /**
     * Top-level nodes from the first tree built, kept so clearing the search can show the full
     * tree without a new request.
     */
    private List<CorporateClassA> listAll = new ArrayList<>();

    private MultiLevelCorporateAdapter adapter;

    /**
     * The selection stays empty until a row is clicked, and it keeps the last clicked row across
     * later searches.
     */
    private String companyName = "";
    private String companyId = "";
    private String groupLevel = "";

    /**
     * True until the first tree has been copied into listAll, so later search results never
     * overwrite that copy.
     */
    private boolean isAll = true;

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        lvCorporates = (ListView) findViewById(R.id.lv_corporates);
        tvBack = (TextView) findViewById(R.id.img_back);
        rlBack = (RelativeLayout) findViewById(R.id.btn_Left);
        ivClear = (ImageView) view.findViewById(R.id.iv_clear_search);
        etSearch = (EditText) findViewById(R.id.search);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // An empty keyword consumes the action without a request, so searchKey keeps its
                // previous value. A non-empty one becomes the new searchKey, triggers a reload and
                // closes the keyboard.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String key = etSearch.getText().toString().trim();
                    if (TextUtils.isEmpty(key)) {
                        return true;
                    }
                    searchKey = key;
                    getAppGroupData();
                    hideInput();
                    return true;
                }
                return false;
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Setting the box to a clicked node's name makes it non-empty and shows the clear
                // icon. Emptying it, by hand or through iv_clear_search, drops the search result
                // and hands the adapter listAll instead.
                if (s.length() != 0) {
                    ivClear.setVisibility(View.VISIBLE);
                } else {
                    list.clear();
                    adapter.setList(listAll);
                    ivClear.setVisibility(View.INVISIBLE);
                }
            }
        });
        adapter = new MultiLevelCorporateAdapter(this, true, false, 0);
        adapter.setOnMultiLevelListener(new MultiLevelAdapter.OnMultiLevelListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id, MultiLevelModel item, MultiLevelModel childItem) {
                // Level 0 to 3 maps to CorporateClassA to D. If an item's type does not match its
                // level, the previous selection is kept. Level 3 takes its id from getLabel(),
                // while the other levels use getId().
                adapter.setSelectedPosition(position);
                switch (item.getLevel()) {
                    case 0:
                        if (item instanceof CorporateClassA) {
                            CorporateClassA a = (CorporateClassA) item;
                            companyName = a.getName();
                            companyId = a.getId();
                            groupLevel = a.getGroupLevel();
                        }
                        break;
                    case 1:
                        if (item instanceof CorporateClassB) {
                            CorporateClassB b = (CorporateClassB) item;
                            companyName = b.getLabel();
                            companyId = b.getId();
                            groupLevel = b.getGroupLevel();
                        }
                        break;
                    case 2:
                        if (item instanceof CorporateClassC) {
                            CorporateClassC c = (CorporateClassC) item;
                            companyName = c.getName();
                            companyId = c.getId();
                            groupLevel = c.getGroupLevel();
                        }
                        break;
                    case 3:
                        if (item instanceof CorporateClassD) {
                            CorporateClassD d = (CorporateClassD) item;
                            companyName = d.getName();
                            companyId = d.getLabel();
                            groupLevel = d.getGroupLevel();
                        }
                        break;
                    default:
                        break;
                }
                // The name placed here is what img_back compares against the search box before it
                // accepts the choice.
                etSearch.setText(companyName);
            }
        });
        lvCorporates.setOnItemClickListener(adapter);
        lvCorporates.setAdapter(adapter);
        adapter.setList(list);
    }

    @Override
    public void doBusiness(Context mContext) {
        backActivityType = getIntent().getStringExtra("type");
        tvBack.setOnClickListener(this);
        rlBack.setOnClickListener(this);
        ivClear.setOnClickListener(this);
        getAppGroupData();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_Left:
                finish();
                break;
            case R.id.img_back:
                // Two checks guard the confirmation: something must have been clicked, and the
                // search text must still equal the clicked name. Editing the box after a click
                // makes the second check fail and shows the failure toast.
                if (companyName.isEmpty()) {
                    toast("请先选择");
                } else {
                    if (companyName.equals(etSearch.getText().toString())) {
                        Intent intent = new Intent();
                        intent.putExtra("CompanyName", companyName);
                        intent.putExtra("CompanyId", companyId);
                        intent.putExtra("GroupLevel", groupLevel);
                        // The result goes back with resultCode 1, and the same three values are
                        // saved through SPUtil before the screen closes.
                        setResult(1, intent);
                        SPUtil.put(CorporateStructureActivity.this, SPUtil.FIRST_COMPANY_NAME, companyName);
                        SPUtil.put(CorporateStructureActivity.this, SPUtil.FIRST_COMPANY_ID, companyId);
                        SPUtil.put(CorporateStructureActivity.this, SPUtil.GROUP_LEVEL, groupLevel);
                        finish();
                        switch (backActivityType) {
                            case "1":
                                break;
                            case "2":
                                break;
                            case "3":
                                break;
                            case "4":
                                break;
                            default:
                                break;
                        }
                    } else {
                        toast("请求失败，请先点击列表选择");
                    }
                }
                break;
            case R.id.iv_clear_search:
                // Emptying the text fires afterTextChanged, which restores the full tree and hides
                // this icon.
                etSearch.setText("");
                break;
            default:
                break;
        }
    }

    HomeService homeService;

    /**
     * Builds a new HomeServiceImpl with its callbacks on every call, shows the loading indicator
     * and posts a JSON body with searchKey. The body also has userId when ToolsUtil.getUser() is
     * not null. Success and error both dismiss the indicator.
     */
    public void getAppGroupData() {
        homeService = new HomeServiceImpl(new ServiceCallBackListenerImple() {
            @Override
            public void success(Object object) {
                try {
                    disMissLoading();
                    ParentRoot orgRoot = (ParentRoot) object;
                    // Only status 1 with a non-null obj rebuilds the tree; any other reply shows a
                    // "no results" toast and leaves the current list as it is.
                    if (orgRoot != null && orgRoot.getStatus() == 1 && orgRoot.getObj() != null) {
                        Gson gson = new Gson();
                        // The reply is written to a JSON string with fastjson and read back with
                        // Gson as a TeamBean, which gives the nested getObj()/getNodes() shape
                        // that initData walks.
                        String json = JSONObject.toJSONString(orgRoot);
                        bean = gson.fromJson(json, TeamBean.class);
                        initData();
                    } else {
                        toast("检索无结果");
                    }
                } catch (JsonSyntaxException e) {
                    // When Gson cannot parse the reply, the trace is printed and the tree is not
                    // rebuilt.
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String errorMsg) {
                if (CorporateStructureActivity.this != null && !CorporateStructureActivity.this.isFinishing()) {
                    disMissLoading();
                }
                toast(errorMsg);
            }
        });
        showLoading();
        Map<String, String> map = new HashMap<>();
        if (ToolsUtil.getUser() != null) {
            map.put("userId", ToolsUtil.getUser().getUserId());
        }
        map.put("searchKey", searchKey);
        String content = JSON.toJSONString(map);
        homeService.oprationByContent(UrlUtil.getAppGroupData, content);
    }

    /**
     * Walks bean four levels deep: each obj entry becomes an A, its nodes become B children,
     * theirs become C, and theirs become D. A null nodes list at any level just ends that branch.
     * It reads bean, so it runs only after the success callback has assigned it.
     */
    private void initData() {
        list.clear();
        for (int i = 0; i < bean.getObj().size(); i++) {
            CorporateClassA a = new CorporateClassA(bean.getObj().get(i).getId(), bean.getObj().get(i).getText(), bean.getObj().get(i).getGroupLevel());
            a.setChildren(new ArrayList<>());
            list.add(a);
            Log.e("TAG 1", a.getName());
            if (null != bean.getObj().get(i).getNodes()) {
                for (int j = 0; j < bean.getObj().get(i).getNodes().size(); j++) {
                    CorporateClassB b = new CorporateClassB(bean.getObj().get(i).getNodes().get(j).getId(),
                            bean.getObj().get(i).getNodes().get(j).getText(), bean.getObj().get(i).getNodes().get(j).getGroupLevel());
                    a.getChildren().add(b);
                    Log.e("TAG 2", b.getLabel());
                    if (null != bean.getObj().get(i).getNodes().get(j).getNodes()) {
                        for (int k = 0; k < bean.getObj().get(i).getNodes().get(j).getNodes().size(); k++) {
                            CorporateClassC c = new CorporateClassC(bean.getObj().get(i).getNodes().get(j).getNodes().get(k).getId(),
                                    bean.getObj().get(i).getNodes().get(j).getNodes().get(k).getText(), bean.getObj().get(i).getNodes().get(j).getNodes().get(k).getGroupLevel());
                            b.getChildren().add(c);
                            Log.e("TAG 3", c.getName());
                            if (null != bean.getObj().get(i).getNodes().get(j).getNodes().get(k).getNodes()) {
                                for (int m = 0; m < bean.getObj().get(i).getNodes().get(j).getNodes().get(k).getNodes().size(); m++) {
                                    CorporateClassD d = new CorporateClassD(bean.getObj().get(i).getNodes().get(j).getNodes().get(k).getNodes().get(m).getText(),
                                            bean.getObj().get(i).getNodes().get(j).getNodes().get(k).getNodes().get(m).getId(),
                                            bean.getObj().get(i).getNodes().get(j).getNodes().get(k).getNodes().get(m).getGroupLevel());
                                    c.getChildren().add(d);
                                    Log.e("TAG 4", d.getName());
                                }
                            }
                        }
                    }
                }
            }
        }
        if (isAll) {
            listAll.addAll(list);
            isAll = false;
        }
        adapter.setList(list);
    }

    /**
     * 强制隐藏输入法键盘
     */
    protected void hideInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // peekDecorView returns null when the window has no decor view yet; the keyboard is then
        // left alone.
        View v = getWindow().peekDecorView();
        if (null != v) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    private TeamBean bean;
    private String searchKey = "";

    @Override
    public int bindLayout() {
        return R.layout.activity_corporate_structure;
    }
}
