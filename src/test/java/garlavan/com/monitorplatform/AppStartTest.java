/*
 * Starts the app the way the launcher would. It resolves the package's launch intent, checks that
 * it names LoginActivity and that the application is BaseApplication, then starts that activity
 * with the intent. It checks that the login fields are on screen, then prints the screen's name
 * and, through print(), every visible text or hint in view-tree order.
 */
package garlavan.com.monitorplatform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import garlavan.com.monitorplatform.activity.LoginActivity;
import garlavan.com.monitorplatform.base.BaseApplication;

/**
 * The app as its host starts it: the manifest's launcher activity, with BaseApplication, against
 * the stand-in app server. Also the README's start command, which prints what the first screen
 * shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest extends JobSupport {

    @Test
    public void theLauncherShowsTheLoginForm() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof BaseApplication);
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Class.forName turns the resolved component name into the class to compare with
        // LoginActivity and to start.
        Class<?> launcher = Class.forName(launch.getComponent().getClassName());
        assertEquals(LoginActivity.class, launcher);

        Activity screen = start(launcher.asSubclass(Activity.class), launch);

        assertTrue(screen.findViewById(R.id.et_user).isShown());
        assertTrue(screen.findViewById(R.id.et_password).isShown());
        assertTrue(screen.findViewById(R.id.login_button).isShown());
        System.out.println("First screen: " + screen.getClass().getSimpleName());
        print(screen.getWindow().getDecorView());
    }

    private static void print(View view) {
        // isShown() is also false under a hidden parent, so a hidden subtree is skipped whole.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty text falls back to the hint, so an unfilled input still prints its prompt.
            // With neither text nor hint, nothing prints.
            String shown = text.getText().length() > 0 ? text.getText().toString()
                    : text.getHint() == null ? "" : text.getHint().toString();
            if (!shown.isEmpty()) {
                // EditText is a TextView, so it reaches this branch and only gets a prefix that
                // marks it as an input.
                System.out.println((view instanceof EditText ? "  [输入] " : "  ") + shown);
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
