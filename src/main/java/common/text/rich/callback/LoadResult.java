package common.text.rich.callback;

/** The outcome of loading the pictures of a rich text. */
public class LoadResult {
    private final boolean success;

    public LoadResult(boolean success) {
        this.success = success;
    }

    /** True when every picture loaded. */
    public boolean isSuccess() {
        return success;
    }
}
