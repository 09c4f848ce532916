/*
 * Listener for a task's start, integer progress updates, and success or failure.
 */
package app.listener;

public interface ProgressCallback {
    void onSuccess();

    void onFailure();

    void update(int progress);

    void start();
}
