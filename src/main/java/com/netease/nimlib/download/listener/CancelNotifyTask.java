package com.netease.nimlib.download.listener;

import java.util.List;

public final class CancelNotifyTask implements Runnable {

    private final DownloadNotifier notifier;

    private final List tasks;

    private final String reason;

    public CancelNotifyTask(DownloadNotifier notifier, List tasks, String error) {
        this.notifier = notifier;
        this.tasks = tasks;
        this.reason = error;
    }

    @Override
    public final void run() {
        for (Object task : tasks) {
            DownloadTask t = (DownloadTask) task;
            if (!t.isCancelled() && t.getCallback() != null) {
                t.getCallback().onCancel();
            }
        }
    }
}
