/*
 * Runnable posted by the throttled reportProgress path: it calls onProgressUpdate on each live
 * task, then records the value.
 */
package com.netease.nimlib.download.listener;

import java.util.List;

public final class ProgressUpdateTask implements Runnable {

    private final DownloadNotifier notifier;

    private final List<DownloadTask> tasks;

    private final long progress;

    private final String key;

    public ProgressUpdateTask(DownloadNotifier notifier, List<DownloadTask> tasks, long progress, String key) {
        this.notifier = notifier;
        this.tasks = tasks;
        this.progress = progress;
        this.key = key;
    }

    @Override
    public final void run() {
        for (DownloadTask task : tasks) {
            if (!task.isCancelled() && task.getCallback() != null) {
                task.getCallback().onProgressUpdate(progress);
            }
        }

        // Looked up after the callbacks; if the manager holds no info for the key, the value is
        // simply not stored.
        DownloadInfo info = DownloadTaskManager.getInstance().getInfo(key);
        if (info != null) {
            info.progress = progress;
        }
    }
}
