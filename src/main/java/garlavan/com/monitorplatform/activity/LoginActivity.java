/*
 * Login screen with two modes: password login, which can need a second SMS-code step, and login by
 * phone number plus SMS code. Whether mLlPasswordLogin is VISIBLE is the shared mode flag that
 * userLogin and getSmsValidateCode read to decide what to validate and send. Each request builds a
 * new HomeServiceImpl with its own callback, and the responses write the shared fields userVo,
 * smsValidateCode and mPhoneNumer. At startup doBusiness starts a version check, fills in the
 * saved credentials and, when launched with isNeedCode, opens the SMS step directly. One
 * CountDownTimer serves both resend buttons.
 */
package garlavan.com.monitorplatform.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

import garlavan.com.monitorplatform.R;
import garlavan.com.monitorplatform.base.BaseActivity;
import garlavan.com.monitorplatform.comment.CommonUtils;
import garlavan.com.monitorplatform.comment.DeviceUtil;
import garlavan.com.monitorplatform.comment.LogUtil;
import garlavan.com.monitorplatform.comment.MobileInfoUtil;
import garlavan.com.monitorplatform.comment.ToolsUtil;
import garlavan.com.monitorplatform.comment.UrlUtil;
import garlavan.com.monitorplatform.model.ParentRoot;
import garlavan.com.monitorplatform.model.SmsBean;
import garlavan.com.monitorplatform.model.UserVo;
import garlavan.com.monitorplatform.okservice.HomeService;
import garlavan.com.monitorplatform.okservice.HomeServiceImpl;
import garlavan.com.monitorplatform.okservice.ServiceCallBackListenerImple;
import garlavan.com.monitorplatform.util.LogUtils;

/**
 * 登录界面
 */

public class LoginActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Password-mode inputs; their text is put into every login request, whichever mode is shown.
     */
    private EditText mEtUser;
    private EditText mEtPassword;
    private Button mLoginButton;
    /**
     * Replaced by a new HomeServiceImpl in each request method, so it points to the last request
     * built; each instance carries its own callback.
     */
    HomeService homeService;
    /**
     * Holds the saved user at startup, a user carrying only a userId when launched with
     * isNeedCode, or the parsed login response; getSmsValidateCode reads its userId in password
     * mode.
     */
    private UserVo userVo;
    /**
     * SMS-code row of the password layout, hidden until the server asks for it or isNeedCode is
     * set; while it is visible, userLogin checks the entered code locally.
     */
    private RelativeLayout mRlLoginSms;
    private EditText mETLoginSms;
    private Button mBtnLoginSms;
    private TextView mBtnFindPassword;

    private String mIp;
    private Switch switch_pwd;
    /**
     * The single countdown shared by both SMS buttons; waitOneMin and the mode switches cancel it
     * first, so only one button counts down at a time.
     */
    private CountDownTimer mTimer;
    private EditText mEtPhone;
    private Button mBtnGetCodeSms;
    private Button mBtnCodeLogin;
    private EditText mEtcode;
    private TextView mTvFindCodePassword;
    private TextView mTvSeekbarMessage;
    private LinearLayout linear_item;
    private View rl_login_sms_line;
    /**
     * VISIBLE means password mode and GONE means code mode; this visibility, not which button was
     * pressed, decides how userLogin and getSmsValidateCode behave.
     */
    private LinearLayout mLlPasswordLogin;
    private View mViewCodeLogin;

    @Override
    public int bindLayout() {
        return R.layout.login2_activity;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so its ticks no longer update buttons of a destroyed screen.
        timerCancel();//取消计时器
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        linear_item = (LinearLayout) findViewById(R.id.linear_item);//用于点击空白处取消键盘事件
        rl_login_sms_line = findViewById(R.id.rl_login_sms_line);
        mEtUser = (EditText) findViewById(R.id.et_user);
        mEtPassword = (EditText) findViewById(R.id.et_password);
        mLoginButton = (Button) findViewById(R.id.login_button);
        mRlLoginSms = (RelativeLayout) findViewById(R.id.rl_login_sms);
        mETLoginSms = (EditText) findViewById(R.id.et_sms);
        mBtnLoginSms = (Button) findViewById(R.id.btn_get_sms);
        mBtnFindPassword = (TextView) findViewById(R.id.btn_find_password);
        switch_pwd = findViewById(R.id.switch_pwd);


        mEtPhone = (EditText) findViewById(R.id.et_phone);
        mBtnGetCodeSms = (Button) findViewById(R.id.btn_get_code_sms);
        mBtnCodeLogin = (Button) findViewById(R.id.login_code_button);
        mEtcode = (EditText) findViewById(R.id.et_code);
        mTvFindCodePassword = findViewById(R.id.btn_find_code_password);

        mLlPasswordLogin = findViewById(R.id.ll_password_login);
        mViewCodeLogin = findViewById(R.id.ll_code_login);

        TextView mBtnRegister = (TextView) findViewById(R.id.btn_register);
        TextView mTvPasswordLoginChange = findViewById(R.id.tv_password_login_change);
        TextView mTvCodeLoginChange = findViewById(R.id.tv_code_login_change);
        TextView mBtnRegisterUser = (TextView) findViewById(R.id.btn_register_user);


        // Every clickable view routes to onClick, which dispatches on the view id.
        mLoginButton.setOnClickListener(this);
        mBtnRegisterUser.setOnClickListener(this);
        mBtnLoginSms.setOnClickListener(this);
        mBtnFindPassword.setOnClickListener(this);
        mTvFindCodePassword.setOnClickListener(this);
        mBtnGetCodeSms.setOnClickListener(this);
        mBtnCodeLogin.setOnClickListener(this);

        mTvPasswordLoginChange.setOnClickListener(this);
        mTvCodeLoginChange.setOnClickListener(this);

        mBtnRegister.setOnClickListener(this);
        linear_item.setOnClickListener(this);


    }

    @Override
    public void doBusiness(Context mContext) {
      Log.e(TAG, "doBusiness:uuid: " + MobileInfoUtil.getUUID());
        // Runs asynchronously; an update dialog appears only when the server reports a higher
        // version code.
        getCurent_app();
        userVo = ToolsUtil.getUser();
        // Both fields are filled only when the stored user has both a username and a password; a
        // partial record leaves them empty.
        if (userVo != null && !TextUtils.isEmpty(userVo.getUsername()) && !TextUtils.isEmpty(userVo.getPassword())) {
            mEtUser.setText(userVo.getUsername());
            mEtPassword.setText(userVo.getPassword());
        }
        // getBooleanExtra returns false when the extra is absent, so a normal launch skips this
        // branch.
        boolean needCode = Boolean.valueOf(getIntent().getBooleanExtra("isNeedCode", false));//是否是密码登陆界面重新发送验证码的情况
        if (needCode) {
            // Replaces the prefilled user with one that carries only the given userId, so a resend
            // from this screen sends that id; smsCode becomes the code that userLogin compares
            // against.
            userVo = new UserVo();
            String userName = getIntent().getStringExtra("userId");
            userVo.setUserId(userName);
            smsValidateCode = getIntent().getStringExtra("smsCode");

            rl_login_sms_line.setVisibility(View.VISIBLE);
            mRlLoginSms.setVisibility(View.VISIBLE);
            // Treats the code as already sent and locks the resend button for 60 s.
            waitOneMin(mBtnLoginSms);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.login_button:
            // Both buttons share userLogin, which reads the mode from layout visibility.
            case R.id.login_code_button://验证码登陆
                userLogin();
                break;
            case R.id.btn_register:
            case R.id.btn_register_user:
                gotoOther(RegisterActivity.class);
                break;
            case R.id.btn_get_sms://获取短信验证码
                // No phone check here: in password mode the request sends the userId when one is
                // known. The countdown starts as soon as the request is sent, whatever its
                // outcome.
                getSmsValidateCode();
                waitOneMin(mBtnLoginSms);
                break;
            case R.id.btn_get_code_sms://获取短信验证码
                // Code mode sends an empty userId, so the typed phone number is the only way to
                // address the SMS.
                if (TextUtils.isEmpty(mEtPhone.getText().toString())) {
                    toast("手机号码不能为空");
                    return;
                }
                getSmsValidateCode();
                waitOneMin(mBtnGetCodeSms);
                break;
            case R.id.btn_find_password://去修改密码
                gotoOther(FindPassworkActivity.class);
                break;
            case R.id.btn_find_code_password://去修改密码
                gotoOther(FindPassworkActivity.class);
                break;
            case R.id.linear_item://触摸事件
                CommonUtils.hideSoftInput(this, v);
                break;
            case R.id.tv_password_login_change://密码登录
                // Cancelling the shared timer and resetting the button of the mode being entered
                // makes that button usable at once; the button of the mode being left keeps its
                // last text until the user switches back.
                timerCancel();//取消计时器
                mBtnLoginSms.setEnabled(true);
                mBtnLoginSms.setTextColor(Color.parseColor("#4196FA"));
                mBtnLoginSms.setText("重新发送");

                mLlPasswordLogin.setVisibility(View.VISIBLE);
                mViewCodeLogin.setVisibility(View.GONE);

                mEtUser.setSelection(mEtUser.getText().toString().length());//将光标移动到文本最后
                mEtUser.setFocusable(true);//聚焦
                mEtUser.setFocusableInTouchMode(true);
                mEtUser.requestFocus();//获取焦点 光标出现

                break;
            case R.id.tv_code_login_change://验证码登录
                timerCancel();//取消计时器
                mBtnGetCodeSms.setEnabled(true);
                mBtnGetCodeSms.setTextColor(Color.parseColor("#4196FA"));
                mBtnGetCodeSms.setText("重新发送");

                mViewCodeLogin.setVisibility(View.VISIBLE);
                mLlPasswordLogin.setVisibility(View.GONE);

                mEtPhone.setSelection(mEtPhone.getText().toString().length());//将光标移动到文本最后
                mEtPhone.setFocusable(true);//聚焦
                mEtPhone.setFocusableInTouchMode(true);
                mEtPhone.requestFocus();//获取焦点 光标出现

                break;
        }

    }

    private void userLogin() {
        boolean isPasswordLogin = false;//密码登录
        // The mode comes from the layout, so it follows the last tv_*_login_change click.
        if (mLlPasswordLogin.getVisibility() == View.VISIBLE) {
            isPasswordLogin = true;
        }

        if (isPasswordLogin && TextUtils.isEmpty(mEtUser.getText().toString())) {
            toast("用户名不能为空");
            return;
        }
        if (isPasswordLogin && TextUtils.isEmpty(mEtPassword.getText().toString())) {
            toast("密码不能为空");
            return;
        }
        if (isPasswordLogin && mRlLoginSms.getVisibility() == View.VISIBLE && TextUtils.isEmpty(mETLoginSms.getText().toString())) {
            toast("验证码不能为空");
            return;
        }
        // Local check: the typed code must equal smsValidateCode, which came from the server or
        // the intent. Example: expected "1234", typed "1243" gives the "验证码错误" toast and no
        // request is sent.
        if (isPasswordLogin && mRlLoginSms.getVisibility() == View.VISIBLE && !mETLoginSms.getText().toString().equals(smsValidateCode)) {
            toast("验证码错误");
            return;
        }


        // In code mode only emptiness is checked here; the code itself travels to the server as
        // validateCode.
        if (!isPasswordLogin && TextUtils.isEmpty(mEtPhone.getText().toString())) {
            toast("手机号码不能为空");
            return;
        }
        if (!isPasswordLogin && TextUtils.isEmpty(mEtcode.getText().toString())) {
            toast("验证码不能为空");
            return;
        }

        // The UUID is sent as the imei field; an empty value blocks login with a permissions
        // toast.
        if (TextUtils.isEmpty(MobileInfoUtil.getUUID())) {
            toast("请开启权限");
            return;
        }

        // Effectively final copy so the anonymous callback can read the mode as it was at send
        // time.
        boolean finalIsPasswordLogin = isPasswordLogin;
        homeService = new HomeServiceImpl(new ServiceCallBackListenerImple() {
            @Override
            public void success(Object result) {
                // Closes the loading indicator before branching, so every success path hides it.
                disMissLoading();
                ParentRoot tempBean = (ParentRoot) result;
                // resultCode 0 with data means the call went through; data is a JSON string whose
                // resultList object maps onto UserVo.
                if (tempBean != null && tempBean.getResultCode() == 0 && tempBean.getData() != null) {
                    String data = tempBean.getData().toString();
                    JSONObject dataJson = JSONObject.parseObject(data);
                    userVo = JSONObject.parseObject(dataJson.get("resultList").toString(), UserVo.class);

                    // Code "1" means logged in: the user is persisted, HomeActivity opens, and
                    // finish removes the login screen from the back stack.
                    if ("1".equals(userVo.getCode())) {
                        if (!finalIsPasswordLogin) {//短信登陆
                            // Code-mode logins keep the phone and SMS code on the saved user
                            // instead of a password.
                            userVo.setPhone(mEtPhone.getText().toString());
                            userVo.setSmsValidateCode(mEtcode.getText().toString());
                        } else {//保存输入的密码，HomeActivity 重新登录时再取其 MD5
                            userVo.setPassword(mEtPassword.getText().toString());
                        }
                        ToolsUtil.setLoginSuccess(data, userVo);
                        startActivity(new Intent(LoginActivity.this, HomeActivity.class));
                        finish();
                    } else if ("Y".equalsIgnoreCase(userVo.getNeedSmsValidate())) {//需要获短信验证
                        smsValidateCode = userVo.getSmsValidateCode();

                        if (finalIsPasswordLogin) {
                            rl_login_sms_line.setVisibility(View.VISIBLE);
                            mRlLoginSms.setVisibility(View.VISIBLE);
                            waitOneMin(mBtnLoginSms);
                        } else {
                            waitOneMin(mBtnGetCodeSms);
                        }
                        mPhoneNumer = userVo.getMsg();
                        showPhoneToast(finalIsPasswordLogin);
                    } else {
                        // Any other code: the server message is shown and the screen stays.
                        toast(userVo.getMsg());
                    }

                } else {
                    // Non-zero resultCode or missing data: the server's info text is shown.
                    toast(tempBean.getInfo());
                }
            }

            @Override
            public void error(String respon) {
                disMissLoading();
                toast("请检查网络是否可用");
            }
        });

        // The callback is in place before the loading indicator and request start, so the response
        // always finds it.
        showLoading();

        // One map serves both modes: the username and the MD5 of the password field are always
        // included.
        Map<String, String> version = new HashMap<>();
        version.put("username", mEtUser.getText().toString());
        version.put("password", ToolsUtil.getMd5(mEtPassword.getText().toString()));
        version.put("deviceType", "android");
        version.put("deviceDesc", android.os.Build.MODEL);
        // validateCode comes from the SMS field of whichever layout is showing.
        if (mLlPasswordLogin.getVisibility() == View.VISIBLE) {
            version.put("validateCode", mETLoginSms.getText().toString());//短信验证码或图形验证码
        } else {
            version.put("validateCode", mEtcode.getText().toString());//短信验证码或图形验证码
        }
        version.put("ip", DeviceUtil.getIPAddress(this));
        version.put("imei", MobileInfoUtil.getUUID());
        // The phone number is added only in code mode.
        if (mLlPasswordLogin.getVisibility() == View.GONE) {
            if (mEtPhone.getText() != null) {
                version.put("phone", mEtPhone.getText().toString());//手机号码
            }
        }
        // The map is posted as a JSON body to UrlUtil.login; the reply arrives in the callback
        // above.
        homeService.oprationByContentNoHead(UrlUtil.login, JSON.toJSONString(version));
    }

    /**
     * 获取短信验证码
     */
    public void getSmsValidateCode() {

        // The SMS reply uses a different shape from login: status 1 with obj and msg instead of
        // resultCode and data.
        homeService = new HomeServiceImpl(new ServiceCallBackListenerImple() {
            @Override
            public void success(Object result) {
                try {
                    ParentRoot tempBean = (ParentRoot) result;
                    if (result != null) {
                        if (1 == ((ParentRoot) result).getStatus()) {//success
                            SmsBean smsBean = JSONObject.parseObject(((ParentRoot) result).getObj().toString(), SmsBean.class);
                            // Overwrites the expected code, so the most recent send wins over any
                            // earlier code.
                            smsValidateCode = smsBean.getSmsValidateCode();
                            mPhoneNumer = ((ParentRoot) result).getMsg();
                            showPhoneToast(mLlPasswordLogin.getVisibility() == View.VISIBLE);
                        } else {
                            toast(tempBean.getMsg());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String respon) {
                // Shows the raw error text; no loading indicator was opened for this request.
                toast(respon);
            }
        });
        Map<String, String> version = new HashMap<>();
        // 验证码登录时按输入的手机号发送，不带上次登录用户的 userId
        if (mLlPasswordLogin.getVisibility() == View.VISIBLE && userVo != null && userVo.getUserId() != null) {
            version.put("userId", userVo.getUserId());
        } else {
            // An empty userId lets the server identify the user by the mobile field alone.
            version.put("userId", "");
        }
        // mobile is always read from the code-mode phone field, even in password mode where that
        // field is hidden.
        version.put("mobile", mEtPhone.getText().toString());
        version.put("smsType", "1");
        LogUtils.logm("参数：" + JSON.toJSONString(version));
        homeService.oprationByContentNoHead(UrlUtil.getSms, JSON.toJSONString(version));
    }

    /**
     * Holds the msg text of the latest login or SMS response; showPhoneToast displays it.
     */
    private String mPhoneNumer;
    /**
     * Expected SMS code, set from the intent, the login response or the SMS response; userLogin
     * compares against it only in password mode with the SMS row visible.
     */
    private String smsValidateCode;

    private void showPhoneToast(boolean isPassWorld) {
        // Shows mPhoneNumer as a toast.
        toast(mPhoneNumer);
    }

    /**
     * 重新获取验证码定时器
     *
     * @param btnLoginSms
     */
    public void waitOneMin(final Button btnLoginSms) {
        // Cancelling first means a restart never leaves two timers writing to buttons.
        timerCancel();//取消计时器
        btnLoginSms.setTextColor(Color.parseColor("#999999"));
        btnLoginSms.setBackgroundResource(R.drawable.bg_btn_sms);
        btnLoginSms.setEnabled(false);
        // Runs 60 000 ms with a tick every 1 000 ms; integer division shows whole seconds, e.g. 59
        // 400 ms remaining displays "59s".
        mTimer = new CountDownTimer(60 * 1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                btnLoginSms.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                // Restores the clickable blue "重新发送" state; timerCancel then clears the field so
                // later cancels do nothing.
                btnLoginSms.setEnabled(true);
                btnLoginSms.setTextColor(Color.parseColor("#4196FA"));
                btnLoginSms.setText("重新发送");
                timerCancel();//取消计时器
            }
        }.start();
    }

    /**
     * 取消计时器
     */
    private void timerCancel() {
        // The null check lets this be called repeatedly, before any timer exists or after one has
        // finished.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    public void getCurent_app() {
        // Local versionCode, sent to the server and compared with its reply.
        final int app_versionCode = DeviceUtil.getVersionCode(this);//得到本地版本号

        homeService = new HomeServiceImpl(new ServiceCallBackListenerImple() {
            @Override
            public void success(Object result) {
                try {
                    ParentRoot tempBean = (ParentRoot) result;
                    // The version payload sits under data.resultList, with versionNo, note and
                    // downloadUrl.
                    if (tempBean != null && tempBean.getResultCode() == 0 && tempBean.getData() != null) {
                        JSONObject jsonObject = JSONObject.parseObject(tempBean.getData().toString());
                        if (jsonObject != null) {
                            String versionNo = jsonObject.getJSONObject("resultList").getString("versionNo");
                            if (!TextUtils.isEmpty(versionNo)) {
                                int versionNo_integer = 0;
                                try {
                                    // If parsing fails the value stays 0, so a positive local
                                    // version code triggers no prompt.
                                    versionNo_integer = Integer.parseInt(versionNo);//获取服务器版本号
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }

                                LogUtil.e("本地 app_versionCode =====" + app_versionCode);
                                LogUtil.e("服务器 versionNo_integer =====" + versionNo_integer);

                                // Example: local 12 and server "13" gives a prompt; server "12"
                                // gives none.
                                if (app_versionCode < versionNo_integer) {//对比版本进行版本更新
                                    String msg = jsonObject.getJSONObject("resultList").getString("note") + "\n是否更新？";
                                    View.OnClickListener yesListener = new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            try {//更新事件
                                                // Opens downloadUrl with ACTION_VIEW, leaving it to
                                                // whatever app handles the URI.
                                                Uri uri = Uri.parse(jsonObject.getJSONObject("resultList").getString("downloadUrl"));
                                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                                startActivity(intent);
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    };
                                    // Empty listener; anything else that happens on "否" is up to
                                    // SimpleAlertDialog.
                                    View.OnClickListener noListener = new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                        }
                                    };
                                    SimpleAlertDialog("提示", msg, "是", yesListener, "否", noListener);

                                }
                            }

                        }
                    }
                } catch (Exception e) {
                    // Any failure while reading the version reply is printed and ignored.
                    e.printStackTrace();
                }
            }

            // Errors are ignored, so a failed version check never blocks login.
            @Override
            public void error(String respon) {
            }
        });
        Map<String, String> version = new HashMap<>();
        // The version code is sent as a string.
        version.put("versionno", app_versionCode + "");
        version.put("apptype", "android");
        homeService.oprationByContentNoHead(UrlUtil.checkVersion, JSON.toJSONString(version));
    }


}
