/*
 * Contract for showing a network image in an ImageView, with resource ids for the placeholder
 * shown while loading and the image shown on failure.
 */
package com.melriza.lib_http.loader;

import android.widget.ImageView;

/**
 * 图片加载
 */
public interface ILoader {

    //加载网络图片,加载中和失败时显示对应的图片
    void loadNet(ImageView target, String url, Options options);

    class Options {
        public int loadingResId;
        public int loadErrorResId;

        public Options(int loadingResId, int loadErrorResId) {
            this.loadingResId = loadingResId;
            this.loadErrorResId = loadErrorResId;
        }
    }
}
