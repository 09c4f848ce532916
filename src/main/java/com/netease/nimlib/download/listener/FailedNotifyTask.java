package com.netease.nimlib.download.listener;

import java.util.List;

public final class FailedNotifyTask implements Runnable {

    private final DownloadNotifier notifier;

    private final List tasks;

    private final String error;

    public FailedNotifyTask(DownloadNotifier notifier, List tasks, String error) {
        this.notifier = notifier;
        this.tasks = tasks;
        this.error = error;
    }

    @Override
    public final void run() {
        for (Object task : tasks) {
            DownloadTask t = (DownloadTask) task;
            if (!t.isCancelled() && t.getCallback() != null) {
                t.getCallback().onFailed();
            }
        }
    }
}
