/*
 * Lets the user change their password against the old password passed in as the "SPOldPassword"
 * extra. Each of the three eye icons shows or hides its field, and a Switch next to it holds
 * whether the field is hidden. Submit runs updatePassword, which checks the input locally in a
 * fixed order. Only if every check passes does it post userId, oldPwd and newPwd to the server. On
 * success it saves the new password on the stored user and opens HomeActivity.
 */
package garlavan.com.monitorplatform.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.Map;

import garlavan.com.monitorplatform.R;
import garlavan.com.monitorplatform.base.BaseActivity;
import garlavan.com.monitorplatform.comment.PasswordUtil;
import garlavan.com.monitorplatform.comment.ToolsUtil;
import garlavan.com.monitorplatform.comment.UrlUtil;
import garlavan.com.monitorplatform.model.ParentRoot;
import garlavan.com.monitorplatform.model.UserVo;
import garlavan.com.monitorplatform.okservice.HomeService;
import garlavan.com.monitorplatform.okservice.HomeServiceImpl;
import garlavan.com.monitorplatform.okservice.ServiceCallBackListenerImple;

public class UpdatePswActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Created anew on each submit that passes the checks, bound to that request's callback.
     */
    HomeService homeService;
    private EditText mEtOldPassword;
    private Switch mSwitchOldPwd;
    private ImageView mIvOldPwd;
    private EditText mEtNewPassword;
    private Switch mSwitchNewPwd;
    private ImageView mIvNewPwd;
    private EditText mLoginpassword;
    private Switch mSwitchPwd;
    private ImageView mIvPwd;
    private Button mBtnSubmit;
    /**
     * Read from the "IsLogin" extra, and false when the extra is absent.
     */
    private boolean mIsLogin;
    /**
     * Expected old password. The typed old password is compared with it, and this value, not the
     * typed text, is sent as oldPwd.
     */
    private String mOldPassword;

    @Override
    public int bindLayout() {
        return R.layout.update_psw_activity;
    }

    @Override
    public void initView(Bundle savedInstanceState, View contextView) {
        initTitleBar("修改密码");
        mOldPassword = getIntent().getStringExtra("SPOldPassword");
        mIsLogin = getIntent().getBooleanExtra("IsLogin", false);
        // Logs only whether the extra is present, masking its value.
        Log.e(TAG, "mOldPassword:"+(mOldPassword != null ? "***" : null));
        mEtOldPassword = (EditText) findViewById(R.id.et_old_password);
        mSwitchOldPwd = (Switch) findViewById(R.id.switch_old_pwd);
        mIvOldPwd = (ImageView) findViewById(R.id.iv_old_pwd);
        mIvOldPwd.setOnClickListener(this);
        mEtNewPassword = (EditText) findViewById(R.id.et_new_password);
        mSwitchNewPwd = (Switch) findViewById(R.id.switch_new_pwd);
        mIvNewPwd = (ImageView) findViewById(R.id.iv_new_pwd);
        mIvNewPwd.setOnClickListener(this);
        mLoginpassword = (EditText) findViewById(R.id.loginpassword);
        mSwitchPwd = (Switch) findViewById(R.id.switch_pwd);
        mIvPwd = (ImageView) findViewById(R.id.iv_pwd);
        mIvPwd.setOnClickListener(this);
        mBtnSubmit = (Button) findViewById(R.id.btn_submit);
        mBtnSubmit.setOnClickListener(this);
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_old_pwd:
                // A checked Switch means the field is hidden. A tap on a hidden field shows its
                // text with the open-eye icon, and the next tap hides it again. The starting state
                // comes from the layout.
                if (mSwitchOldPwd.isChecked()) {
                    mSwitchOldPwd.setChecked(false);
                    mIvOldPwd.setImageResource(R.drawable.security_eye_open);
                    //显示密码
                    mEtOldPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    mSwitchOldPwd.setChecked(true);
                    mIvOldPwd.setImageResource(R.drawable.security_eye_close);
                    //隐藏密码
                    mEtOldPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                break;
            // Same show/hide toggle for the new-password field.
            case R.id.iv_new_pwd:
                if (mSwitchNewPwd.isChecked()) {
                    mSwitchNewPwd.setChecked(false);
                    mIvNewPwd.setImageResource(R.drawable.security_eye_open);
                    //显示密码
                    mEtNewPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    mSwitchNewPwd.setChecked(true);
                    mIvNewPwd.setImageResource(R.drawable.security_eye_close);
                    //隐藏密码
                    mEtNewPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                break;
            // Same show/hide toggle for the confirm-password field.
            case R.id.iv_pwd:
                if (mSwitchPwd.isChecked()) {
                    mSwitchPwd.setChecked(false);
                    mIvPwd.setImageResource(R.drawable.security_eye_open);
                    //显示密码
                    mLoginpassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    mSwitchPwd.setChecked(true);
                    mIvPwd.setImageResource(R.drawable.security_eye_close);
                    //隐藏密码
                    mLoginpassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                break;
            case R.id.btn_submit:
                updatePassword();
                break;
        }
    }

    /**
     * The checks run in order and stop at the first failure. All three fields must be filled and
     * the old one must match mOldPassword. The new password must differ from the old one, be 6 to
     * 16 characters and pass PasswordUtil.isLetterDigit. The confirmation must match it, and it
     * must differ from the username. Each failure clears only the fields that have to be typed
     * again.
     */
    private void updatePassword() {
        if (TextUtils.isEmpty(mEtOldPassword.getText().toString())) {
            toast("旧密码不能为空");
            return;
        }else if (TextUtils.isEmpty(mEtNewPassword.getText().toString())) {
            toast("新密码不能为空");
            return;
        }else if (TextUtils.isEmpty(mLoginpassword.getText().toString())) {
            toast("确认密码不能为空");
            return;
        } else {
            // This compares the untrimmed text, while the newPwd sent later is trimmed.
            if (!mOldPassword.equals(mEtOldPassword.getText().toString())) {
                toast("旧密码输入错误，请重新输入");
                mEtOldPassword.setText("");
                return;
            } else {
                // A new password equal to the old one clears both new fields and keeps the
                // old-password entry.
                if (mEtNewPassword.getText().toString().equals(mOldPassword)) {
                    toast("新密码需不同于旧密码");
                    mEtNewPassword.setText("");
                    mLoginpassword.setText("");
                    return;
                } else {
                    //6~16位数字字母组合密码
                    if (mEtNewPassword.getText().toString().length() < 6 || mEtNewPassword.getText().toString().length() > 16||!PasswordUtil.isLetterDigit(mEtNewPassword.getText().toString())) {
                        // Reached for a length outside 6 to 16, for example "ab123" with 5
                        // characters or any 17-character entry, or when isLetterDigit rejects the
                        // text.
                        toast("请输入6-16位数字、字母混合密码");
                        mEtNewPassword.setText("");
                        mLoginpassword.setText("");
                        return;
                    } else {
                        // On a mismatch only the confirmation is cleared, so the new password
                        // stays typed.
                        if (!mEtNewPassword.getText().toString().equals(mLoginpassword.getText().toString())) {
                            toast("两次密码输入不一致");
                            mLoginpassword.setText("");
                            return;
                        } else {
                            UserVo user = ToolsUtil.getUser();
                            // When no user is stored, the username check is skipped.
                            if (user!= null&&mEtNewPassword.getText().toString().equals(user.getUsername())) {
                                toast("密码和账号不能一致");
                                mEtNewPassword.setText("");
                                mLoginpassword.setText("");
                                return;
                            } else {
                                homeService = new HomeServiceImpl(new ServiceCallBackListenerImple() {

                                    // 成功回调
                                    @Override
                                    public void success(Object resultData) {
                                        disMissLoading();
                                        ParentRoot resultVo = (ParentRoot) resultData;
                                        // The change counts as successful only when resultCode is
                                        // 0 and status is 1.
                                        if (resultVo != null && resultVo.getResultCode() == 0 &&resultVo.getStatus() == 1 ) {
                                            // The stored user gets the trimmed new password and is
                                            // saved again through setLoginSuccess with an empty
                                            // first argument.
                                            UserVo userVo = ToolsUtil.getUser();
                                            if (userVo != null){
                                                userVo.setPassword(mEtNewPassword.getText().toString().trim());
                                            }
                                            ToolsUtil.setLoginSuccess("",userVo);
                                            toast("密码修改成功！");
                                            // Both branches open HomeActivity and close this
                                            // screen.
                                            if (mIsLogin){
                                                gotoOther(HomeActivity.class);
                                                finish();
                                            }else{
                                                gotoOther(HomeActivity.class);
                                                finish();
                                            }
                                        } else {
                                            toast(resultVo.getMsg());
                                        }

                                    }

                                    @Override
                                    public void error(String errorMsg) {
                                        disMissLoading();
                                        toast(errorMsg);
                                    }


                                });
                                showLoading();
                                // The body holds userId only when a user is stored, plus oldPwd
                                // from the extra and the trimmed newPwd.
                                Map<String, String> map = new HashMap<String, String>();
                                if (ToolsUtil.getUser() != null) {
                                    map.put("userId", ToolsUtil.getUser().getUserId());
                                }
                                map.put("oldPwd", mOldPassword);
                                map.put("newPwd", mEtNewPassword.getText().toString().trim());
                                String json = JSON.toJSONString(map);
                                homeService.oprationByContent(UrlUtil.updatePassword, json);
                            }
                        }
                    }
                }
            }

        }
    }


}
