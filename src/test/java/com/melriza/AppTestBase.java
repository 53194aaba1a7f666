package com.melriza;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.melriza.lib_http.http.ViseHttp;
import com.melriza.lib_login.LoginActivity;
import com.melriza.lib_login.R;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StandInServer;

/**
 * Starts the stand-in server for each test and points the app at it with the call the app makes;
 * helpers to let the main looper run until what the server answered shows.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected StandInServer server;

    @Before
    public void startServer() {
        server = StandInServer.start(0);
        ViseHttp.CONFIG().baseUrl(server.baseUrl());
    }

    @After
    public void stopServer() {
        idle();
        server.stop();
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs what is due on the main looper (ButterKnife re-enables clicks there). */
    protected static void idle() {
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
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        if (certNum != null) ((TextView) login.findViewById(R.id.login_et_a)).setText(certNum);
        View send = login.findViewById(R.id.login_tv_checkCode);
        click(send);
        waitUntil(() -> !send.isEnabled());
        List<String[]> sms = server.outbox();
        ((TextView) login.findViewById(R.id.login_et_checkCode)).setText(sms.get(sms.size() - 1)[2]);
        ((TextView) login.findViewById(R.id.login_et_b)).setText(password);
        click(login.findViewById(R.id.login_tv_c));
        waitUntil(login::isFinishing);
        shadowOf(login).getNextStartedActivity(); // the home screen it opens
        return login;
    }

    /** Lets real time pass for the network threads and runs their posts until done holds (10 s at most). */
    protected static void waitUntil(BooleanSupplier done) {
        long deadline = System.nanoTime() + 10_000_000_000L;
        while (true) {
            idle();
            if (done.getAsBoolean()) return;
            if (System.nanoTime() > deadline) throw new AssertionError("condition not met within 10 s");
            try {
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
        if (toast.getView() == null) return ShadowToast.getTextOfLatestToast();
        TextView text = firstText(toast.getView());
        return text == null ? null : text.getText().toString().trim();
    }

    /** Waits until the latest toast says expected (an earlier toast may still be the latest at first). */
    protected static void waitForToast(String expected) {
        try {
            waitUntil(() -> expected.equals(latestToast()));
        } catch (AssertionError e) {
            throw new AssertionError("expected toast <" + expected + "> but the latest was <" + latestToast() + ">");
        }
    }

    private static TextView firstText(View view) {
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
