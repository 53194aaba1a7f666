/*
 * Records uncaught exceptions to a text log and then restarts the app. init installs the single
 * shared instance as the default uncaught-exception handler and keeps the previous one. On a
 * crash, uncaughtException writes the log through saveCrashLog and writeDeviceInfo, reports the
 * file through CrashListener.onLogSaved and runs onCrash on a new Looper thread. It then waits,
 * relaunches MainActivity, clears preferences and kills the process. init must run before any
 * crash, since every later step reads the stored context.
 */
package com.melriza.qjfund;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;

import com.melriza.lib_base.PrefsUtil;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 崩溃日志处理：
 * 1. 先将崩溃信息保存到本地
 * 2. 再将日志文件交给回调处理
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    /**
     * Created lazily by getInstance; one instance serves the whole process.
     */
    private static CrashHandler instance;
    /**
     * Handler that was the default before init; uncaughtException passes a crash to it only when
     * handleException returns false.
     */
    private Thread.UncaughtExceptionHandler defaultHandler;
    private Context context;
    private CrashListener listener;
    /**
     * Starts null; saveCrashLog sets it for the crash being handled and clears it again if writing
     * fails.
     */
    private File logFile;
    /**
     * Appended straight after the LOG folder path, so it needs a trailing separator for the log to
     * land inside it; e.g. "crash/" gives <cache>/LOG/crash/DH<time>.txt.
     */
    private String logSubDir;

    private CrashHandler() {
    }

    /**
     * Uses the external app cache when external storage is mounted or built in and that cache
     * exists, otherwise the internal cache, then appends LOG and a separator. Reads context, so
     * init must have run.
     */
    String getLogDir() {
        String path;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {
            if (context.getExternalCacheDir() != null) {
                path = context.getExternalCacheDir().getPath();
            } else {
                path = context.getCacheDir().getPath();
            }
        } else {
            path = context.getCacheDir().getPath();
        }
        path += File.separator + "LOG" + File.separator;
        return path;
    }

    /**
     * Double-checked lazy creation: the lock is taken only while instance is still null.
     */
    public static CrashHandler getInstance() {
        if (instance == null) {
            synchronized (CrashHandler.class) {
                if (instance == null) {
                    instance = new CrashHandler();
                }
            }
        }
        return instance;
    }

    /**
     * Saves the current default handler before replacing it with this one, so a crash can still be
     * passed on. Only the application context is kept, which outlives any activity passed in.
     */
    public void init(Context context, CrashListener listener, String logSubDir) {
        this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
        this.context = context.getApplicationContext();
        this.listener = listener;
        this.logSubDir = logSubDir;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        saveCrashLog(ex);
        notifyLogSaved();
        if (!handleException(ex) && defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        } else {
            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            Intent intent = new Intent(context, MainActivity.class);
            // The application context is not an activity, so starting an activity from it needs
            // the new task flag.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            PrefsUtil.clearValues(context);//清除配置文件
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(1);
        }
    }

    /**
     * 在新线程中回调 onCrash.
     *
     * @return 异常为null时返回false;否则返回true.
     */
    private boolean handleException(Throwable ex) {
        // A null throwable gets no listener thread, which lets uncaughtException fall back to the
        // previous handler.
        if (ex == null)
            return false;
        new Thread() {
            @Override
            public void run() {
                // prepare gives the new thread a message queue so onCrash can run code that needs
                // a Looper, such as showing a Toast; loop then keeps the thread running until the
                // process ends.
                Looper.prepare();
                if (listener != null) {
                    listener.onCrash();
                }
                Looper.loop();
            }
        }.start();
        return true;
    }

    /**
     * Runs on the crashing thread; skipped when no listener was given or no log file exists.
     */
    private void notifyLogSaved() {
        if (listener == null)
            return;
        if (logFile != null)
            listener.onLogSaved(logFile);
    }

    private void saveCrashLog(Throwable ex) {
        // Logs only to mounted external storage; otherwise nothing is written and logFile keeps
        // its previous value.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return;
        }

        // mkdirs creates LOG and the sub folder together if they are missing.
        File dir = new File(getLogDir() + logSubDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        // Second-resolution timestamp used both in the file name (DH, then yyyyMMdd_HHmmss, then
        // .txt) and as the log's first line; two crashes in the same second get the same name.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String now = sdf.format(new Date(System.currentTimeMillis()));
        logFile = new File(getLogDir() + logSubDir + "DH" + now + ".txt");
        // An IOException is printed and clears logFile, so onLogSaved is skipped.
        try {
            // File layout: timestamp, device lines, a blank line, then the full stack trace.
            PrintWriter pw = new PrintWriter(new BufferedWriter(new FileWriter(logFile)));
            pw.println(now);
            writeDeviceInfo(pw);
            pw.println();
            ex.printStackTrace(pw);
            pw.close();
        } catch (IOException e) {
            e.printStackTrace();
            logFile = null;
        }
    }

    /**
     * Writes five lines such as App Version:<versionName>_<versionCode> and OS
     * Version:<release>_<SDK level>. All five share one try block, so if the package lookup fails
     * the exception is printed and none of them are written.
     */
    private void writeDeviceInfo(PrintWriter pw) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
            pw.print("App Version:");
            pw.print(pi.versionName);
            pw.print('_');
            pw.println(pi.versionCode);

            pw.print("OS Version:");
            pw.print(Build.VERSION.RELEASE);
            pw.print('_');
            pw.println(Build.VERSION.SDK_INT);

            pw.print("Vendor:");
            pw.println(Build.MANUFACTURER);

            pw.print("Model:");
            pw.println(Build.MODEL);

            pw.print("CPU ABI:");
            pw.println(Build.CPU_ABI);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Callbacks given to init; the listener may be null, and then both callbacks are skipped.
     */
    public interface CrashListener {
        /**
         * 回调在新建的带Looper的线程中执行
         */
        void onCrash();

        /**
         * 回调在调用线程中执行
         */
        void onLogSaved(File logFile);
    }
}
