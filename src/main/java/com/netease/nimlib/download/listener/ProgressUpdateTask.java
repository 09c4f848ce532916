package com.netease.nimlib.download.listener;

import java.util.List;

public final class ProgressUpdateTask implements Runnable {

    private final DownloadNotifier notifier;

    private final List tasks;

    private final long progress;

    private final String key;

    public ProgressUpdateTask(DownloadNotifier notifier, List tasks, long progress, String key) {
        this.notifier = notifier;
        this.tasks = tasks;
        this.progress = progress;
        this.key = key;
    }

    @Override
    public final void run() {
        for (Object task : tasks) {
            DownloadTask t = (DownloadTask) task;
            if (!t.isCancelled() && t.getCallback() != null) {
                t.getCallback().onProgressUpdate(progress);
            }
        }

        DownloadInfo info = DownloadTaskManager.getInstance().getInfo(key);
        if (info != null) {
            info.progress = progress;
        }
    }
}
