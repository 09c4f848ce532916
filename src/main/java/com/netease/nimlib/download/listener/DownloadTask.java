package com.netease.nimlib.download.listener;

/**
 * One caller's wish to have a download at a destination path.
 */
public class DownloadTask {

    private final String destPath;

    private final DownloadCallback callback;

    private volatile boolean cancelled;

    public DownloadTask(String destPath, DownloadCallback callback) {
        this.destPath = destPath;
        this.callback = callback;
    }

    public String getDestPath() {
        return destPath;
    }

    public DownloadCallback getCallback() {
        return callback;
    }

    /**
     * A cancelled task hears nothing more.
     */
    public void cancel() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
