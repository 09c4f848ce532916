package com.netease.nimlib.download.listener;

import java.util.List;

public final class ProgressNotifyTask implements Runnable {

    private final DownloadNotifier notifier;

    private final List tasks;

    private final long progress;

    public ProgressNotifyTask(DownloadNotifier notifier, List tasks, long progress) {
        this.notifier = notifier;
        this.tasks = tasks;
        this.progress = progress;
    }

    @Override
    public final void run() {
        for (Object task : tasks) {
            DownloadTask t = (DownloadTask) task;
            if (!t.isCancelled() && t.getCallback() != null) {
                t.getCallback().onProgress(progress);
            }
        }
    }
}
