/*
 * Runnable that DownloadNotifier posts to deliver a failure event to the tasks of one download
 * key.
 */
package com.netease.nimlib.download.listener;

import java.util.List;

public final class FailedNotifyTask implements Runnable {

    private final DownloadNotifier notifier;

    private final List<DownloadTask> tasks;

    private final String error;

    public FailedNotifyTask(DownloadNotifier notifier, List<DownloadTask> tasks, String error) {
        this.notifier = notifier;
        this.tasks = tasks;
        this.error = error;
    }

    @Override
    public final void run() {
        for (DownloadTask task : tasks) {
            // Skips tasks already flagged cancelled, so a cancelled download reports no failure,
            // and tasks with no callback.
            if (!task.isCancelled() && task.getCallback() != null) {
                task.getCallback().onFailed();
            }
        }
    }
}
