/*
 * Robolectric test of the splash screen. It checks the HTTP client's 30-second read and connect
 * timeouts set up by the application, then that the splash starts MainActivity between 900 and
 * 1100 ms of looper time after setup and finishes itself.
 */
package com.melriza.qjfund;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.melriza.AppTestBase;
import com.melriza.lib_http.http.ViseHttp;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

public class StartActivityTest extends AppTestBase {

    /** Start: the splash opens the home screen after about a second and leaves the back stack. */
    @Test
    public void splashOpensHomeAfterASecondWithTheClientSetUp() {
        // the Application set the client up as StartTestActivity does (30 s timeouts, cookies)
        assertTrue(app() instanceof QjApplication);
        assertEquals(30_000, ViseHttp.CONFIG().getClient().readTimeoutMillis());
        assertEquals(30_000, ViseHttp.CONFIG().getClient().connectTimeoutMillis());

        StartActivity splash = Robolectric.buildActivity(StartActivity.class).setup().get();
        // At 900 ms the delayed start has not fired yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertNull(shadowOf(splash).getNextStartedActivity());

        // 200 ms more, 1100 ms in all, passes the delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent home = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // back from home must not land on a dead splash
        assertTrue(splash.isFinishing());
    }
}
