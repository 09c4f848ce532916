package com.netease.nimlib.download.listener;

/**
 * State of the download under one key.
 */
public class DownloadInfo {

    /**
     * The last progress reported to the callers.
     */
    public long progress;
}
