/*
 * Base class for Robolectric tests that drive the real app screens against a local test server.
 * Each test gets a new StandInServer on a free port, and the app's ViseHttp configuration is
 * pointed at it. Replies come back on network threads and run on the main looper. For that reason
 * the helpers combine real-time polling (waitUntil) with running the paused main looper (idle).
 * answered uses the OkHttp dispatcher's counts to know when no call is still in flight. Other
 * helpers log in, open screens from started intents, read texts, rows and toasts, and simulate
 * touch drags for refreshing and paging.
 */
package com.melriza;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.melriza.lib_base.PrefsUtil;
import com.melriza.lib_http.http.ViseHttp;
import com.melriza.lib_login.LoginActivity;
import com.melriza.lib_login.R;
import com.melriza.qjfund.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import okhttp3.Dispatcher;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StandInServer;

/**
 * Starts the stand-in server for each test and points the app at it with the call the app makes;
 * helpers to let the main looper run until what the server answered shows.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /**
     * Started afresh for every test; subclasses read its outbox and set its release.
     */
    protected StandInServer server;
    /**
     * The second server, created on the first answerEveryCall and then reused within the test;
     * null until then.
     */
    private HttpServer faulty;

    @Before
    public void startServer() {
        // Port 0 lets the system pick a free port, which baseUrl reports back.
        server = StandInServer.start(0);
        ViseHttp.CONFIG().baseUrl(server.baseUrl());
    }

    /** Lets every call still in flight answer on this test's looper, so that none reaches the next test. */
    @After
    public void stopServer() {
        // Runs while both servers still listen, so pending calls are served and their callbacks
        // finish before the servers go away.
        answered();
        server.stop();
        // A delay of 0 stops it at once, without waiting for open exchanges.
        if (faulty != null) faulty.stop(0);
    }

    /**
     * Points the app at a second server that answers every call with status 200 and this body (say "" or an
     * HTML page), until {@link #serverBack()}.
     */
    protected void answerEveryCall(String body) {
        try {
            // The first call creates and starts the server. Later calls keep it and drop the old
            // "/" handler, because createContext throws for a path that is already registered.
            if (faulty == null) {
                faulty = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
                faulty.start();
            } else faulty.removeContext("/");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // Encoded once and shared by every request the handler serves.
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        faulty.createContext("/", exchange -> {
            // A length of -1 tells HttpServer there is no body, while 0 would mean a chunked one;
            // so "" gives a bodyless 200 and "abc" a 3-byte body.
            exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
            // Closing the body stream completes the exchange.
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        // The port is read from the bound address, because port 0 was requested.
        ViseHttp.CONFIG().baseUrl("http://127.0.0.1:" + faulty.getAddress().getPort() + "/");
    }

    /** Points the app back at the stand-in server. */
    protected void serverBack() {
        ViseHttp.CONFIG().baseUrl(server.baseUrl());
    }

    /** Waits until every call made has been answered and its answer has run. */
    protected static void answered() {
        // The dispatcher of the client the app itself uses, so its counts cover every call the
        // screens made.
        Dispatcher calls = ViseHttp.CONFIG().getClient().dispatcher();
        waitUntil(() -> calls.queuedCallsCount() == 0 && calls.runningCallsCount() == 0);
        // One more idle after the counts reach zero runs any callback posted after waitUntil's
        // last check.
        idle();
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs what is due on the main looper (ButterKnife re-enables clicks there). */
    protected static void idle() {
        // Robolectric's paused main looper runs nothing by itself; idle executes every task that
        // is due now.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void click(View view) {
        view.performClick();
        idle();
    }

    /**
     * Logs a member in through the real LoginActivity (certNum null: the saved account it shows): ID, send the code,
     * the code the server sent, password, login; returns the screen once it has finished (its start of
     * the home screen taken off the started-activities queue).
     */
    protected LoginActivity logIn(String certNum, String password) {
        // setup takes the activity through create, start, resume and visible.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        if (certNum != null) type(login, R.id.login_et_a, certNum);
        View send = login.findViewById(R.id.login_tv_checkCode);
        click(send);
        // The button turning disabled is what is waited on before reading the outbox; index 2 of
        // the newest entry is used as the code.
        waitUntil(() -> !send.isEnabled());
        List<String[]> sms = server.outbox();
        type(login, R.id.login_et_checkCode, sms.get(sms.size() - 1)[2]);
        type(login, R.id.login_et_b, password);
        click(login.findViewById(R.id.login_tv_c));
        // Polled because the screen finishes only once the server's login reply has run.
        waitUntil(login::isFinishing);
        shadowOf(login).getNextStartedActivity(); // the home screen it opens
        return login;
    }

    /**
     * The home screen (MainActivity) with the server on the app's own version, so that no update dialog comes;
     * returned once the version check has answered, nothing started yet.
     */
    protected MainActivity home() {
        // Must be set before the activity is built, because its setup sends the version check.
        server.setRelease("1.0.0", false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The saved version turning into "1.0.0" shows the check's reply has run; the default ""
        // keeps the wait going until then.
        waitUntil(() -> "1.0.0".equals(PrefsUtil.getValue(app(), "VER_NUMBER", "")));
        // Drops whatever setup started, so later reads of started activities see only what the
        // test triggers.
        shadowOf(main).clearNextStartedActivities();
        return main;
    }

    /** The screen that from starts next (waited for), set up with that intent. */
    protected static <T extends Activity> T opened(Activity from, Class<T> screen) {
        // Peeking leaves the intent queued; getNextStartedActivity below removes it.
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Class names are compared because the intent only names its component.
        if (!screen.getName().equals(intent.getComponent().getClassName()))
            throw new AssertionError("started " + intent.getComponent().getClassName() + ", not " + screen.getName());
        // The new screen is built with the same intent, so it receives the extras it was started
        // with.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity screen, int id) {
        // The decor view spans the whole window, so ids outside the content view are found too.
        return text(screen.getWindow().getDecorView(), id);
    }

    protected static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    // ---------------------------------------------------------------- lists

    /** The view of row position: the one laid out, else one the adapter makes and binds. */
    @SuppressWarnings("unchecked")
    protected static View row(RecyclerView list, int position) {
        // Null for rows that are not laid out, such as rows scrolled off screen.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder != null) return holder.itemView;
        RecyclerView.Adapter adapter = list.getAdapter();
        // A detached holder: it is bound like a real row but never added to the list.
        holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** The number of rows the list's adapter shows, -1 before it has one. */
    protected static int count(RecyclerView list) {
        // -1 lets callers tell a list still waiting for its first adapter from one whose adapter
        // is empty.
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** The text of view textId in every row the list shows (null where the row has none). */
    protected static List<String> rows(RecyclerView list, int textId) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < count(list); i++) {
            TextView text = row(list, i).findViewById(textId);
            // null keeps positions aligned; a header row without textId gives null at its index.
            texts.add(text == null ? null : text.getText().toString().trim());
        }
        return texts;
    }

    /** Every text of the view in row position, joined by " " (as the empty views show). */
    protected static String rowText(RecyclerView list, int position) {
        return texts(row(list, position)).trim();
    }

    private static String texts(View view) {
        // Each TextView, buttons included, adds its text and one space; children "A" and "B" give
        // "A B ", which rowText trims to "A B".
        if (view instanceof TextView) return ((TextView) view).getText() + " ";
        StringBuilder all = new StringBuilder();
        // Views that are neither text nor group add nothing; groups are walked depth-first in
        // child order.
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all.append(texts(((ViewGroup) view).getChildAt(i)));
        return all.toString();
    }

    /** Whether the refresh layout around the list shows its loading footer. */
    protected static boolean loadingShown(View view) {
        // isShown is true only when the view and all its ancestors are visible, so a footer hidden
        // higher up does not count.
        if (view instanceof TextView) return view.isShown() && ((TextView) view).getText().toString().contains("正在加载");
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) if (loadingShown(((ViewGroup) view).getChildAt(i))) return true;
        return false;
    }

    /** A finger drags the refresh layout down from the top of its list and lets go. */
    protected static void pullDown(View refreshLayout, RecyclerView list) {
        // Jumping to the top and running the looper first makes the drag start with the list
        // already at its top.
        list.scrollToPosition(0);
        idle();
        // A drag of 400 pixels downward, from y 20 to y 420 inside the layout.
        drag(refreshLayout, 20, 420);
        idle();
    }

    /**
     * The next page: the list is scrolled to its end, or, when it all fits on screen, pulled up there. Returns
     * whether the loading footer showed at once (read before the looper runs, so that no answer has hidden it).
     */
    protected static boolean loadMore(View refreshLayout, RecyclerView list) {
        // A list that can scroll either way is longer than the screen, so one huge scroll reaches
        // its end. Otherwise the whole list fits, and the same 400-pixel drag runs upward.
        if (list.canScrollVertically(1) || list.canScrollVertically(-1)) list.scrollBy(0, 100_000);
        else drag(refreshLayout, 420, 20);
        boolean loading = loadingShown(refreshLayout);
        idle();
        return loading;
    }

    private static void drag(View view, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        // The horizontal centre of the view; only y changes during the drag.
        float x = view.getWidth() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, fromY, 0));
        // Ten moves 10 ms apart, each covering a tenth of the way; from 20 to 420 they land at 60,
        // 100, and so on up to 420, and the up event follows at 120 ms.
        for (int i = 1; i <= 10; i++)
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, fromY + (toY - fromY) * i / 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, toY, 0));
    }

    /** Lets real time pass for the network threads and runs their posts until done holds (10 s at most). */
    protected static void waitUntil(BooleanSupplier done) {
        // Ten seconds in nanoseconds; nanoTime is used because it does not jump with the wall
        // clock.
        long deadline = System.nanoTime() + 10_000_000_000L;
        while (true) {
            // Each pass runs the looper before checking, so a condition met by a freshly posted
            // callback ends the wait without a sleep.
            idle();
            if (done.getAsBoolean()) return;
            // The condition is still checked once after the deadline passes, and only then does
            // the wait fail.
            if (System.nanoTime() > deadline) throw new AssertionError("condition not met within 10 s");
            try {
                // 5 ms between polls gives the network threads time to work.
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The text of the latest toast, plain or the app's BaseToast layout, trimmed; null when none. */
    protected static String latestToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return null;
        // Without a custom view, the shadow's recorded text is returned; with one, the first
        // TextView found depth-first is used.
        if (toast.getView() == null) return ShadowToast.getTextOfLatestToast();
        TextView text = firstText(toast.getView());
        return text == null ? null : text.getText().toString().trim();
    }

    /** Waits until the latest toast says expected (an earlier toast may still be the latest at first). */
    protected static void waitForToast(String expected) {
        try {
            // Polled instead of read once, because the expected toast may come from a reply that
            // has not run yet.
            waitUntil(() -> expected.equals(latestToast()));
        } catch (AssertionError e) {
            // Reports the latest text as read again after the timeout.
            throw new AssertionError("expected toast <" + expected + "> but the latest was <" + latestToast() + ">");
        }
    }

    private static TextView firstText(View view) {
        // Depth-first: the first TextView in child order wins, even if a later one holds more
        // text.
        if (view instanceof TextView) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = firstText(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
