package com.netease.nimlib.download.listener;

/**
 * What a downloader reports about the download under a key.
 */
public interface DownloadListener {

    void notifyStart(String key);

    void notifyProgress(String key, long progress);

    /**
     * Progress for display; a listener may drop reports that come too often.
     */
    void reportProgress(String key, long progress);

    void notifyFinish(String key);

    void notifyFailed(String key, String msg);

    void notifyCancel(String key, String msg);
}
