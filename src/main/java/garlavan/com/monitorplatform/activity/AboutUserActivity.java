/*
 * Account settings screen with two actions. Logging out asks for confirmation, then clears the
 * login state, opens the login screen and closes itself. Changing the password reads the saved
 * user record and passes its password on to the password-change screen.
 */
package garlavan.com.monitorplatform.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSONObject;

import garlavan.com.monitorplatform.R;
import garlavan.com.monitorplatform.base.BaseActivity;
import garlavan.com.monitorplatform.comment.SPUtil;
import garlavan.com.monitorplatform.comment.ToolsUtil;
import garlavan.com.monitorplatform.model.UserVo;

public class AboutUserActivity extends BaseActivity {

    private Button mLoginOutButton;
    private RelativeLayout mRlUpdatePassword;//修改密码

    @Override
    public int bindLayout() {
        return R.layout.about_user_activity;
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {

        initTitleBar("账号设置");
        mRlUpdatePassword = (RelativeLayout) contentView.findViewById(R.id.rl_update_password);
        mRlUpdatePassword.setOnClickListener(this);
        mLoginOutButton= (Button)contentView.findViewById(R.id.login_out_button);
        mLoginOutButton.setOnClickListener(this);

    }

    @Override
    public void doBusiness(Context mContext) {

    }

    /**
     * 退出登录、修改密码
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.login_out_button:
                // The dialog has no title. Only the log-out button acts; the cancel button has an
                // empty handler.
                SimpleAlertDialog(null, "退出后不会删除任何历史数据，下次登录依然可以使用本账号。", "退出登录", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Login state is cleared before the login screen starts. Finishing
                        // afterwards keeps the back button from returning to this screen.
                        ToolsUtil.setLoginOut();
                        gotoOther(LoginActivity.class);
                        finish();
                    }
                }, "取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                break;

            case R.id.rl_update_password:
                // The user record is read as JSON from preferences under REMIND_USER, with an
                // empty string as the default. With that default no UserVo object is produced, so
                // this branch depends on a user having been saved earlier.
                UserVo mUserVo = JSONObject.parseObject(String.valueOf(SPUtil.get(AboutUserActivity.this,SPUtil.REMIND_USER, "")), UserVo.class);
                Intent intent = new Intent(AboutUserActivity.this, UpdatePswActivity.class);
                // The saved password is passed under the key "SPOldPassword".
                intent.putExtra("SPOldPassword", mUserVo.getPassword());
                startActivity(intent);
                break;
        }
    }

}
