/*
 * Robolectric test of CrashHandler, the default uncaught-exception handler that is in place once
 * the home screen is set up. Process.killProcess is shadowed to throw Killed. Calling the handler
 * directly therefore hands control back to the test at the point where the process would die.
 * Everything checked afterwards (the log in the external cache LOG folder, the toast, the restart
 * intent and the cleared UserID) must therefore happen before the kill.
 */
package com.melriza.qjfund;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.melriza.AppTestBase;
import com.melriza.lib_base.PrefsUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;

import java.io.File;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Set;

/**
 * Registers ProcessNotKilled for every test of this class, so any killProcess call throws Killed.
 */
@Config(shadows = CrashHandlerTest.ProcessNotKilled.class)
public class CrashHandlerTest extends AppTestBase {

    /** Thrown in place of killing the process, so that the handler stops before System.exit and the test lives on. */
    static class Killed extends RuntimeException {
    }

    /**
     * Robolectric substitutes this static method for Process.killProcess; it throws for any pid.
     */
    @Implements(android.os.Process.class)
    public static class ProcessNotKilled extends ShadowProcess {
        @Implementation
        protected static void killProcess(int pid) {
            throw new Killed();
        }
    }

    /** Crash: after the home screen starts, an uncaught exception writes the log, toasts through onCrash and restarts home. */
    @Test
    public void uncaughtExceptionWritesLogCallsOnCrashAndRestartsHome() throws Exception {
        // The log is written under getExternalCacheDir, so external storage has to be reported
        // mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // A stored UserID, so the test can show the crash clears it.
        PrefsUtil.putValue(app(), "UserID", "someone");
        Robolectric.buildActivity(MainActivity.class).setup();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        assertTrue(handler instanceof CrashHandler);

        // Loopers that exist before the crash; any new one belongs to a thread the handler started
        // and is quit at the end.
        Set<Looper> before = new HashSet<>(ShadowLooper.getAllLoopers());
        try {
            // The handler runs on the test thread, so its synchronous work is done by the time
            // Killed reaches the catch.
            handler.uncaughtException(new Thread("worker"), new IllegalStateException("boom in worker"));
            fail("the handler goes on to kill the process");
        } catch (Killed expected) {
        }

        File[] logs = new File(app().getExternalCacheDir(), "LOG").listFiles();
        assertEquals(1, logs.length);
        assertTrue(logs[0].getName().startsWith("DH"));
        // no ':' in the name, which the usual FAT-style shared storage refuses
        assertFalse(logs[0].getName(), logs[0].getName().contains(":"));
        assertTrue(new String(Files.readAllBytes(logs[0].toPath()), "UTF-8").contains("IllegalStateException: boom in worker"));

        // The toast shows up asynchronously, hence the wait.
        waitUntil(() -> "设备出现不兼容操作,即将重新启动".equals(latestToast()));

        // The restart is started from the application context, which Android allows only with
        // FLAG_ACTIVITY_NEW_TASK.
        Intent restart = shadowOf(app()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertEquals("", PrefsUtil.getValue(app(), "UserID", ""));

        // the onCrash thread loops until the process dies: end it here
        for (Looper looper : ShadowLooper.getAllLoopers())
            if (!before.contains(looper)) looper.quit();
    }
}
