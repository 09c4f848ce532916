/*
 * Runnable that DownloadNotifier posts to tell the tasks of one download key that the download has
 * started.
 */
package com.netease.nimlib.download.listener;

import java.util.List;

public final class StartNotifyTask implements Runnable {

    private final DownloadNotifier notifier;
    private final List<DownloadTask> tasks;

    public StartNotifyTask(DownloadNotifier notifier, List<DownloadTask> tasks) {
        this.notifier = notifier;
        this.tasks = tasks;
    }

    @Override
    public final void run() {
        for (DownloadTask task : tasks) {
            // Tasks already cancelled or without a callback get no onStart.
            if (!task.isCancelled() && task.getCallback() != null) {
                task.getCallback().onStart();
            }
        }
    }
}
