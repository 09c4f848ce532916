/*
 * Runnable that DownloadNotifier posts to its handler to deliver a cancel event to the tasks in
 * the list it was built with.
 */
package com.netease.nimlib.download.listener;

import java.util.List;

public final class CancelNotifyTask implements Runnable {

    private final DownloadNotifier notifier;

    private final List<DownloadTask> tasks;

    private final String reason;

    public CancelNotifyTask(DownloadNotifier notifier, List<DownloadTask> tasks, String reason) {
        this.notifier = notifier;
        this.tasks = tasks;
        this.reason = reason;
    }

    @Override
    public final void run() {
        for (DownloadTask task : tasks) {
            // Tasks already flagged cancelled are not told again, and a task without a callback is
            // skipped rather than dereferenced.
            if (!task.isCancelled() && task.getCallback() != null) {
                task.getCallback().onCancel();
            }
        }
    }
}
