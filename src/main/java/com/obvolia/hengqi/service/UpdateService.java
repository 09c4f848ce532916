package com.obvolia.hengqi.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import androidx.core.content.FileProvider;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.listener.ProgressCallback;
import app.shared.core.util.event.DialogEvent;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads a new version's package into the save path, posting its progress as DialogEvents on
 * EventBus (and in a notification when a notification id >= 0 is given), then opens the installer.
 */
public class UpdateService extends Service {
    public static final String AUTHORITY = "com.obvolia.hengqi.myprovider";

    public static class Builder {
        private final String downloadUrl;
        private String savePath;
        private int largeIcon, smallIcon;
        private int notificationId = -1;
        private int progressInterval = -1;

        private Builder(String downloadUrl) {
            this.downloadUrl = downloadUrl;
        }

        public static Builder create(String downloadUrl) {
            return new Builder(downloadUrl);
        }

        public Builder setSavePath(String savePath) { this.savePath = savePath; return this; }
        public Builder setLargeIcon(int largeIcon) { this.largeIcon = largeIcon; return this; }
        public Builder setSmallIcon(int smallIcon) { this.smallIcon = smallIcon; return this; }
        /** A negative id shows no notification. */
        public Builder setNotificationId(int notificationId) { this.notificationId = notificationId; return this; }
        /** Percent points between two progress reports; 0 or less reports every change. */
        public Builder setProgressInterval(int progressInterval) { this.progressInterval = progressInterval; return this; }

        public void start(Context context) {
            context.startService(new Intent(context, UpdateService.class)
                    .putExtra("downloadUrl", downloadUrl).putExtra("savePath", savePath)
                    .putExtra("largeIcon", largeIcon).putExtra("smallIcon", smallIcon)
                    .putExtra("notificationId", notificationId).putExtra("progressInterval", progressInterval));
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        String url = intent.getStringExtra("downloadUrl");
        String savePath = intent.getStringExtra("savePath");
        String name = Uri.parse(url).getLastPathSegment();
        File file = new File(savePath == null ? getCacheDir().getPath() : savePath,
                name == null || !name.endsWith(".apk") ? "update.apk" : name);
        ProgressCallback callback = new DownloadCallback(intent, file, startId);
        new Thread(() -> download(url, file, intent.getIntExtra("progressInterval", -1), callback), "update-download").start();
        return START_NOT_STICKY;
    }

    private static void download(String url, File file, int interval, ProgressCallback callback) {
        callback.start();
        boolean done = false;
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) throw new IOException("HTTP " + response.code());
            long total = response.body().contentLength();
            file.getParentFile().mkdirs();
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                long read = 0;
                int reported = 0;
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    read += n;
                    int progress = total > 0 ? (int) (read * 100 / total) : 0;
                    if (progress - reported >= Math.max(1, interval) && progress < 100) {
                        reported = progress;
                        callback.update(progress);
                    }
                }
            }
            done = true;
        } catch (Exception e) {
            file.delete();
        }
        if (done) {
            callback.onSuccess();
        } else {
            callback.onFailure();
        }
    }

    private class DownloadCallback implements ProgressCallback {
        private final File file;
        private final int startId;
        private final int notificationId;
        private final Notification.Builder notification;
        private int progress;

        DownloadCallback(Intent intent, File file, int startId) {
            this.file = file;
            this.startId = startId;
            this.notificationId = intent.getIntExtra("notificationId", -1);
            if (notificationId < 0) {
                notification = null;
                return;
            }
            NotificationManager manager = getSystemService(NotificationManager.class);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                manager.createNotificationChannel(new NotificationChannel("update", "update", NotificationManager.IMPORTANCE_LOW));
                notification = new Notification.Builder(UpdateService.this, "update");
            } else {
                notification = new Notification.Builder(UpdateService.this);
            }
            int smallIcon = intent.getIntExtra("smallIcon", 0), largeIcon = intent.getIntExtra("largeIcon", 0);
            notification.setSmallIcon(smallIcon != 0 ? smallIcon : android.R.drawable.stat_sys_download).setContentTitle(file.getName());
            if (largeIcon != 0) notification.setLargeIcon(BitmapFactory.decodeResource(getResources(), largeIcon));
        }

        @Override
        public void start() {
            update(0);
        }

        @Override
        public void update(int progress) {
            this.progress = progress;
            EventBus.getDefault().post(new DialogEvent(progress, true));
            if (notification != null) {
                getSystemService(NotificationManager.class).notify(notificationId,
                        notification.setProgress(100, progress, false).setContentText(progress + "%").build());
            }
        }

        @Override
        public void onSuccess() {
            update(100);
            try {
                Uri uri = FileProvider.getUriForFile(UpdateService.this, AUTHORITY, file);
                startActivity(new Intent(Intent.ACTION_VIEW)
                        .setDataAndType(uri, "application/vnd.android.package-archive")
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION));
            } catch (RuntimeException e) {
                Log.e("UpdateService", "cannot open the installer: " + e.getMessage());
            }
            stopSelf(startId);
        }

        @Override
        public void onFailure() {
            EventBus.getDefault().post(new DialogEvent(progress, false));
            if (notification != null) getSystemService(NotificationManager.class).cancel(notificationId);
            stopSelf(startId);
        }
    }
}
