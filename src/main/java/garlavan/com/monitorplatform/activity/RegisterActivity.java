/*
 * Registration screen: the user picks a plate prefix from a shared popup, types the rest of the
 * plate, a phone number and a user name, then requests an SMS code and registers. Getting a code
 * first posts phone and full plate to a pre-registration check; only when that returns code "1"
 * does it start a 60-second button lockout and request the SMS. Registering posts the four values,
 * and on success logs in at once with the username and password the server returns, stores the
 * session and opens the home screen. Each request builds a fresh HomeServiceImpl with its own
 * callback, kept in the shared homeService field.
 */
package garlavan.com.monitorplatform.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

import garlavan.com.monitorplatform.R;
import garlavan.com.monitorplatform.adapter.SelectPlateAdapter;
import garlavan.com.monitorplatform.base.BaseActivity;
import garlavan.com.monitorplatform.comment.DeviceUtil;
import garlavan.com.monitorplatform.comment.MobileInfoUtil;
import garlavan.com.monitorplatform.comment.ToolsUtil;
import garlavan.com.monitorplatform.comment.UrlUtil;
import garlavan.com.monitorplatform.model.CheckBean;
import garlavan.com.monitorplatform.model.ParentRoot;
import garlavan.com.monitorplatform.model.RegisterBean;
import garlavan.com.monitorplatform.model.SmsBean;
import garlavan.com.monitorplatform.model.UserVo;
import garlavan.com.monitorplatform.okservice.HomeService;
import garlavan.com.monitorplatform.okservice.HomeServiceImpl;
import garlavan.com.monitorplatform.okservice.ServiceCallBackListenerImple;
import garlavan.com.monitorplatform.view.SelectPlateWindow;

/**
 * 类描述:注册页
 */
public class RegisterActivity extends BaseActivity {
    private Button mBtnSelectPlate;
    private EditText mETPlate;
    private EditText mEtUserName;
    private EditText mEtPhone;
    private EditText mEtSms;
    private LinearLayout mLlParent;
    /**
     * Plate prefix chosen in the SelectPlateWindow popup; it is set only from that popup's item
     * callback and is prepended to the typed plate in both the check and register requests.
     */
    private String province;
    private Button mBtnGetCode;

    /**
     * Replaced by a new instance for every request, so it only ever refers to the most recent
     * call's callback.
     */
    HomeService homeService;

    /**
     * The running SMS countdown, or null when none is running; timerCancel() is the one place that
     * clears it.
     */
    private CountDownTimer mTimer;

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        mBtnSelectPlate = (Button) findViewById(R.id.btn_select_plate);
        mETPlate = (EditText) findViewById(R.id.et_user_plate);
        mEtUserName = (EditText) findViewById(R.id.et_user);
        mEtPhone = (EditText) findViewById(R.id.et_phone_numer);
        mEtSms = (EditText) findViewById(R.id.et_find_sms);
        mLlParent = (LinearLayout) findViewById(R.id.ll_parent);
        Button btnRegister = (Button) findViewById(R.id.btn_confirm_password);
        Button btnCancel = (Button) findViewById(R.id.btn_cancel_password);
        mBtnGetCode = (Button) findViewById(R.id.btn_get_sms);


        mBtnSelectPlate.setOnClickListener(this);
        btnRegister.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        mBtnGetCode.setOnClickListener(this);

    }

    @Override
    public void doBusiness(Context context) {

        // The popup is a singleton, so this listener replaces any earlier one and writes the
        // picked prefix both onto the button and into province.
        SelectPlateWindow.getInstance().setOnItemClickListener(new SelectPlateAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(int pos, String plate) {
                mBtnSelectPlate.setText(plate);
                province = plate;
            }
        });
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_register;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the countdown so its ticks no longer update the button after the screen leaves the
        // foreground.
        timerCancel();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_select_plate:
                // Closes the keyboard before the popup is anchored to mLlParent, so the keyboard
                // does not cover the plate list.
                hideInput();
                SelectPlateWindow.getInstance().showSelectPlateWindow(RegisterActivity.this, mLlParent);
                break;
            case R.id.btn_confirm_password:
                register();
                break;
            case R.id.btn_cancel_password:
                finish();
                break;
            case R.id.btn_get_sms:
                check();
                break;
        }
    }

    /**
     * Checks only phone and plate, not the user name or SMS field, because the server check needs
     * just those two values.
     */
    private void check() {
        if (TextUtils.isEmpty(mEtPhone.getText().toString())) {
            toast("手机号码不能为空");
            return;
        }
        if (TextUtils.isEmpty(mETPlate.getText().toString())) {
            toast("车牌号不能为空");
            return;
        }
        homeService = new HomeServiceImpl(new ServiceCallBackListenerImple() {
            @Override
            public void success(Object data) {
                ParentRoot root = (ParentRoot) data;
                if (null != root && 0 == root.getResultCode() && null != root.getData()) {
                    CheckBean checkBean = JSONObject.parseObject(root.getData().toString(), CheckBean.class);

                    // A result code of "1" means the phone and plate may register; the button is
                    // locked before the SMS request is sent, so repeated taps cannot fire a second
                    // check while the first code is pending.
                    if ("1".equals(checkBean.getResultList().getCode())) {
                        waitOneMin(mBtnGetCode);
                        getSmsValidateCode();
                    } else {
                        toast(checkBean.getResultList().getMsg());
                    }
                } else {
                    toast(root.getInfo());
                }
            }

            @Override
            public void error(String msg) {
                toast(msg);
            }
        });

        Map<String, String> ps = new HashMap<>();
        ps.put("phone", mEtPhone.getText().toString());
        // The full plate is the popup prefix followed by the typed text, e.g. prefix "A" and typed
        // "12345" give "A12345"; register() builds it the same way, so both requests send the same
        // plate.
        ps.put("licensePlate", province + mETPlate.getText().toString());
        String content = JSON.toJSONString(ps);
        homeService.oprationByContentNoHead(UrlUtil.checkBeforeRegist, content);
    }

    public void getSmsValidateCode() {
        homeService = new HomeServiceImpl(new ServiceCallBackListenerImple() {
            @Override
            public void success(Object data) {
                ParentRoot root = (ParentRoot) data;
                // This reply is read through status, obj and msg, unlike the other replies here,
                // which use resultCode, data and info; a status of 1 marks the code as sent.
                if (null != data && 1 == root.getStatus()) {
                    SmsBean smsBean = JSONObject.parseObject(root.getObj().toString(), SmsBean.class);
                } else {
                    toast(root.getMsg());
                }
            }

            @Override
            public void error(String msg) {
                toast(msg);
            }
        });

        Map<String, String> ps = new HashMap<>();
        ps.put("userId", "");
        ps.put("mobile", mEtPhone.getText().toString());
        ps.put("smsType", "1");
        String content = JSON.toJSONString(ps);
        homeService.oprationByContentNoHead(UrlUtil.getSms, content);
    }

    private void register() {
        // Fields are checked in screen order and the first empty one stops the request with a
        // single toast, so the user sees one message at a time.
        if (TextUtils.isEmpty(mETPlate.getText().toString())) {
            toast("车牌号不能为空");
            return;
        }
        if (TextUtils.isEmpty(mEtUserName.getText().toString())) {
            toast("用户名不能为空");
            return;
        }
        if (TextUtils.isEmpty(mEtPhone.getText().toString())) {
            toast("手机号不能为空");
            return;
        }
        if (TextUtils.isEmpty(mEtSms.getText().toString())) {
            toast("验证码不能为空");
            return;
        }

        homeService = new HomeServiceImpl(new ServiceCallBackListenerImple() {
            @Override
            public void success(Object data) {
                ParentRoot root = (ParentRoot) data;
                // The loading indicator shown below is dismissed before the reply is inspected, so
                // it closes on every success path, including server-side refusals.
                disMissLoading();
                if (null != root && 0 == root.getResultCode() && null != root.getData()) {
                    RegisterBean registerBean = JSONObject.parseObject(root.getData().toString(), RegisterBean.class);

                    if ("1".equals(registerBean.getResultList().getCode())) {
                        // The login is made with the credentials in the register reply, not with
                        // anything typed on this screen.
                        userLogin(registerBean.getResultList().getUsername(), registerBean.getResultList().getPassword());
                    } else {
                        toast(registerBean.getResultList().getMsg());
                    }
                } else {
                    toast(root.getInfo());
                }
            }

            @Override
            public void error(String msg) {
                disMissLoading();
                toast(msg);
            }
        });
        // Shown after the callback is built but before the request is sent, so a fast reply cannot
        // dismiss it before it appears.
        showLoading();
        Map<String, String> ps = new HashMap<>();
        ps.put("phone", mEtPhone.getText().toString());
        ps.put("licensePlate", province + mETPlate.getText().toString());
        ps.put("validateCode", mEtSms.getText().toString());
        ps.put("username", mEtUserName.getText().toString());
        String content = JSON.toJSONString(ps);
        homeService.oprationByContentNoHead(UrlUtil.register, content);
    }

    private void userLogin(String name, String password) {
        homeService = new HomeServiceImpl(new ServiceCallBackListenerImple() {

            @Override
            public void success(Object data) {
                ParentRoot root = (ParentRoot) data;
                if (null != root && 0 == root.getResultCode() && null != root.getData()) {
                    String mInfos = root.getData().toString();
                    // The data string is parsed twice: once to extract its resultList object as a
                    // UserVo, and it is also kept whole as mInfos for ToolsUtil.setLoginSuccess.
                    UserVo userVo = JSONObject.parseObject(JSONObject.parseObject(mInfos).get("resultList").toString(), UserVo.class);
                    if ("1".equals(userVo.getCode())) {
                        ToolsUtil.setLoginSuccess(mInfos, userVo);
                        Intent homeIntent = new Intent(RegisterActivity.this, HomeActivity.class);
                        startActivity(homeIntent);
                    } else {
                        if (null != userVo) {
                            toast(userVo.getMsg());
                        }
                    }
                } else {
                    toast(root.getInfo());
                }
            }

            @Override
            public void error(String msg) {
                disMissLoading();
                toast("网络开小差");
            }
        });

        Map<String, String> ps = new HashMap<>();
        ps.put("username", name);
        ps.put("password", password);
        ps.put("deviceType", "android");
        // Alongside the credentials the login sends device details: the model name, the IP address
        // from DeviceUtil and the id from MobileInfoUtil.getUUID().
        ps.put("deviceDesc", Build.MODEL);
        ps.put("ip", DeviceUtil.getIPAddress(this));
        ps.put("imei", MobileInfoUtil.getUUID());
        String content = JSON.toJSONString(ps);
        homeService.oprationByContentNoHead(UrlUtil.login, content);
    }

    protected void hideInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // peekDecorView() returns null while the window has no decor view yet, and then there is
        // no window token to hide the keyboard from.
        View v = getWindow().peekDecorView();
        if (null != v) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    public void waitOneMin(final Button btnLoginSms) {
        // Cancels any earlier countdown first, so two timers can never write to the same button at
        // once.
        timerCancel();
        btnLoginSms.setTextColor(Color.parseColor("#999999"));
        btnLoginSms.setBackgroundResource(R.drawable.bg_btn_sms);
        btnLoginSms.setEnabled(false);
        // Runs for 60000 ms and ticks every 1000 ms; each tick shows whole seconds left, using
        // integer division, so 59400 ms remaining displays "59s".
        mTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                btnLoginSms.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                // Re-enables the button and changes its text, letting the user request a new code
                // once the minute is up.
                btnLoginSms.setEnabled(true);
                btnLoginSms.setTextColor(Color.parseColor("#4196FA"));
                btnLoginSms.setText("重新发送");
                // The timer has already finished here; this only drops the reference so mTimer
                // goes back to null.
                timerCancel();
            }
        }.start();
    }

    /**
     * Safe to call repeatedly: after the first call mTimer is null and later calls do nothing.
     */
    private void timerCancel() {
        if (null != mTimer) {
            mTimer.cancel();
            mTimer = null;
        }
    }
}
