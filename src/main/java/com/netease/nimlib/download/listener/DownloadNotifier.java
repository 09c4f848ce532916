/*
 * Turns download events for a key into callbacks on the DownloadTask objects that
 * DownloadTaskManager holds for it. Each method fetches that task list, does nothing when it is
 * null, and otherwise posts a notify runnable through postToMain, so callbacks run on the
 * mainHandler thread rather than the caller's. notifyFinish first moves the temp file to the
 * tasks' destinations, and reportProgress is the throttled progress path.
 */
package com.netease.nimlib.download.listener;

import android.os.Handler;
import android.text.TextUtils;

import com.netease.nimlib.SDKState;
import com.netease.nimlib.thread.handler.HandlerFactory;
import com.netease.nimlib.log.sdk.wrapper.NimLog;
import com.netease.nimlib.net.download.util.FileMover;

import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class DownloadNotifier implements DownloadListener {

    /**
     * Static, so every notifier shares this handler and their events queue on one looper in post
     * order.
     */
    public static final Handler mainHandler = HandlerFactory.createHandler(SDKState.getContext());
    public String key;
    public String tempPath;
    public long lastProgressTime = 0L;

    public DownloadNotifier(String key, String tempPath) {
        this.key = key;
        this.tempPath = tempPath;
    }

    /**
     * Duplicate destination paths collapse in the set, so each distinct path is filled once.
     * HashSet order is not the list order, so which path receives the rename is not set by task
     * order.
     */
    private synchronized void moveTempFiles(final List<DownloadTask> tasks) {
        Set<String> uniqueDestPaths = new HashSet<>();
        for (int i = 0; i < tasks.size(); i++) {
            DownloadTask task = tasks.get(i);
            uniqueDestPaths.add(task.getDestPath());
        }

        // idx is 1-based, so idx equal to the set size marks the last path; with three paths, two
        // go to FileMover and the third is renamed.
        int idx = 0;
        for (String dest : uniqueDestPaths) {
            idx++;
            if (idx == uniqueDestPaths.size()) {
                // the last destination takes the temp file itself, the others get copies
                String src = tempPath;
                if (!TextUtils.isEmpty(src) && !TextUtils.isEmpty(dest)) {
                    File srcFile = new File(src);
                    if (srcFile.exists() && srcFile.isFile()) {
                        File destFile = new File(dest);
                        // A bare file name has no parent, so that path is skipped and receives no
                        // file.
                        if (destFile.getParentFile() == null) {
                            continue;
                        }
                        if (!destFile.getParentFile().exists()) {
                            destFile.getParentFile().mkdirs();
                        }
                        srcFile.renameTo(destFile);
                    }
                }
                continue;
            }
            FileMover.moveFile(tempPath, dest);
        }
    }

    @Override
    public final void notifyFinish(final String key) {
        final List<DownloadTask> tasks = DownloadTaskManager.getInstance().getTasks(key);
        if (tasks == null) {
            return;
        }
        // Done on the calling thread before the post, so the file work has finished before any
        // onFinish runs.
        moveTempFiles(tasks);
        postToMain(new FinishNotifyTask(this, tasks));
    }

    @Override
    public final void notifyProgress(final String key, final long progress) {
        final List<DownloadTask> tasks = DownloadTaskManager.getInstance().getTasks(key);
        if (tasks == null) {
            return;
        }
        postToMain(new ProgressNotifyTask(this, tasks, progress));
    }

    @Override
    public final void notifyFailed(final String key, final String msg) {
        final List<DownloadTask> tasks = DownloadTaskManager.getInstance().getTasks(key);
        if (tasks == null) {
            return;
        }
        postToMain(new FailedNotifyTask(this, tasks, msg));
    }

    @Override
    public final void notifyCancel(final String key, final String msg) {
        final List<DownloadTask> tasks = DownloadTaskManager.getInstance().getTasks(key);
        if (tasks == null) {
            return;
        }
        postToMain(new CancelNotifyTask(this, tasks, msg));
    }

    @Override
    public final void notifyStart(final String key) {
        final List<DownloadTask> tasks = DownloadTaskManager.getInstance().getTasks(key);
        if (tasks == null) {
            return;
        }
        postToMain(new StartNotifyTask(this, tasks));
    }

    @Override
    public final void reportProgress(final String key, final long progress) {
        long current = System.currentTimeMillis();
        // If the last report was posted at t=1000 ms, a report at 1150 is dropped and one at 1200
        // passes.
        if (current - lastProgressTime < 200L) {
            // update 5 times per second
            return;
        }
        final List<DownloadTask> tasks = DownloadTaskManager.getInstance().getTasks(key);
        if (tasks == null) {
            return;
        }
        // Updated only when an event is actually posted, so a missing task list does not open a
        // new 200 ms window.
        lastProgressTime = current;
        postToMain(new ProgressUpdateTask(this, tasks, progress, key));
    }

    /**
     * A throwing callback is caught and logged, so it does not reach the handler's looper; later
     * callbacks in that same loop are skipped.
     */
    private void postToMain(final Runnable task) {
        mainHandler.post(new Runnable() {
            @Override
            public final void run() {
                try {
                    task.run();
                } catch (Throwable t) {
                    NimLog.info("RES", "download listener exception: " + t.getMessage());
                }
            }
        });
    }
}
