package com.norsalin.employer;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import com.norsalin.employer.activity.HomeActivity;
import com.norsalin.employer.activity.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.Scanner;
import java.util.concurrent.Callable;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;

/**
 * Test support: the stand-in server for the whole run (the app is pointed at it before HttpURLUtils loads),
 * and waits for the app's requests, which run on OkHttp's threads and answer on the main looper.
 */
public abstract class AppTestBase {
    protected static final StubServer server;
    /** The seeded employer. */
    protected static final String PHONE = "13800000001";
    protected static final String PASSWORD = "123456";

    static {
        try {
            server = StubServer.shared();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("employer.server", server.url());
    }

    /** Each Robolectric sandbox has its own server object: this one answers the port again. */
    @Before
    public void serve() throws Exception {
        StubServer.shared();
    }

    /** Runs what the test left queued (such as ButterKnife's click re-enable), which a later test needs. */
    @After
    public void settle() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, or fails after ten seconds. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(20);
        }
    }

    /** Waits until the activity starts another one, and returns that intent. */
    protected static Intent waitForStart(final Activity from) throws Exception {
        final Intent[] next = new Intent[1];
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                next[0] = Shadows.shadowOf(from).getNextStartedActivity();
                return next[0] != null;
            }
        });
        return next[0];
    }

    /** Creates, starts and resumes the activity that the intent names, as the system would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T open(Intent intent) throws Exception {
        Class<T> c = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(c, intent).setup().get();
    }

    /** Logs in through the screen; the intent it starts, or null when it stays with a toast. */
    protected static Intent logIn(final LoginActivity login, String phone, String password) throws Exception {
        type(login, R.id.login_name, phone);
        type(login, R.id.login_password, password);
        ShadowToast.reset();
        login.findViewById(R.id.login_activity_login).performClick();
        final Intent[] next = new Intent[1];
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                next[0] = Shadows.shadowOf(login).getNextStartedActivity();
                return next[0] != null || ShadowToast.getTextOfLatestToast() != null;
            }
        });
        return next[0];
    }

    /** Logs in as the seeded employer and opens Home as the login screen starts it. */
    protected static HomeActivity loggedInHome() throws Exception {
        return open(logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), PHONE, PASSWORD));
    }

    /** Switches Home to its settings tab and returns that tab's view. */
    protected static View settings(HomeActivity home) {
        home.findViewById(R.id.home_activity_detting).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return home.getFragmentManager().findFragmentById(R.id.home_activity_fragment).getView();
    }

    /** Clicks the get-code button and returns the code that the server made for the phone. */
    protected static String requestCode(Activity screen, int button, final String phone) throws Exception {
        screen.findViewById(button).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server.state().find("verification", "mobile", phone) != null;
            }
        });
        Thread.sleep(100);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return server.state().find("verification", "mobile", phone).getString("verificationCode");
    }

    protected static void waitForToast(final String text) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    protected static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The text of the row's TextView id. */
    protected static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    protected static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    protected static View row(RecyclerView list, int position) {
        return holder(list, position).itemView;
    }

    @SuppressWarnings("unchecked")
    protected static RecyclerView.ViewHolder holder(RecyclerView list, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder;
    }

    /** Clicks the view and lets the main looper run (ButterKnife takes one click a frame). */
    protected static void tap(View view) {
        view.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    protected static Callable<Boolean> counts(final ListView list, final int rows) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getCount() == rows;
            }
        };
    }

    /** Pulls the list up at its end, as a finger would on its frame. */
    protected static void pullUp(ListView list) {
        list.setSelection(list.getCount() - 1);
        drag((ViewGroup) list.getParent(), 600, 550, 300, 300);
    }

    /** Drags the frame down by 300px, as a finger pulls a list at its top. */
    protected static void pullDown(ViewGroup frame) {
        drag(frame, 100, 200, 400, 400);
    }

    /** Pulls the list down while the server is held and lets it lay out again (its loader shows): no old row is left. */
    protected static void pullDownLeavesNoOldRow(ListView list) {
        synchronized (server.state()) {
            pullDown((ViewGroup) list.getParent());
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            assertEquals(0, list.getChildCount());
        }
    }

    private static void drag(ViewGroup frame, float... ys) {
        frame.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        frame.layout(0, 0, 480, 800);
        swipe(frame, ys);
    }

    /** Moves a finger over the view through these heights (down, two moves, up), with no layout first. */
    protected static void swipe(View view, float... ys) {
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 4; i++) {
            MotionEvent e = MotionEvent.obtain(t, t + i * 50, actions[i], 200, ys[i], 0);
            view.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    /** Asks a Stub_ path of the server, as an employee's app would; the body of its answer. */
    protected static JSONObject stub(String path, String... params) throws Exception {
        StringBuilder query = new StringBuilder();
        for (int i = 0; i < params.length; i += 2) {
            query.append(i == 0 ? "?" : "&").append(params[i]).append('=')
                    .append(URLEncoder.encode(params[i + 1], "UTF-8").replace("+", "%20"));
        }
        try (InputStream in = new URL(server.url() + path + query).openStream()) {
            JSONObject answer = JSON.parseObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            assertEquals(answer.toString(), "1000", answer.getJSONObject("head").getString("code"));
            return answer.getJSONObject("body");
        }
    }
}
