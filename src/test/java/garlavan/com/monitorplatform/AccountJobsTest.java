/*
 * Robolectric tests that drive the account screens end to end. Each test starts activities through
 * the inherited helpers, types into fields, clicks views, then checks the toast, the user kept by
 * ToolsUtil and the next started activity. SMS codes are read straight from the server's "sms"
 * object by phone number, so a test can type the very code the server issued. Some steps finish on
 * the screen at once and are read with getTextOfLatestToast. Others wait for a server reply
 * through waitForToast or waitUntil. Two tests put back the server values they change: the version
 * number and admin's password.
 */
package garlavan.com.monitorplatform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import garlavan.com.monitorplatform.activity.AboutUsActivity;
import garlavan.com.monitorplatform.activity.AboutUserActivity;
import garlavan.com.monitorplatform.activity.FindPassworkActivity;
import garlavan.com.monitorplatform.activity.HomeActivity;
import garlavan.com.monitorplatform.activity.LoginActivity;
import garlavan.com.monitorplatform.activity.RegisterActivity;
import garlavan.com.monitorplatform.activity.UpdatePswActivity;
import garlavan.com.monitorplatform.comment.ToolsUtil;

/** Log in, SMS step, register, passwords, version check, re-login, tabs and log out. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest extends JobSupport {

    /**
     * Looks up the phone's code in the server's "sms" object. fastjson's getString gives null for
     * an absent key, which is what the register test polls on until a code has been sent.
     */
    private static String sms(String phone) {
        return server.db.getJSONObject("sms").getString(phone);
    }

    @Test
    public void logInWithPasswordOpensTheTabsTheMenusAllow() {
        HomeActivity home = logIn("admin", "abc123");

        assertEquals("admin", ToolsUtil.getUser().getUsername());
        // admin's menus allow all three of these tabs; the SMS-login test shows a user for whom
        // monitoring_center is GONE.
        assertEquals(View.VISIBLE, home.findViewById(R.id.monitoring_center).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.rl_data_center).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.news).getVisibility());

        click(home, R.id.user);
        // The user tab is the fourth page of the main ViewPager, index 3.
        assertEquals(3, ((android.support.v4.view.ViewPager) home.findViewById(R.id.main_viewpage)).getCurrentItem());
    }

    @Test
    public void theLoginScreenRefusesWhatTheServerRefuses() {
        LoginActivity login = start(LoginActivity.class);
        // Empty fields are refused before any request is made, so the toast is read straight after
        // the click with no wait.
        click(login, R.id.login_button);
        assertEquals("用户名不能为空", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_user, "admin");
        click(login, R.id.login_button);
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());

        // A wrong password reaches the server, so the test waits for the reply's toast rather than
        // reading it at once.
        type(login, R.id.et_password, "wrong1");
        click(login, R.id.login_button);
        waitForToast("用户名或密码错误");
        assertNull(ToolsUtil.getUser());
        // A refused login stores no user and starts no screen.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void aNewDeviceNeedsTheSmsCodeThenLogsIn() {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.et_user, "safety");
        type(login, R.id.et_password, "safe123");
        click(login, R.id.login_button);
        // The toast masks the number to its first three and last four digits: 13800000002 shows as
        // 138****0002.
        waitForToast("验证码已发送至138****0002");
        assertTrue(login.findViewById(R.id.rl_login_sms).isShown());

        // A wrong code is answered at once, before the real code is tried.
        type(login, R.id.et_sms, "000000");
        click(login, R.id.login_button);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());

        type(login, R.id.et_sms, sms("13800000002"));
        click(login, R.id.login_button);
        // Home is started with the intent the login screen launched, so it sees the same extras.
        HomeActivity home = start(HomeActivity.class, nextScreen(login));
        assertEquals("safety", ToolsUtil.getUser().getUsername());
        // This user's menus hide the monitoring tab but keep the data centre.
        assertEquals(View.GONE, home.findViewById(R.id.monitoring_center).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.rl_data_center).getVisibility());
    }

    @Test
    public void logInWithPhoneAndCode() {
        // another user logged in before on this phone
        logIn("admin", "abc123");
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.tv_code_login_change);
        // 13800000002 belongs to the "safety" account, so the code login replaces the admin
        // session from the first step.
        type(login, R.id.et_phone, "13800000002");
        click(login, R.id.btn_get_code_sms);
        waitForToast("验证码已发送至138****0002");

        type(login, R.id.et_code, sms("13800000002"));
        click(login, R.id.login_code_button);
        HomeActivity home = start(HomeActivity.class, nextScreen(login));
        assertEquals("13800000002", ToolsUtil.getUser().getPhone());
        // the device passed the code: the silent re-login on resume needs no SMS step
        waitForReplies("login2", 2);
        assertEquals("safety", ToolsUtil.getUser().getUsername());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void registerThenLogInAutomatically() {
        RegisterActivity register = start(RegisterActivity.class);
        click(register, R.id.btn_select_plate);
        // The plate prefixes come up in a popup whose content is a RecyclerView; the first row is
        // picked.
        PopupWindow plates = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        holder((RecyclerView) plates.getContentView(), 0).itemView.findViewById(R.id.tv_text).performClick();
        type(register, R.id.et_user_plate, "B24680");
        type(register, R.id.et_phone_numer, "13700000009");
        type(register, R.id.et_user, "driver9");
        click(register, R.id.btn_get_sms);
        // The code reaches the server's "sms" object only after the request completes, so the test
        // polls for it before typing.
        waitUntil(() -> sms("13700000009") != null);

        type(register, R.id.et_find_sms, sms("13700000009"));
        click(register, R.id.btn_confirm_password);
        // A successful registration logs the new user in and goes straight to Home.
        assertEquals(HomeActivity.class.getName(), nextScreen(register).getComponent().getClassName());
        assertEquals("driver9", ToolsUtil.getUser().getUsername());

        // The same phone a second time is refused by the server.
        type(register, R.id.et_phone_numer, "13700000009");
        click(register, R.id.btn_get_sms);
        waitForToast("该手机号已注册");
    }

    @Test
    public void findAForgottenPasswordThenLogInWithIt() {
        FindPassworkActivity find = start(FindPassworkActivity.class);
        type(find, R.id.et_user, "admin");
        // The phone must match the account: 13800000009 does not, 13800000001 does.
        type(find, R.id.et_phone_numer, "13800000009");
        click(find, R.id.btn_get_sms);
        waitForToast("账号与手机号不匹配");

        type(find, R.id.et_phone_numer, "13800000001");
        click(find, R.id.btn_get_sms);
        waitForToast("验证码已发送至138****0001");
        type(find, R.id.et_find_sms, sms("13800000001"));
        type(find, R.id.et_find_new_password, "new456");
        // new456 against new457 is caught on the screen, so no wait is needed.
        type(find, R.id.et_password_again, "new457");
        click(find, R.id.btn_confirm_password);
        assertEquals("两次输入密码不一致", ShadowToast.getTextOfLatestToast());
        type(find, R.id.et_find_new_password, "new456");
        type(find, R.id.et_password_again, "new456");
        click(find, R.id.btn_confirm_password);
        waitForToast("密码重置成功，请重新登录");

        // Logging in with the new password proves the server stored it.
        HomeActivity home = logIn("admin", "new456");
        // the silent re-login on resume keeps the user logged in
        waitForReplies("login2", 2);
        assertEquals("admin", ToolsUtil.getUser().getUsername());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void changeThePasswordFromTheUserTab() throws Exception {
        HomeActivity home = logIn("admin", "abc123");
        click(home, R.id.rl_change_password);
        UpdatePswActivity update = (UpdatePswActivity) follow(nextScreen(home));

        // The old password is checked on the screen; the toast is read without waiting.
        type(update, R.id.et_old_password, "abc124");
        type(update, R.id.et_new_password, "xyz789");
        type(update, R.id.loginpassword, "xyz789");
        click(update, R.id.btn_submit);
        assertEquals("旧密码输入错误，请重新输入", ShadowToast.getTextOfLatestToast());
        type(update, R.id.et_old_password, "abc123");
        // xyzxyz has letters only and fails the screen's format rule.
        type(update, R.id.et_new_password, "xyzxyz");
        type(update, R.id.loginpassword, "xyzxyz");
        click(update, R.id.btn_submit);
        assertEquals("请输入6-16位数字、字母混合密码", ShadowToast.getTextOfLatestToast());

        type(update, R.id.et_new_password, "xyz789");
        type(update, R.id.loginpassword, "xyz789");
        click(update, R.id.btn_submit);
        waitForToast("密码修改成功！");
        // The stored user now carries the new password.
        assertEquals("xyz789", ToolsUtil.getUser().getPassword());
        // Clears the session so the next login runs from the start and proves the server accepted
        // xyz789.
        ToolsUtil.setLoginOut();
        logIn("admin", "xyz789");
    }

    @Test
    public void aNewerVersionIsOfferedOnLoginAboutUsAndTheUserTab() {
        AboutUsActivity upToDate = start(AboutUsActivity.class);
        click(upToDate, R.id.rl_version_update);
        // With the server's versionNo still "1", the about screen reports no update.
        waitForToast("当前已是最新版本");

        // Raising versionNo to "2" makes the login screen offer an update as it starts. Its
        // positive button opens the APK's download URL in an ACTION_VIEW intent.
        server.db.getJSONObject("version").put("versionNo", "2");
        LoginActivity login = start(LoginActivity.class);
        clickDialog("是");
        Intent download = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(server.url("/download/monitor.apk"), download.getDataString());

        HomeActivity home = logIn("admin", "abc123");
        click(home, R.id.user);
        waitUntil(() -> home.findViewById(R.id.view_update_version).getVisibility() == View.VISIBLE);
        // Puts versionNo back to "1" so later tests are not offered an update.
        server.db.getJSONObject("version").put("versionNo", "1");
    }

    @Test
    public void theSilentReLoginSendsBackToLoginWhenTheServerRefuses() {
        logIn("admin", "abc123");
        // With admin's stored password changed, the re-login Home runs on start is refused. The
        // finally block puts "abc123" back even when an assertion fails.
        server.find("users", "username", "admin").put("password", "changed1");
        try {
            HomeActivity resumed = start(HomeActivity.class);
            // The refusal is handled asynchronously, so the test waits for the user to be cleared
            // before checking the screen.
            waitUntil(() -> ToolsUtil.getUser() == null);
            assertEquals(LoginActivity.class.getName(), nextScreen(resumed).getComponent().getClassName());
            assertTrue(resumed.isFinishing());
        } finally {
            server.find("users", "username", "admin").put("password", "abc123");
        }
    }

    @Test
    public void logOutFromTheUserTabAndFromAccountSettings() {
        HomeActivity home = logIn("admin", "abc123");
        // The user tab and the account settings screen each log out through a confirm dialog; both
        // clear the user and start the login screen.
        click(home, R.id.tv_login_out);
        clickDialog("退出登录");
        assertNull(ToolsUtil.getUser());
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.isFinishing());

        logIn("admin", "abc123");
        AboutUserActivity settings = start(AboutUserActivity.class);
        click(settings, R.id.login_out_button);
        clickDialog("退出登录");
        assertNull(ToolsUtil.getUser());
        assertEquals(LoginActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }
}
