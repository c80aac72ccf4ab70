/*
 * Drives the app's screens under Robolectric against an AppServer that each test class starts
 * once, and decides when a test may look at a screen. Before each test it swaps RxJava's io
 * scheduler for Background, which counts every task from the moment it is scheduled until it runs
 * or is called off. settle runs the main looper until that count is zero and the looper is idle,
 * and waitUntil checks its condition only between two such settles. Every screen opened through
 * start is recorded, and after the test they are closed newest first, the app's web socket is
 * closed, and the test settles again.
 */
package garlavan.com.monitorplatform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Predicate;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.koushikdutta.async.http.WebSocket;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.message.PushAgent;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import garlavan.com.monitorplatform.activity.HomeActivity;
import garlavan.com.monitorplatform.activity.LoginActivity;
import garlavan.com.monitorplatform.comment.Constant;
import garlavan.com.monitorplatform.comment.PhoneUtils;
import garlavan.com.monitorplatform.comment.ToolsUtil;
import garlavan.com.monitorplatform.socketservice.WebSocketUtil;
import garlavan.com.monitorplatform.umpush.MyNotificationService;
import garlavan.com.monitorplatform.util.sqlite.Sqlite_DbUtil;
import garlavan.com.monitorplatform.view.SelectPlateWindow;
import standin.AppServer;

/**
 * What the job tests share: the stand-in app server (the app reaches it through server.url), back
 * to its first data and logged out before each test, and ways to drive the screens.
 * <p>
 * The app's requests run on RxJava's io threads and answer on the main looper. The waits here look
 * at the screens only when none is in flight and the main looper has handled what they posted, so
 * a test never sees a screen halfway through a reply. Each test starts as a fresh process would:
 * the activities of the test before are destroyed, its requests are over, and the app's statics
 * are back to their first values.
 */
public abstract class JobSupport {
    /**
     * Shared by every test of a subclass and set by startServer, so helpers that read it, such as
     * waitForReplies, work only inside a test.
     */
    protected static AppServer server;

    /** The activities this test started, to destroy after it. */
    private static final List<ActivityController<?>> started = new ArrayList<>();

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
        // Every later lookup of the io scheduler goes through counting, so each request the app
        // schedules in this test is counted in Background.busy; this has to happen before any
        // start call.
        RxJavaPlugins.setIoSchedulerHandler(Background::counting);
        server.reset();
        ToolsUtil.setLoginOut();
        // the statics a new process starts with
        Constant.sLatitude = 0;
        Constant.sLongitude = 0;
        Constant.sZoomType = Constant.ZOOM_STREET;
        HomeActivity.SafeResId = "";
        HomeActivity.SafeResNode = "";
        HomeActivity.SafeResName = "";
        HomeActivity.InformationResId = "";
        HomeActivity.InformationResNode = "";
        HomeActivity.InformationResName = "";
        MyNotificationService.oldMessage = null;
        // singletons that hold the data, the bus or the context of the test before
        ReflectionHelpers.setStaticField(Sqlite_DbUtil.class, "dbUtil", null);
        // EventBus.getDefault builds a new bus when this field is null, so subscribers left by the
        // previous test's screens get none of this test's posts.
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        ReflectionHelpers.setStaticField(SelectPlateWindow.class, "instance", null);
        ReflectionHelpers.setStaticField(PhoneUtils.class, "sInstance", null);
        ReflectionHelpers.setStaticField(PushAgent.class, "sInstance", null);
    }

    /** Ends what the test left running, so nothing of it reaches the next test. */
    @After
    public void destroyTheScreensAndLetTheirRequestsEnd() {
        // Settling first lets answers still in flight reach screens that are alive, and fails the
        // test if requests hang.
        settled();
        // The list is copied and cleared before any close, so a close that throws cannot leave
        // controllers behind for the next test.
        List<ActivityController<?>> screens = new ArrayList<>(started);
        started.clear();
        // Closing newest first unwinds the screens the way a back stack would.
        Collections.reverse(screens);
        for (ActivityController<?> screen : screens) {
            screen.close();
        }
        // The socket is read and nulled by reflection, so the next test starts with no open
        // socket.
        WebSocket socket = ReflectionHelpers.getStaticField(WebSocketUtil.class, "webSocketServer");
        if (socket != null) {
            socket.close();
            ReflectionHelpers.setStaticField(WebSocketUtil.class, "webSocketServer", null);
        }
        // Lets work started by the onDestroy calls, such as disposals, finish before the next test
        // begins.
        settled();
    }

    /** Lets the requests in flight end and the screens handle their answers. */
    public static void settled() {
        // settle returns false only once the 10 s deadline has passed; the message reports how
        // many tasks are still counted.
        if (!settle(System.currentTimeMillis() + 10000)) {
            fail("requests still running after 10 s: " + Background.busy.get());
        }
    }

    /**
     * Runs the main looper until the condition holds, looking only when no request is in flight and
     * the main looper has nothing left to do (network answers arrive from other threads); then lets
     * what started meanwhile (a tap of the condition, a service's own thread) end too.
     */
    public static void waitUntil(Callable<Boolean> condition) {
        // One deadline covers every settle and every check in the loop.
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                // The condition is checked only on a settled screen. It may itself click and start
                // requests, as in tapUntilItOpens, so the loop settles again before returning. If
                // the first settle runs out of time, the condition is skipped and the time check
                // below breaks the loop.
                if (settle(end) && Boolean.TRUE.equals(condition.call()) && settle(end)) {
                    return;
                }
                if (System.currentTimeMillis() >= end) {
                    break;
                }
                // settled but not there yet: something outside RxJava (a socket, a thread) is awaited
                Thread.sleep(20);
            }
        } catch (Exception e) {
            // Checked exceptions from the condition become test failures. AssertionErrors from
            // fail or assert calls are Errors, so they pass through unwrapped.
            throw new AssertionError(e);
        }
        fail("timed out waiting; requests in flight: " + Background.busy.get()
                + "; last toast: " + ShadowToast.getTextOfLatestToast());
    }

    /** Waits until the server has answered the endpoint (the URL's last segment) and the app has handled the answer. */
    public static void waitForReply(String endpoint) {
        waitForReplies(endpoint, 1);
    }

    /** Waits until the server has answered the endpoint this many times in the test and the app has handled the answers. */
    public static void waitForReplies(String endpoint, int times) {
        // Counts equal entries in server.calls, so replies that came earlier in the test count
        // too. To wait for a new reply, pass a number above the count already seen.
        waitUntil(() -> Collections.frequency(server.calls, endpoint) >= times);
    }

    /**
     * Idles the main looper until no request is in flight and nothing is left to run now; false if
     * that did not happen before the end.
     */
    private static boolean settle(long end) {
        while (true) {
            // Runs every message on the main looper that is due now, including answers that io
            // threads have posted.
            shadowOf(Looper.getMainLooper()).idle();
            // read in this order: work that ended before the first check has posted its answer
            if (Background.busy.get() == 0 && shadowOf(Looper.getMainLooper()).isIdle()) {
                return true;
            }
            // When busy is zero but the looper is not yet idle, left is still positive, and after
            // a short wait the loop idles again.
            long left = end - System.currentTimeMillis();
            if (left <= 0) {
                return false;
            }
            // Waits until busy reaches zero or the timeout passes, whichever comes first. With 250
            // ms left it waits at most 100 ms, so the deadline is never overshot by more than one
            // idle pass.
            Background.awaitQuiet(Math.min(left, 100));
        }
    }

    /**
     * The io scheduler, counting the work handed to it (the app's requests) until it has run or was
     * called off.
     */
    private static final class Background extends Scheduler {
        /**
         * Incremented in Task's constructor and decremented through done exactly once per Task,
         * either when the task runs or when it is called off while still waiting.
         */
        static final AtomicInteger busy = new AtomicInteger();
        private static final Object quiet = new Object();
        /**
         * Caches the wrapper so that repeated io lookups return the same Background object.
         */
        private static volatile Background current;
        private final Scheduler io;

        private Background(Scheduler io) {
            this.io = io;
        }

        /**
         * A new wrapper is made only when RxJava hands over a different io scheduler. busy is
         * static, so the count carries over across wrappers.
         */
        static Scheduler counting(Scheduler io) {
            Background b = current;
            if (b == null || b.io != io) {
                current = b = new Background(io);
            }
            return b;
        }

        /**
         * busy is read while holding the lock that done takes to notify. If busy drops to zero
         * after the read, done blocks until wait releases the lock, so no wake-up is lost. A
         * timed-out or spurious wake is harmless, since settle loops.
         */
        static void awaitQuiet(long ms) {
            synchronized (quiet) {
                if (busy.get() > 0) {
                    try {
                        quiet.wait(ms);
                    } catch (InterruptedException e) {
                        // Restores the interrupt flag; settle simply loops again.
                        Thread.currentThread().interrupt();
                    }
                }
            }
        }

        static void done() {
            // Only the step down to zero wakes waiters, since that is the only change settle waits
            // for.
            if (busy.decrementAndGet() == 0) {
                synchronized (quiet) {
                    quiet.notifyAll();
                }
            }
        }

        @Override
        public Worker createWorker() {
            final Worker worker = io.createWorker();
            // Holds this worker's tasks that are not yet over, so that disposing the worker can
            // call off the ones it will never run.
            final Set<Task> pending = ConcurrentHashMap.newKeySet();
            return new Worker() {
                @Override
                public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
                    // The task is counted before the io worker sees it, so a request can never
                    // look finished in the gap between being scheduled and starting.
                    final Task task = new Task(run, pending);
                    final Disposable scheduled = worker.schedule(task, delay, unit);
                    return new Disposable() {
                        @Override
                        public void dispose() {
                            // If the task is already running, callOff does nothing and the finally
                            // in run counts it down. If it was still waiting, callOff counts it
                            // down here.
                            scheduled.dispose();
                            task.callOff();
                        }

                        @Override
                        public boolean isDisposed() {
                            return scheduled.isDisposed();
                        }
                    };
                }

                @Override
                public void dispose() {
                    // Disposing the io worker drops queued tasks without running them. Without
                    // callOff they would stay counted, and settle would time out.
                    worker.dispose();
                    for (Task task : pending) {
                        task.callOff();
                    }
                }

                @Override
                public boolean isDisposed() {
                    return worker.isDisposed();
                }
            };
        }

        @Override
        public long now(TimeUnit unit) {
            // Delays and timestamps follow the real io scheduler's clock.
            return io.now(unit);
        }

        /** Counted from scheduling until it has run, or until called off before it ran. */
        private static final class Task implements Runnable {
            private final Runnable run;
            private final Set<Task> pending;
            /** 0 waiting, 1 running, 2 over */
            private final AtomicInteger state = new AtomicInteger();

            Task(Runnable run, Set<Task> pending) {
                this.run = run;
                this.pending = pending;
                busy.incrementAndGet();
                pending.add(this);
            }

            @Override
            public void run() {
                // Succeeds only if the task was not called off first. When a called-off task still
                // runs because of a race, counted is false, so done is not called twice.
                boolean counted = state.compareAndSet(0, 1);
                try {
                    run.run();
                } finally {
                    // Inside finally, a task that throws is still counted down.
                    if (counted) {
                        state.set(2);
                        pending.remove(this);
                        done();
                    }
                }
            }

            void callOff() {
                // Only a waiting task can be called off. The state moves from 0 to 2 exactly once,
                // so done runs once per task, whether through here or through run.
                if (state.compareAndSet(0, 2)) {
                    pending.remove(this);
                    done();
                }
            }
        }
    }

    public static <T extends Activity> T start(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent);
        // Recorded before setup, so a screen whose creation throws is still closed after the test.
        started.add(controller);
        // setup takes the activity through create, start, resume and visible; the settle that
        // follows waits for the requests those steps started.
        T activity = controller.setup().get();
        settled();
        return activity;
    }

    public static <T extends Activity> T start(Class<T> screen) {
        return start(screen, new Intent());
    }

    /** Starts the activity another screen asked for. */
    public static Activity follow(Intent intent) throws Exception {
        // Throws a NullPointerException for an intent with no component, and a ClassCastException
        // if the named class is not an Activity.
        return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    /**
     * Sets the text without settling, since setting it starts no request; click settles
     * afterwards.
     */
    public static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    public static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        settled();
    }

    /** Waits for the screen to start another one and returns its intent. */
    public static Intent nextScreen(Activity screen) {
        final Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent from the shadow's queue, so it is kept in the
        // array for the caller.
        waitUntil(() -> (next[0] = shadowOf(screen).getNextStartedActivity()) != null);
        return next[0];
    }

    public static String waitForToast(String text) {
        // Returns the text so a caller can reuse it in an assertion.
        waitUntil(() -> ShadowToast.showedToast(text));
        return text;
    }

    /** Waits for a shown dialog with the labelled button and clicks it. */
    public static void clickDialog(String label) {
        // With the message and the label the same, any dialog containing a view with exactly that
        // text is chosen, and that view is clicked.
        clickShownDialog(label, label);
    }

    /** Waits for a shown dialog that says the message and clicks its labelled button. */
    public static void clickShownDialog(String message, String label) {
        Dialog dialog = shownDialog(shown -> find(shown.getWindow().getDecorView(), message) != null);
        // Takes the first exact match in depth-first order from the chosen dialog's decor view.
        View button = find(dialog.getWindow().getDecorView(), label);
        if (button == null) {
            fail("no button " + label);
        }
        button.performClick();
        settled();
    }

    /** Waits for a shown dialog that is as asked and returns it (the latest, if several are). */
    public static Dialog shownDialog(Predicate<Dialog> wanted) {
        final Dialog[] found = new Dialog[1];
        waitUntil(() -> {
            // Cleared on each poll, so a dialog dismissed since the last check is not returned.
            found[0] = null;
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing() && wanted.test(dialog)) {
                    found[0] = dialog;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The view, or the view inside it, that shows exactly the text; null if none does. */
    public static View find(View view, String label) {
        return find(view, label::equals);
    }

    /** Whether the view, or a view inside it, shows a text that contains the text. */
    public static boolean shows(View view, String text) {
        return find(view, shown -> shown.contains(text)) != null;
    }

    private static View find(View view, Predicate<String> text) {
        // Checks each view before its children, depth first, so an outer TextView wins over inner
        // ones. Buttons are TextViews, so they match on their label.
        if (view instanceof TextView && text.test(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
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

    /** Logs in as admin and opens an entry of the user tab. */
    public static Activity openFromUserTab(int entry) throws Exception {
        HomeActivity home = logIn("admin", "abc123");
        click(home, R.id.user);
        click(home, entry);
        return follow(nextScreen(home));
    }

    /** Logs in as admin and taps an entry of the workbench until it asks for its screen; returns that request. */
    public static Intent openFromWorkbench(int entry) {
        HomeActivity home = logIn("admin", "abc123");
        click(home, R.id.rl_data_center);
        return tapUntilItOpens(home, entry);
    }

    // ---- reading the screens and the lists ----

    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The view of a list's row, scrolled into sight (and the page that sight asks for, loaded). */
    public static View row(RecyclerView list, int position) {
        // Scrolling can trigger a page load, which settle waits for. If the row is still not laid
        // out, findViewHolderForAdapterPosition returns null and this throws.
        list.scrollToPosition(position);
        settled();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A text of a list's row, scrolled into sight. */
    public static String rowText(RecyclerView list, int position, int id) {
        return text(row(list, position), id);
    }

    /** A text of a list's row, as the list draws it. */
    public static String rowText(AbsListView list, int position, int id) {
        // Passing null as convertView makes the adapter build a fresh row, whether or not it is on
        // screen.
        return text(list.getAdapter().getView(position, null, list), id);
    }

    /** The row of a list view that shows the text; -1 if none does. */
    public static int row(ListView list, String text) {
        // Returns the first row whose views contain the text, building each row with a null
        // convertView.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (shows(list.getAdapter().getView(i, null, list), text)) {
                return i;
            }
        }
        return -1;
    }

    /** The rows' count of a quick adapter list, less its header. */
    public static int rows(RecyclerView list) {
        // Counts getData, the adapter's item list, so a header view is not included.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    /** A row's item of a quick adapter list. */
    public static Object item(RecyclerView list, int position) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(position);
    }

    /** The laid-out holder of a recycler view's row (the list is laid out tall enough to hold it). */
    public static RecyclerView.ViewHolder holder(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            // Measured exactly 1080 px wide and at most 30000 px tall, so the layout creates
            // holders for every row that fits in that height. A row beyond it still gives null.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(30000, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 1080, list.getMeasuredHeight());
            holder = list.findViewHolderForAdapterPosition(position);
        }
        return holder;
    }

    /** The view of a pager's page, found through the adapter. */
    public static View page(ViewPager pager, int position) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            // infoForChild is private to ViewPager, so it is called by reflection. It gives null
            // for children that are not pages, and those are skipped.
            Object item = ReflectionHelpers.callInstanceMethod(ViewPager.class, pager, "infoForChild",
                    ReflectionHelpers.ClassParameter.from(View.class, child));
            if (item != null && (int) ReflectionHelpers.getField(item, "position") == position) {
                return child;
            }
        }
        throw new AssertionError("no page " + position);
    }

    public static <T extends Fragment> List<T> fragments(FragmentActivity screen, Class<T> type) {
        List<T> found = new ArrayList<>();
        // Holds only the fragments of this activity's support manager; child fragments nested
        // inside them are not searched.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                found.add(type.cast(f));
            }
        }
        return found;
    }

    /** The first fragment of the type, or null. */
    public static <T extends Fragment> T fragment(FragmentActivity screen, Class<T> type) {
        List<T> found = fragments(screen, type);
        return found.isEmpty() ? null : found.get(0);
    }

    /** The wheels a date dialog shows. */
    public static List<NumberPicker> wheels(Dialog dialog) {
        List<NumberPicker> wheels = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), wheels);
        return wheels;
    }

    private static void collect(View view, List<NumberPicker> wheels) {
        if (view instanceof NumberPicker) {
            // Hidden wheels are skipped, so in pickDate the indexes 0, 1 and 2 are the visible
            // year, month and day wheels.
            if (view.getVisibility() == View.VISIBLE) {
                wheels.add((NumberPicker) view);
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), wheels);
            }
        }
    }

    /** yyyy-MM-dd of some days ago. */
    public static String day(int daysAgo) {
        // Uses the default clock and time zone; day(0) is today in ISO form.
        return LocalDate.now().minusDays(daysAgo).toString();
    }

    // ---- acting as the user and the system ----

    /** Taps a view until its screen starts another one (the first tap may come before the answer it needs, e.g. getFistCompany's). */
    public static Intent tapUntilItOpens(Activity screen, int id) {
        final Intent[] next = new Intent[1];
        waitUntil(() -> {
            // Clicks again on every poll. Each poll runs after a settle, so a later tap comes once
            // the answer the first tap lacked has been handled.
            screen.findViewById(id).performClick();
            return (next[0] = shadowOf(screen).getNextStartedActivity()) != null;
        });
        return next[0];
    }

    /** Types into the screen's search box and presses its search key. */
    public static void search(Activity screen, String text) {
        TextView box = screen.findViewById(R.id.search);
        box.setText(text);
        // Calls the view's editor action listener as the keyboard's search key would.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settled();
    }

    public static void clickRow(ListView list, int position) {
        // Passes the position as the row id too, and builds a fresh row view for the click.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        settled();
    }

    /** Turns a wheel as a finger would. */
    public static void choose(NumberPicker wheel, int to) {
        int from = wheel.getValue();
        // setValue from code does not call the listener, so the listener is called by hand with
        // the old and new values. If no listener is set, this throws a NullPointerException.
        wheel.setValue(to);
        shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, from, to);
    }

    /** Turns the wheels of the date dialog on top to the day (year, month counted from 0, day) and presses 完成. */
    public static void pickDate(LocalDate day) {
        // Works on the latest dialog only, so the date dialog must be the last one shown.
        List<NumberPicker> wheels = wheels(ShadowDialog.getLatestDialog());
        choose(wheels.get(0), day.getYear());
        // March, with a month value of 3, is set as 2.
        choose(wheels.get(1), day.getMonthValue() - 1);
        choose(wheels.get(2), day.getDayOfMonth());
        clickDialog("完成");
    }

    /** Pulls the list up for its next page again, once the footer has closed (100 ms after the page before came). */
    public static void loadMore(SmartRefreshLayout list) {
        // Moves the main looper's clock 200 ms ahead, past the 100 ms the footer needs to close.
        // It does not settle afterwards, so the caller waits for the page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        list.autoLoadmore();
    }

    /** Gives the caller the result the finished screen set, as Android does. */
    public static void handBack(Activity caller, Intent request, Activity finished) {
        // Fails early if the screen never finished, since a result is delivered only from a
        // finished screen.
        assertTrue(finished.isFinishing());
        // Delivers onActivityResult to the caller for the given request, with the finished
        // screen's result code and intent.
        shadowOf(caller).receiveResult(request, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        settled();
    }

    public static void grant(String... permissions) {
        // Grants the permissions on the application's shadow, so permission checks made later in
        // the test see them as granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    /** A photo file as a camera or an album hands it over (the stand-in server's PNG). */
    public static File writePhoto(File file) throws IOException {
        // The file is overwritten with the server's PNG bytes and closed before it is returned.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(AppServer.PNG);
        }
        return file;
    }
}
