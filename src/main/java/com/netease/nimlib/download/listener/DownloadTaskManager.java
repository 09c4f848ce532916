/*
 * Keeps, for each download key, the tasks waiting on that download and one shared DownloadInfo,
 * all behind this object's lock. addTask creates a key's list and its info together on first use.
 * Since nothing here removes entries, getInfo is non-null for any key that ever got a task. The
 * lists are CopyOnWriteArrayList, so callers can iterate what getTasks returns while others add.
 */
package com.netease.nimlib.download.listener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The download tasks and their state, by download key.
 */
public final class DownloadTaskManager {

    private static final DownloadTaskManager INSTANCE = new DownloadTaskManager();

    private final Map<String, List<DownloadTask>> tasks = new HashMap<>();

    private final Map<String, DownloadInfo> infos = new HashMap<>();

    private DownloadTaskManager() {
    }

    public static DownloadTaskManager getInstance() {
        return INSTANCE;
    }

    public synchronized void addTask(String key, DownloadTask task) {
        List<DownloadTask> list = tasks.get(key);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            tasks.put(key, list);
            infos.put(key, new DownloadInfo());
        }
        // There is no duplicate check, so adding the same task twice puts it in the list twice.
        list.add(task);
    }

    /**
     * The tasks under the key, null when there are none.
     */
    public synchronized List<DownloadTask> getTasks(String key) {
        return tasks.get(key);
    }

    public synchronized DownloadInfo getInfo(String key) {
        return infos.get(key);
    }
}
