package garlavan.com.monitorplatform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.util.concurrent.Callable;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import garlavan.com.monitorplatform.activity.HomeActivity;
import garlavan.com.monitorplatform.activity.LoginActivity;
import garlavan.com.monitorplatform.comment.ToolsUtil;
import standin.AppServer;

/**
 * What the job tests share: the stand-in app server (the app reaches it through server.url), back
 * to its first data and logged out before each test, and ways to drive the screens.
 */
public abstract class JobSupport {
    protected static AppServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new AppServer().start();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.shutdown();
    }

    @Before
    public void freshFleetAndLoggedOut() {
        server.reset();
        ToolsUtil.setLoginOut();
    }

    /** Runs the main looper until the condition holds; network answers arrive from other threads. */
    public static void waitUntil(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        fail("timed out waiting; last toast: " + ShadowToast.getTextOfLatestToast());
    }

    public static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    public static <T extends Activity> T start(Class<T> screen) {
        return start(screen, new Intent());
    }

    /** Starts the activity another screen asked for. */
    public static Activity follow(Intent intent) throws Exception {
        return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    public static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    public static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the screen to start another one and returns its intent. */
    public static Intent nextScreen(Activity screen) {
        final Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(screen).getNextStartedActivity()) != null);
        return next[0];
    }

    public static String waitForToast(String text) {
        waitUntil(() -> ShadowToast.showedToast(text));
        return text;
    }

    /** Clicks the labelled button of the dialog on top. */
    public static void clickDialog(String label) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View button = find(dialog.getWindow().getDecorView(), label);
        if (button == null) {
            fail("no button " + label);
        }
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View view, String label) {
        if (view instanceof TextView && label.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = find(((android.view.ViewGroup) view).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Logs in through the login screen and returns the home screen it opens. */
    public static HomeActivity logIn(String username, String password) {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.et_user, username);
        type(login, R.id.et_password, password);
        click(login, R.id.login_button);
        Intent home = nextScreen(login);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        return start(HomeActivity.class, home);
    }
}
