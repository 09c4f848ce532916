package app.util.rx;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Keeps the running requests under the key of the screen task that started them, so that the
 * screen can cancel them when it closes.
 */
public class DisposableManager {
    private static final DisposableManager INSTANCE = new DisposableManager();
    private final Map<String, CompositeDisposable> tasks = new HashMap<>();

    public static DisposableManager getInstance() {
        return INSTANCE;
    }

    public synchronized void add(String key, Disposable disposable) {
        CompositeDisposable group = tasks.get(key);
        if (group == null) {
            group = new CompositeDisposable();
            tasks.put(key, group);
        }
        group.add(disposable);
    }

    /** Disposes and forgets every request stored under the key. */
    public synchronized void cancel(String key) {
        CompositeDisposable group = tasks.remove(key);
        if (group != null) {
            group.dispose();
        }
    }
}
