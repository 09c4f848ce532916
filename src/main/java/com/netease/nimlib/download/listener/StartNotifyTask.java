package com.netease.nimlib.download.listener;

import java.util.List;

public final class StartNotifyTask implements Runnable {

    private final DownloadNotifier notifier;
    private final List tasks;

    public StartNotifyTask(DownloadNotifier notifier, List tasks) {
        this.notifier = notifier;
        this.tasks = tasks;
    }

    @Override
    public final void run() {
        for (Object task : tasks) {
            DownloadTask t = (DownloadTask) task;
            if (!t.isCancelled() && t.getCallback() != null) {
                t.getCallback().onStart();
            }
        }
    }
}
