/*
 * Runnable that DownloadNotifier posts for every notifyProgress call, carrying one progress value
 * to the tasks of a key.
 */
package com.netease.nimlib.download.listener;

import java.util.List;

public final class ProgressNotifyTask implements Runnable {

    private final DownloadNotifier notifier;

    private final List<DownloadTask> tasks;

    private final long progress;

    public ProgressNotifyTask(DownloadNotifier notifier, List<DownloadTask> tasks, long progress) {
        this.notifier = notifier;
        this.tasks = tasks;
        this.progress = progress;
    }

    @Override
    public final void run() {
        for (DownloadTask task : tasks) {
            // The value captured at post time is given as is to each non-cancelled task's
            // onProgress.
            if (!task.isCancelled() && task.getCallback() != null) {
                task.getCallback().onProgress(progress);
            }
        }
    }
}
