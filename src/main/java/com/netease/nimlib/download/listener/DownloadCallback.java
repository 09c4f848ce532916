package com.netease.nimlib.download.listener;

/**
 * A download task's caller; every call comes on the main thread.
 */
public interface DownloadCallback {

    void onStart();

    void onProgress(long progress);

    void onProgressUpdate(long progress);

    /**
     * The downloaded file is at the task's destination.
     */
    void onFinish();

    void onFailed();

    void onCancel();
}
