package app.shared.core.util.event;

/** Download progress of an update (0-100); success false means the download failed. */
public class DialogEvent {
    private final int progress;
    private final boolean success;

    public DialogEvent(int progress, boolean success) {
        this.progress = progress;
        this.success = success;
    }

    public int getProgress() {
        return progress;
    }

    public boolean isSuccess() {
        return success;
    }
}
