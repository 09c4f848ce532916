package com.obvolia.hengqi.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.obvolia.hengqi.application.AppApplication;
import com.obvolia.hengqi.network.entity.NoticeEntity;

import app.net.api.HomeApi;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Keeps the number of unread notices and tells the screens through a local broadcast:
 * UNCHECK_MESSAGE_ACTION when there are unread ones, CLEAR_UNCHECK_MESSAGE_ACTION when none.
 */
public class MessageService extends Service {
    public static final String UNCHECK_MESSAGE_ACTION = "com.example.action.UNCHECK_MESSAGE_ACTION";
    public static final String CLEAR_UNCHECK_MESSAGE_ACTION = "com.example.action.CLEAR_UNCHECK_MESSAGE_ACTION";
    private static volatile int unreadCount;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        fetchMessages();
        return START_NOT_STICKY;
    }

    public static int getUnreadCount() {
        return unreadCount;
    }

    /** Asks the server for the unread notices, then broadcasts the new count. */
    public static void fetchMessages() {
        new HomeApi().getUnreadNotice(new Observer<NoticeEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(NoticeEntity entity) {
                if (entity.getCode() != 200) return;
                int count = 0;
                if (entity.getBody() != null) {
                    for (NoticeEntity.NoticeListEntity notice : entity.getBody()) {
                        if (notice.getStatus() == 0) count++;
                    }
                }
                unreadCount = count;
                Context context = AppApplication.getContext();
                if (context != null) {
                    LocalBroadcastManager.getInstance(context).sendBroadcast(
                            new Intent(count > 0 ? UNCHECK_MESSAGE_ACTION : CLEAR_UNCHECK_MESSAGE_ACTION));
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.e("MessageService", "unread notices: " + e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
