/*
 * Checks that DownloadNotifier passes download events for a key to every task registered under
 * that key in DownloadTaskManager. Callbacks are posted to the main looper, in order, and are
 * skipped for tasks already cancelled. On finish the downloaded temp file reaches each task's
 * destination and is removed. Progress reports coming too close together are dropped, and the last
 * one kept is stored in the manager's info for the key.
 */
package com.netease.nimlib.download.listener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.netease.nimlib.SDKState;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DownloadNotifierTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private final List<String> heard = new ArrayList<>();
    /**
     * The manager is a process-wide instance, so each test uses its own key (k1, k2) to keep their
     * tasks apart.
     */
    private final DownloadTaskManager manager = DownloadTaskManager.getInstance();

    @Before
    public void initSdk() {
        // The SDK state is initialised with the application before any notifier is used.
        SDKState.init(RuntimeEnvironment.getApplication());
    }

    private DownloadTask task(String name, String dest, boolean cancelled) {
        DownloadTask task = new DownloadTask(dest, new DownloadCallback() {
            // Records "name event" and fails if a callback arrives on any thread other than the
            // main looper's.
            private void hear(String what) {
                assertSame(Looper.getMainLooper(), Looper.myLooper());
                heard.add(name + " " + what);
            }

            public void onStart() { hear("start"); }
            public void onProgress(long p) { hear("progress " + p); }
            public void onProgressUpdate(long p) { hear("update " + p); }
            public void onFinish() { hear("finish"); }
            public void onFailed() { hear("failed"); }
            public void onCancel() { hear("cancel"); }
        });
        if (cancelled) {
            // Cancelled before registration, so every later event must skip this task.
            task.cancel();
        }
        return task;
    }

    private static String read(String path) throws Exception {
        return new String(Files.readAllBytes(new File(path).toPath()), "UTF-8");
    }

    @Test
    public void tasksHearTheDownloadInOrderAndEveryDestinationGetsTheFile() throws Exception {
        File temp = tmp.newFile("dl.tmp");
        Files.write(temp.toPath(), "data".getBytes("UTF-8"));
        String one = tmp.getRoot() + "/a/b/one.bin";
        String two = tmp.getRoot() + "/c/two.bin";
        manager.addTask("k1", task("A", one, false));
        manager.addTask("k1", task("B", two, false));
        // C shares A's destination but is cancelled, so it never hears anything.
        manager.addTask("k1", task("C", one, true));
        DownloadNotifier notifier = new DownloadNotifier("k1", temp.getPath());
        notifier.notifyStart("k1");
        notifier.notifyProgress("k1", 10);
        notifier.reportProgress("k1", 20);
        notifier.reportProgress("k1", 30);
        notifier.notifyFinish("k1");
        // Nothing is heard yet: every event was only posted to the main looper, which has not run.
        assertEquals(0, heard.size());

        shadowOf(Looper.getMainLooper()).idle();
        // The report of 30, made right after 20, is dropped, so the stored progress stays 20.
        // Files are created under missing parent folders a/b and c.
        assertEquals(Arrays.asList("A start", "B start", "A progress 10", "B progress 10",
                "A update 20", "B update 20", "A finish", "B finish"), heard);
        assertEquals(20, manager.getInfo("k1").progress);
        assertEquals("data", read(one));
        assertEquals("data", read(two));
        assertFalse(temp.exists());

        // After 210 ms a new report is no longer dropped, and 40 reaches both live tasks as
        // entries 8 and 9.
        Thread.sleep(210);
        notifier.reportProgress("k1", 40);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("A update 40", "B update 40"), heard.subList(8, 10));
        assertEquals(40, manager.getInfo("k1").progress);
    }

    @Test
    public void failureAndCancelFromAnotherThreadReachTheLiveTasksOnTheMainThread() throws Exception {
        manager.addTask("k2", task("A", tmp.getRoot() + "/x", false));
        manager.addTask("k2", task("C", tmp.getRoot() + "/y", true));
        DownloadNotifier notifier = new DownloadNotifier("k2", tmp.getRoot() + "/t");
        // Events sent from a worker thread must still arrive on the main thread.
        Thread downloader = new Thread(() -> {
            notifier.notifyFailed("k2", "timeout");
            notifier.notifyCancel("k2", "stopped");
            // A key with no tasks is ignored and produces no callbacks.
            notifier.notifyStart("no-such-key");
        });
        downloader.start();
        downloader.join();
        shadowOf(Looper.getMainLooper()).idle();
        // Only A hears failed and cancel; the cancelled C hears neither.
        assertEquals(Arrays.asList("A failed", "A cancel"), heard);
    }
}
