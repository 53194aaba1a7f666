/*
 * Immutable snapshot of bytes written against the expected total; isDownComplete compares them
 * exactly, so a total of -1, as OkHttp reports for an unknown length, never counts as complete.
 */
package com.melriza.lib_http.http.mode;

/**
 * 下载进度
 */
public class DownProgress {

    private final long downloadSize;
    private final long totalSize;

    public DownProgress(long downloadSize, long totalSize) {
        this.downloadSize = downloadSize;
        this.totalSize = totalSize;
    }

    public long getDownloadSize() {
        return downloadSize;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public boolean isDownComplete() {
        return downloadSize == totalSize;
    }
}
