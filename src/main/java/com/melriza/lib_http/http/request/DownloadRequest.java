/*
 * Streams one URL's body into a file at root/dir/name on an OkHttp worker thread and reports
 * DownProgress through onSuccess on the main thread: at most once per second while reading, then
 * once after the streams close. It calls the global client directly, so no global params or
 * per-call interceptors apply. Failures before or during the transfer go to onFail, and no final
 * progress follows them.
 */
package com.melriza.lib_http.http.request;

import android.content.Context;
import android.os.Environment;

import com.melriza.lib_http.http.ViseHttp;
import com.melriza.lib_http.http.callback.ACallback;
import com.melriza.lib_http.http.mode.DownProgress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 下载文件到 <根目录>/<目录>/<文件名>,根目录默认为外部缓存目录(不可用时为内部缓存目录);
 * 每秒回调一次进度,下载完成时再回调一次
 */
public class DownloadRequest {

    private final String url;
    private String rootName;
    private String dirName = "download";
    private String fileName = "download";

    public DownloadRequest(String url) {
        this.url = url;
    }

    public DownloadRequest setRootName(String rootName) {
        // Null or empty leaves root() to choose a cache directory.
        if (rootName != null && !rootName.isEmpty()) this.rootName = rootName;
        return this;
    }

    public DownloadRequest setDirName(String dirName) {
        this.dirName = dirName;
        return this;
    }

    public DownloadRequest setFileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    private String root() {
        if (rootName != null) return rootName;
        // Needs ViseHttp.init to have run; getExternalCacheDir can be null, in which case the
        // internal cache directory is used.
        Context context = ViseHttp.getContext();
        if ((Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable())
                && context.getExternalCacheDir() != null) {
            return context.getExternalCacheDir().getPath();
        }
        return context.getCacheDir().getPath();
    }

    public void request(final ACallback<DownProgress> callback) {
        // The path is fixed when request() runs, e.g. the defaults give <cache>/download/download;
        // later setter calls do not change it.
        final File file = new File(root() + File.separator + dirName + File.separator + fileName);
        Request request;
        try {
            request = new Request.Builder().url(url.startsWith("http") ? url : ViseHttp.CONFIG().getBaseUrl() + url).build();
        } catch (IllegalArgumentException e) {
            BaseHttpRequest.fail(callback, -1, e.getMessage());
            return;
        }
        ViseHttp.CONFIG().getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                BaseHttpRequest.fail(callback, -1, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                // A non-2xx status or a missing body goes to onFail with the server's code and
                // message.
                if (!response.isSuccessful() || response.body() == null) {
                    BaseHttpRequest.fail(callback, response.code(), response.message());
                    response.close();
                    return;
                }
                // contentLength is -1 when the length is unknown, so isDownComplete never turns
                // true in that case.
                long total = response.body().contentLength();
                long done = 0;
                long lastPost = System.currentTimeMillis();
                // Creates any missing directories; an existing file of that name is overwritten.
                file.getParentFile().mkdirs();
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        done += n;
                        // Progress is posted only when a full second has passed since the last
                        // post, e.g. a 3.5 s download posts near 1, 2 and 3 s, then gives the
                        // final report.
                        if (System.currentTimeMillis() - lastPost >= 1000) {
                            lastPost = System.currentTimeMillis();
                            post(callback, new DownProgress(done, total));
                        }
                    }
                } catch (IOException e) {
                    BaseHttpRequest.fail(callback, -1, e.getMessage());
                    // The partial file is left on disk.
                    return;
                } finally {
                    response.close();
                }
                post(callback, new DownProgress(done, total));
            }
        });
    }

    private static void post(final ACallback<DownProgress> callback, final DownProgress progress) {
        BaseHttpRequest.MAIN.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(progress);
            }
        });
    }
}
