/*
 * Supplies one shared ILoader that fetches an image URL with the global OkHttp client, decodes the
 * bytes into a Bitmap on the worker thread and sets it on the ImageView through a main-thread
 * Handler. The placeholder is set right away, so loadNet must be called on the main thread. A bad
 * URL, a transport error, a non-2xx status or undecodable bytes all end with the error image.
 */
package com.melriza.lib_http.loader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.melriza.lib_http.http.ViseHttp;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 图片加载管理,用 OkHttp 下载图片后在主线程显示
 */
public class LoaderManager {

    private static final ILoader LOADER = new ILoader() {
        private final Handler main = new Handler(Looper.getMainLooper());

        @Override
        public void loadNet(final ImageView target, String url, final Options options) {
            target.setImageResource(options.loadingResId);
            Request request;
            try {
                // A null URL throws NullPointerException from the builder, so it is caught
                // alongside a malformed one.
                request = new Request.Builder().url(url).build();
            } catch (IllegalArgumentException | NullPointerException e) {
                target.setImageResource(options.loadErrorResId);
                return;
            }
            ViseHttp.CONFIG().getClient().newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    show(null);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    byte[] bytes = response.isSuccessful() && response.body() != null ? response.body().bytes() : null;
                    response.close();
                    // decodeByteArray returns null for data it cannot decode, and show treats that
                    // as a failure.
                    show(bytes == null ? null : BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
                }

                private void show(final Bitmap bitmap) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (bitmap != null) target.setImageBitmap(bitmap);
                            else target.setImageResource(options.loadErrorResId);
                        }
                    });
                }
            });
        }
    };

    public static ILoader getLoader() {
        return LOADER;
    }
}
