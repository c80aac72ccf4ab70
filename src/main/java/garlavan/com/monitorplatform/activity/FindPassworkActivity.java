/*
 * Drives a two-step password reset: the user requests an SMS code for an account and mobile
 * number, then submits that code with a new password. sendSms checks the account and number and
 * posts them to the SMS endpoint. On success it keeps the code returned in the response, disables
 * the send button and starts a 60-second countdown. findPassword checks every field locally,
 * including that the typed code equals the kept one, then posts the reset with both password
 * fields MD5-hashed and closes the screen shortly after success. So a reset can only pass the
 * local checks after a successful sendSms.
 */
package garlavan.com.monitorplatform.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

import garlavan.com.monitorplatform.R;
import garlavan.com.monitorplatform.base.BaseActivity;
import garlavan.com.monitorplatform.comment.MobileInfoUtil;
import garlavan.com.monitorplatform.comment.PasswordUtil;
import garlavan.com.monitorplatform.comment.ToolsUtil;
import garlavan.com.monitorplatform.comment.UrlUtil;
import garlavan.com.monitorplatform.model.FindPasswordBean;
import garlavan.com.monitorplatform.model.FindPasswordSmsBean;
import garlavan.com.monitorplatform.model.ParentRoot;
import garlavan.com.monitorplatform.okservice.HomeService;
import garlavan.com.monitorplatform.okservice.HomeServiceImpl;
import garlavan.com.monitorplatform.okservice.ServiceCallBackListenerImple;

public class FindPassworkActivity extends BaseActivity {
    private EditText mEtUser;
    private EditText mEtPhoneNum;
    private EditText mEtSms;
    private EditText mEtNewPassword;
    private EditText mEtPasswordAgain;
    private Button mBtnGetSms;
    private Button mBtnConfirm;
    private Button mBtnCancel;

    /**
     * Starts empty and is set only from a successful SMS response; before that, any typed code
     * fails the check in findPassword, because empty input is rejected earlier.
     */
    private String mValidateCode = "";//验证码

    /**
     * Replaced on every request by a new HomeServiceImpl built with that request's own callback,
     * so each endpoint's response goes to the handler written for it.
     */
    private HomeService homeService;
    /**
     * Kept so onDestroy can cancel a running countdown; null until the first successful SMS
     * request.
     */
    private CountDownTimer mTimer;//计时器

    @Override
    public int bindLayout() {
        return R.layout.activity_find_password;
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    public void initView(final Bundle savedInstanceState, View view) {
        initTitleBar("短信验证找回密码");
        mEtUser = (EditText) findViewById(R.id.et_user);
        mEtPhoneNum = (EditText) findViewById(R.id.et_phone_numer);
        mEtSms = (EditText) findViewById(R.id.et_find_sms);
        mEtNewPassword = (EditText) findViewById(R.id.et_find_new_password);
        mEtPasswordAgain = (EditText) findViewById(R.id.et_password_again);
        mBtnGetSms = (Button) findViewById(R.id.btn_get_sms);
        mBtnConfirm = (Button) findViewById(R.id.btn_confirm_password);
        mBtnCancel = (Button) findViewById(R.id.btn_cancel_password);
        // Must run after the findViewById calls above, since it dereferences the three buttons.
        onLisenerClick();
    }

    private void onLisenerClick() {
        mBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mBtnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                findPassword();
            }
        });
        mBtnGetSms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendSms();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick and onFinish from touching the button after the activity is
        // destroyed.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    /**
     * 获取验证码
     */
    private void sendSms() {
        if (TextUtils.isEmpty(mEtUser.getText().toString())) {
            toast("请输入账号");
            return;
        }
        if (TextUtils.isEmpty(mEtPhoneNum.getText().toString())) {
            toast("请输入手机号");
            return;
        }
        // The format check runs after the emptiness check, so a blank field gets its own message
        // instead of the invalid-number one.
        if (!MobileInfoUtil.isMobileNO(mEtPhoneNum.getText().toString())) {
            toast("请输入有效手机号");
            return;
        }
        homeService = new HomeServiceImpl(new ServiceCallBackListenerImple() {
            @Override
            public void success(Object data) {
                ParentRoot parentRoot = (ParentRoot) data;
                // Success needs two levels: the envelope status must be 1, and the inner obj,
                // parsed as FindPasswordSmsBean, must carry code "1"; otherwise the server's
                // message is shown.
                if (data != null && 1 == parentRoot.getStatus()) {
                    FindPasswordSmsBean smsBean = JSONObject.parseObject(parentRoot.getObj().toString(), FindPasswordSmsBean.class);
                    if (smsBean != null && smsBean.getCode().equals("1")) {
                        mBtnGetSms.setTextColor(0xffffffff);
                        mBtnGetSms.setBackgroundResource(R.color.bg_gray2);
                        // Disabled before the countdown starts, so no new code can be requested
                        // until onFinish re-enables the button.
                        mBtnGetSms.setEnabled(false);
                        waitOneMin();
                        mValidateCode = smsBean.getSmsCode();
                        toast(smsBean.getMessage());
                    } else {
                        toast(smsBean.getMessage());
                    }
                } else {
                    toast(parentRoot.getMsg());
                }
            }

            @Override
            public void error(String err) {
                toast(err);
            }
        });
        Map<String, String> maps = new HashMap<>();
        maps.put("userName", mEtUser.getText().toString());
        maps.put("mobile", mEtPhoneNum.getText().toString());
        // The same smsType value is sent again with the reset request in findPassword.
        maps.put("smsType", "2");
        String params = JSON.toJSONString(maps);
        homeService.oprationByContentNoHead(UrlUtil.findPasswordSms, params);
    }

    /**
     * 确认
     */
    private void findPassword() {
        if (TextUtils.isEmpty(mEtUser.getText().toString())) {
            toast("请输入账号");
            return;
        }
        if (TextUtils.isEmpty(mEtPhoneNum.getText().toString())) {
            toast("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(mEtSms.getText().toString())) {
            toast("请输入验证码");
            return;
        }
        if (TextUtils.isEmpty(mEtNewPassword.getText().toString())) {
            toast("请输入新密码");
            return;
        }
        if (TextUtils.isEmpty(mEtPasswordAgain.getText().toString())) {
            toast("请确认密码");
            return;
        }
        if (!MobileInfoUtil.isMobileNO(mEtPhoneNum.getText().toString())) {
            toast("请输入有效手机号");
            return;
        }
        // Exact, case-sensitive comparison with no trimming, e.g. a kept code "4821" against typed
        // "4821 " is rejected.
        if (!mValidateCode.equals(mEtSms.getText().toString())) {
            toast("验证码输入错误");
            return;
        }
        // Length counts raw characters, so 5 or 17 characters fail, and PasswordUtil.isLetterDigit
        // must also accept the text; both password fields are cleared so the user retypes them.
        if (mEtNewPassword.getText().toString().length() < 6 || mEtNewPassword.getText().toString().length() > 16
                || !PasswordUtil.isLetterDigit(mEtNewPassword.getText().toString())) {
            toast("请输入6-16位数字字母混合密码");
            mEtNewPassword.setText("");
            mEtPasswordAgain.setText("");
            return;
        }
        // Only the confirmation is cleared, because the first entry has already passed the format
        // check.
        if (!mEtNewPassword.getText().toString().equals(mEtPasswordAgain.getText().toString())) {
            toast("两次输入密码不一致");
            mEtPasswordAgain.setText("");
            return;
        }
        // Both password fields are cleared, since the first entry itself is what is refused.
        if (mEtNewPassword.getText().toString().equals(mEtUser.getText().toString())) {
            toast("密码和账号不能一致");
            mEtNewPassword.setText("");
            mEtPasswordAgain.setText("");
            return;
        }
        homeService = new HomeServiceImpl(new ServiceCallBackListenerImple() {
            @Override
            public void success(Object data) {
                ParentRoot parentRoot = (ParentRoot) data;
                if (data != null && 1 == parentRoot.getStatus()) {
                    FindPasswordBean signInBean = JSONObject.parseObject(parentRoot.getObj().toString(), FindPasswordBean.class);
                    // Same two-level success check as in sendSms, with the inner obj parsed as
                    // FindPasswordBean.
                    if (signInBean != null && signInBean.getCode().equals("1")) {
                        toast(signInBean.getMessage());
                        // The screen closes 1500 ms after the success message is shown, not at
                        // once.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 1500);

                    } else {
                        toast(signInBean.getMessage());
                    }
                } else {
                    toast(parentRoot.getMsg());
                }
            }

            @Override
            public void error(String err) {
                toast(err);
            }
        });
        Map<String, String> maps = new HashMap<>();
        maps.put("userName", mEtUser.getText().toString());
        maps.put("mobile", mEtPhoneNum.getText().toString());
        maps.put("smsType", "2");
        // Both values come from ToolsUtil.getMd5; the checks above made the two fields equal, so
        // both keys carry the same hash, while the validation code is sent as typed.
        maps.put("newPassWord", ToolsUtil.getMd5(mEtNewPassword.getText().toString()));
        maps.put("passWord", ToolsUtil.getMd5(mEtPasswordAgain.getText().toString()));
        maps.put("validateCode", mEtSms.getText().toString());
        String params = JSON.toJSONString(maps);
        homeService.oprationByContentNoHead(UrlUtil.findPassword, params);
    }

    public void waitOneMin() {
        // Runs for 60000 ms with a tick every 1000 ms; onTick shows whole seconds left by integer
        // division, e.g. 59400 ms left gives "59s".
        mTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mBtnGetSms.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                // Restores the enabled state, background and text colour that sendSms changed, and
                // relabels the button to resend.
                mBtnGetSms.setEnabled(true);
                mBtnGetSms.setBackgroundResource(R.color.btn_color);
                mBtnGetSms.setTextColor(0xffffffff);
                mBtnGetSms.setText("重新发送");
            }
        }.start();
    }


}
