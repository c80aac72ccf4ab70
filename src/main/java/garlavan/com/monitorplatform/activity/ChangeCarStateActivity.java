/*
 * Edits a vehicle's number and operating state. It reads the plate, team, truck ids, the current
 * number, the status and the stop time from the intent, preselects a radio button for the status,
 * and on submit posts the edited values to the server. truckStatus starts out as the numeric code
 * taken from the intent, and each radio change replaces it with "Y", "S" or "N".
 */
package garlavan.com.monitorplatform.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.Map;

import garlavan.com.monitorplatform.R;
import garlavan.com.monitorplatform.base.BaseActivity;
import garlavan.com.monitorplatform.comment.ToolsUtil;
import garlavan.com.monitorplatform.comment.UrlUtil;
import garlavan.com.monitorplatform.model.ParentRoot;
import garlavan.com.monitorplatform.okservice.HomeService;
import garlavan.com.monitorplatform.okservice.HomeServiceImpl;
import garlavan.com.monitorplatform.okservice.ServiceCallBackListenerImple;

public class ChangeCarStateActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    private EditText mEtChangeNum;
    private String licensePlate;
    private String teamId;
    private String truckId;
    private String truckNo;
    private String truckStatus;
    private String stopRunTime;

    @Override
    public int bindLayout() {
        return R.layout.activity_change_car_state;
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        licensePlate = getIntent().getStringExtra("licensePlate");
        teamId = getIntent().getStringExtra("teamId");
        truckId = getIntent().getStringExtra("truckId");
        truckNo = getIntent().getStringExtra("truckNo");
        truckStatus = getIntent().getStringExtra("truckStatus");
        stopRunTime = getIntent().getStringExtra("stopRunTime");

        initTitleBar(licensePlate);

        mEtChangeNum = (EditText) findViewById(R.id.et_car_num);
        // "--" is treated as having no number, so the field stays empty.
        if (truckNo != null && !truckNo.equals("--")) {
            mEtChangeNum.setText(truckNo);
        }
        RadioGroup mRgChooseState = (RadioGroup) findViewById(R.id.rg_change_state);
        Button mBtnSubmit = (Button) findViewById(R.id.btn_submit);
        TextView tvOffLine = (TextView) findViewById(R.id.tv_off_line);

        mBtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeCarNumber();
            }
        });
        // The listener is registered before the preselection below, so checking a button there
        // already converts truckStatus into its letter code. A status that matches no case is sent
        // unchanged.
        mRgChooseState.setOnCheckedChangeListener(this);

        // The truckStatus extra must not be null, because switching on a null String throws.
        switch (truckStatus) {
            case "1":
                ((RadioButton) mRgChooseState.getChildAt(1)).setChecked(true);
                // Only the first 10 characters of a longer stop time are shown. For example, a
                // 19-character value is cut to its first 10 characters.
                if (stopRunTime != null && stopRunTime.length() > 10) {
                    tvOffLine.setText("停运时间：" + stopRunTime.substring(0, 10));
                }
                break;
            case "2":
                ((RadioButton) mRgChooseState.getChildAt(2)).setChecked(true);
                tvOffLine.setText("失效时间：" + stopRunTime);
                break;
            case "-1":
            case "0":
                ((RadioButton) mRgChooseState.getChildAt(0)).setChecked(true);
                break;
        }

    }

    @Override
    public void doBusiness(Context mContext) {
    }


    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        switch (i) {
            case R.id.rb_state1:
                //营运
                truckStatus = "Y";
                break;
            case R.id.rb_state2:
                truckStatus = "S";
                break;
            case R.id.rb_state3:
                truckStatus = "N";
                break;
        }
    }

    HomeService homeService;

    private void changeCarNumber() {
        //修改车牌号
        homeService = new HomeServiceImpl(new ServiceCallBackListenerImple() {
            @Override
            public void success(Object o) {
                ParentRoot root = (ParentRoot) o;
                // Here success is status 1, not a result code. On success the screen returns
                // result code 10 to the screen that launched it and closes.
                if (root != null && root.getStatus() == 1) {
                    toast("保存成功");
                    setResult(10);
                    finish();
                } else {
                    toast(root.getMsg());
                }
            }

            @Override
            public void error(String error) {
                toast(error);
            }
        });
        // userName is added only when a user is logged in. The other values come from the intent,
        // the text field and the current radio choice.
        Map<String, String> map = new HashMap<>();
        if (ToolsUtil.getUser() != null) {
            map.put("userName", (ToolsUtil.getUser().getUsername()));
        }
        map.put("teamId", teamId);
        map.put("truckId", truckId);
        // An empty field is sent as the "--" placeholder.
        if (TextUtils.isEmpty(mEtChangeNum.getText().toString())) {
            map.put("truckNo", "--");
        } else {
            map.put("truckNo", mEtChangeNum.getText().toString());
        }
        map.put("truckStatus", truckStatus);
        String jsonString = JSON.toJSONString(map);
        homeService.oprationByContent((UrlUtil.modifyTruckNo), jsonString);

    }
}
