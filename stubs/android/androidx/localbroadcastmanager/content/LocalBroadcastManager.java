// Stand-in for androidx.localbroadcastmanager.content.LocalBroadcastManager (AndroidX): in-process broadcasts, delivered on the main thread.
package androidx.localbroadcastmanager.content;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public final class LocalBroadcastManager {
    private static LocalBroadcastManager instance;

    private final Context appContext;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<Object[]> registrations = new ArrayList<>();

    private LocalBroadcastManager(Context context) {
        appContext = context;
    }

    public static synchronized LocalBroadcastManager getInstance(Context context) {
        Context app = context.getApplicationContext();
        // A call with a different application context replaces the shared instance, which drops
        // every registration; AndroidX creates its instance once and keeps it.
        if (instance == null || instance.appContext != app) {
            instance = new LocalBroadcastManager(app);
        }
        return instance;
    }

    public void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        synchronized (registrations) {
            registrations.add(new Object[]{receiver, filter});
        }
    }

    public void unregisterReceiver(BroadcastReceiver receiver) {
        synchronized (registrations) {
            registrations.removeIf(r -> r[0] == receiver);
        }
    }

    /**
     * Queues the intent for every receiver whose filter matches it; a receiver unregistered before its turn
     * (its activity destroyed) gets nothing. Returns whether any matched.
     */
    public boolean sendBroadcast(Intent intent) {
        String type = intent.resolveTypeIfNeeded(appContext.getContentResolver());
        List<BroadcastReceiver> targets = new ArrayList<>();
        synchronized (registrations) {
            for (Object[] r : registrations) {
                if (((IntentFilter) r[1]).match(intent.getAction(), type, intent.getScheme(), intent.getData(),
                        intent.getCategories(), "LocalBroadcastManager") >= 0) {
                    targets.add((BroadcastReceiver) r[0]);
                }
            }
        }
        for (BroadcastReceiver receiver : targets) {
            main.post(() -> {
                if (isRegistered(receiver)) {
                    receiver.onReceive(appContext, intent);
                }
            });
        }
        return !targets.isEmpty();
    }

    private boolean isRegistered(BroadcastReceiver receiver) {
        synchronized (registrations) {
            return registrations.stream().anyMatch(r -> r[0] == receiver);
        }
    }
}
